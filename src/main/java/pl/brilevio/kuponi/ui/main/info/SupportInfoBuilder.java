/*
 * Assembles a plain-text block of version, device and connection lines for appending to a support
 * message. Values come from DeviceInfoProvider and labels from the Context's string resources.
 */
package pl.brilevio.kuponi.ui.main.info;

import android.content.Context;

import pl.booncol.burgerking.kupony.R;

public class SupportInfoBuilder {

    private final DeviceInfoProvider deviceInfo;
    private final Context context;

    public SupportInfoBuilder(DeviceInfoProvider deviceInfo, Context context) {
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    public String getSupportInfo() {
        // Two leading newlines separate the block from the text before it. When the connection is
        // unknown the last line is empty, so the text ends in a bare newline.
        return "\n\n" + buildVersionLine() + "\n" + buildDeviceLine() + "\n" + buildConnectionLine();
    }

    private String buildVersionLine() {
        return context.getString(R.string.version) + " " + deviceInfo.getVersionName();
    }

    private String buildDeviceLine() {
        return context.getString(R.string.device) + " " + buildDeviceName();
    }

    private String buildDeviceName() {
        String manufacturer = deviceInfo.getManufacturer();
        String model = deviceInfo.getModel();
        // Avoids repeating the brand: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // and with model "X1" gives "Acme X1". The check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    private String buildConnectionLine() {
        String connectionType = deviceInfo.getConnectionType();
        if (connectionType != null) {
            return context.getString(R.string.connection_type) + " " + connectionType;
        } else {
            return "";
        }
    }
}
