package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;

/**
 * What one NPS form carries: the rating, the optional opinion text and a snapshot of the device
 * taken at construction. No getter returns null, since every value goes into a form body.
 */
public class FeedbackArgs {

    private final int rating;
    private final String text;
    private final String deviceInfo;
    private final String deviceModel;
    private final String vendorOrRom;
    private final String apiLevel;
    private final String resolution;
    private final String accessType;
    private final String appVersion;
    private final String root;

    /**
     * A form without text, as sent for a high rating.
     */
    public FeedbackArgs(int rating, DeviceInfoProvider device) {
        this(rating, null, device);
    }

    public FeedbackArgs(int rating, String text, DeviceInfoProvider device) {
        this.rating = rating;
        this.text = emptyIfNull(text);
        this.deviceInfo = emptyIfNull(Build.DEVICE);
        this.deviceModel = emptyIfNull(device.getModel());
        this.vendorOrRom = emptyIfNull(device.getManufacturer()) + " " + emptyIfNull(Build.DISPLAY);
        this.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        this.resolution = readResolution();
        // An unknown connection gives an empty value rather than the text "null".
        this.accessType = emptyIfNull(device.getConnectionType());
        this.appVersion = emptyIfNull(device.getVersionName());
        this.root = String.valueOf(isRooted());
    }

    private static String readResolution() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Test-keys builds and an su binary on the PATH both count as rooted.
     */
    private static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(":")) {
                if (new File(dir, "su").exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public int getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getVendorOrRom() {
        return vendorOrRom;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public String getResolution() {
        return resolution;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getRoot() {
        return root;
    }
}
