/*
 * Supplies device, app and connection details for a support message. Device fields come from
 * android.os.Build, the app identity values are fixed literals, and the connection label is
 * derived from the ChoiceResult passed to the constructor.
 */
package pl.brilevio.kuponi.ui.main.info;

import android.os.Build;

import pl.brilevio.kuponi.result.ChoiceResult;

public class DeviceInfoProvider {

    private final ChoiceResult networkInfo;

    public DeviceInfoProvider(ChoiceResult networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getPackageName() {
        return "pl.booncol.burgerking.kupony";
    }

    public String getVersionName() {
        return "6.5.4";
    }

    public int getVersionCode() {
        return 60018;
    }

    /**
     * Code 1 gives "Wifi" and code 2 gives "Mobile " followed by the result's value, so value v
     * yields "Mobile v". Any other code, or an absent result, gives null, which SupportInfoBuilder
     * treats as unknown.
     */
    public String getConnectionType() {
        if (networkInfo.isPresent()) {
            switch (networkInfo.getCode()) {
                case 1:
                    return "Wifi";
                case 2:
                    return "Mobile " + networkInfo.getValue();
                default:
                    return null;
            }
        } else {
            return null;
        }
    }
}
