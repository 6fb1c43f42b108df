/*
 * Lazily builds a Retrofit client on the first call and hands out Call objects for the three
 * endpoints; callers decide when to execute them. HeaderInterceptor adds the identification
 * headers as each request is sent, so a changed advertising id takes effect on the next request.
 */
package cloud.priravo.sdk.internal.transport;

import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.model.Layout;
import cloud.priravo.sdk.settings.Settings;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit client of the platform backend. Every request carries the API key, the installation
 * id, the advertising id (while there is one) and the user agent. The base URL comes from the
 * SDK's configuration; without one, every call fails with an IOException.
 */
public class RetrofitApiServiceImpl {

    /**
     * The paths are relative to the base URL, and the layout attributes become query parameters.
     */
    public interface ProxiApi {

        @GET("settings")
        Call<Settings> getSettings();

        @GET("layout")
        Call<Layout> getLayout(@QueryMap Map<String, String> attributes);

        @POST("history")
        Call<Void> publishHistory(@Body TransportClient.History history);
    }

    private final String baseUrl;
    private final String apiKey;
    private final String userAgent;
    private final Gson gson;
    private final PlatformIdentifier platformIdentifier;
    /**
     * This is null until the first successful api() call and cached afterwards.
     */
    private ProxiApi api;

    public RetrofitApiServiceImpl(String baseUrl, String apiKey, String userAgent, Gson gson,
                                  PlatformIdentifier platformIdentifier) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.userAgent = userAgent;
        this.gson = gson;
        this.platformIdentifier = platformIdentifier;
    }

    /**
     * These methods only create Calls; the network traffic happens when the caller executes them.
     * The declared IOException comes from a missing base URL.
     */
    public Call<Settings> getSettings() throws IOException {
        return api().getSettings();
    }

    public Call<Layout> getLayout(Map<String, String> attributes) throws IOException {
        return api().getLayout(attributes);
    }

    public Call<Void> publishHistory(TransportClient.History history) throws IOException {
        return api().publishHistory(history);
    }

    /**
     * synchronized ensures concurrent first calls build the client only once. When the base URL is
     * missing, api stays null, so every later call throws again.
     */
    private synchronized ProxiApi api() throws IOException {
        if (api == null) {
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IOException("No backend base URL configured");
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            // Retrofit needs a base URL that ends in a slash. A base ending in "v1" gets one
            // appended, so the relative path "layout" resolves under "v1" instead of replacing it.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ProxiApi.class);
        }
        return api;
    }

    private class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any existing value of the same name. The installation id is read for
            // each request and is created on first use.
            Request.Builder request = chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .header("X-Installation-Id", platformIdentifier.getDeviceInstallationIdentifier());
            // The API key header is left out when no key was configured.
            if (apiKey != null) {
                request.header("X-Api-Key", apiKey);
            }
            // The advertising id is read for each request, so clearing it drops the header from
            // the next one.
            String advertisingIdentifier = platformIdentifier.getAdvertisingIdentifier();
            if (advertisingIdentifier != null) {
                request.header("X-Advertising-Id", advertisingIdentifier);
            }
            return chain.proceed(request.build());
        }
    }
}
