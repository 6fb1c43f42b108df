/*
 * Implements Transport by executing the Retrofit calls synchronously on the calling thread and
 * turning responses that are not 2xx into IOException. setAttributes writes the targeting
 * attributes to attributes.json through FileManager, and every loadLayout reads them back to build
 * the query map. publishHistory wraps the three lists in a History stamped with the current clock
 * time.
 */
package cloud.priravo.sdk.internal.transport;

import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.model.Layout;
import cloud.priravo.sdk.settings.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Transport over the Retrofit client. The targeting attributes are kept in a file, so they reach
 * layout requests after a restart too.
 */
public class TransportClient implements Transport {

    static final String ATTRIBUTES_FILE = "attributes.json";

    private final RetrofitApiServiceImpl apiService;
    private final Clock clock;
    private final FileManager fileManager;

    public TransportClient(RetrofitApiServiceImpl apiService, Clock clock, FileManager fileManager) {
        this.apiService = apiService;
        this.clock = clock;
        this.fileManager = fileManager;
    }

    @Override
    public Settings loadSettings() throws IOException {
        // execute blocks the calling thread until the response or an IOException arrives.
        return bodyOf(apiService.getSettings().execute());
    }

    @Override
    public Layout loadLayout() throws IOException {
        // With no stored attributes, the map stays empty and the layout is requested without query
        // parameters.
        Map<String, String> query = new HashMap<>();
        Attributes attributes = fileManager.read(ATTRIBUTES_FILE, Attributes.class);
        // A missing or unreadable file and a stored null map both add no parameters;
        // setAttributes(null) stores an Attributes whose map is null.
        if (attributes != null && attributes.values != null) {
            for (Map.Entry<String, Object> entry : attributes.values.entrySet()) {
                query.put(entry.getKey(), queryValue(entry.getValue()));
            }
        }
        return bodyOf(apiService.getLayout(query).execute());
    }

    @Override
    public void publishHistory(List<BeaconScan> scans, List<BeaconAction> actions,
                               List<ActionConversion> conversions) throws IOException {
        // The timestamp is taken at upload time, not when the events happened.
        History history = new History(clock.now(), scans, actions, conversions);
        Response<Void> response = apiService.publishHistory(history).execute();
        // A response that is not 2xx, such as HTTP 500, is reported as an IOException carrying the
        // code.
        if (!response.isSuccessful()) {
            throw new IOException("History upload failed: HTTP " + response.code());
        }
    }

    @Override
    public void setAttributes(Map<String, Object> attributes) {
        // The write is synchronous, so a loadLayout started after this returns reads the new
        // attributes.
        fileManager.write(ATTRIBUTES_FILE, new Attributes(attributes));
    }

    private static String queryValue(Object value) {
        // Gson reads a stored whole number back as a Double: 3 would be sent as "3.0".
        if (value instanceof Double && (Double) value == ((Double) value).longValue()) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static <T> T bodyOf(Response<T> response) throws IOException {
        // A 2xx response returns its body, which can be null when the response has no content.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    /**
     * This wrapper gives the file a top-level "attributes" key holding the map.
     */
    static class Attributes {

        @Expose
        @SerializedName("attributes")
        Map<String, Object> values;

        Attributes(Map<String, Object> values) {
            this.values = values;
        }
    }

    /**
     * The upload body; deviceTimestamp lets the backend correct the device clock.
     */
    public static class History {

        @Expose
        @SerializedName("deviceTimestamp")
        final long deviceTimestamp;

        /**
         * The scans are serialized under the JSON key "events".
         */
        @Expose
        @SerializedName("events")
        final List<BeaconScan> events;

        @Expose
        @SerializedName("actions")
        final List<BeaconAction> actions;

        @Expose
        @SerializedName("conversions")
        final List<ActionConversion> conversions;

        History(long deviceTimestamp, List<BeaconScan> events, List<BeaconAction> actions,
                List<ActionConversion> conversions) {
            this.deviceTimestamp = deviceTimestamp;
            this.events = events;
            this.actions = actions;
            this.conversions = conversions;
        }
    }
}
