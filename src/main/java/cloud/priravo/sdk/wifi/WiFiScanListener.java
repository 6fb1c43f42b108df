/*
 * Callbacks for each raw scan result list and for per-SSID enter or exit changes.
 */
package cloud.priravo.sdk.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WiFiScanListener {

    public void onScanResults(List<ScanResult> scanResults);

    public void onSpotChanged(String ssid, boolean available);
}
