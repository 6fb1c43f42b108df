package cloud.priravo.sdk.internal.transport.interfaces;

import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconAction;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.sdk.model.Layout;
import cloud.priravo.sdk.settings.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The calls to the platform backend. Each blocks, so none may run on the main thread.
 */
public interface Transport {

    Settings loadSettings() throws IOException;

    /**
     * The layout for this device, chosen by the backend with the targeting attributes.
     */
    Layout loadLayout() throws IOException;

    void publishHistory(List<BeaconScan> scans, List<BeaconAction> actions,
                        List<ActionConversion> conversions) throws IOException;

    /**
     * Targeting attributes sent with layout requests; null clears them.
     */
    void setAttributes(Map<String, Object> attributes);
}
