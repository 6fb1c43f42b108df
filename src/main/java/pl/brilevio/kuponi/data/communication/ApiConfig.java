package pl.brilevio.kuponi.data.communication;

/**
 * Where the app's backend is. Each value can be set with a system property, so a test or a
 * debug run can point the app at another server; the defaults point at a server on this device.
 */
public class ApiConfig {
    static final String BASE_URL_PROPERTY = "kuponi.api.baseUrl";
    static final String API_KEY_PROPERTY = "kuponi.api.key";
    static final String STAGING_PROPERTY = "kuponi.api.staging";
    static final String NPS_FORM_URL_PROPERTY = "kuponi.api.npsFormUrl";

    private static final String DEFAULT_BASE_URL = "http://localhost:8089/";
    private static final String DEFAULT_API_KEY = "kuponi-android";

    /**
     * The Retrofit base URL. It always ends with a slash, as Retrofit requires.
     */
    public String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String getApiKey() {
        return System.getProperty(API_KEY_PROPERTY, DEFAULT_API_KEY);
    }

    /**
     * True only when the property is set to "true".
     */
    public boolean isStaging() {
        return Boolean.parseBoolean(System.getProperty(STAGING_PROPERTY, "false"));
    }

    /**
     * The address the NPS form is posted to; by default "forms/nps" on the backend.
     */
    public String getNpsFormUrl() {
        return System.getProperty(NPS_FORM_URL_PROPERTY, getBaseUrl() + "forms/nps");
    }
}
