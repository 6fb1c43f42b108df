package cloud.priravo.sdk;

import android.util.Log;

/**
 * The SDK's log output. Debug and info lines are written only while logging is enabled; warnings
 * and errors are always written.
 */
public class SdkLogger {

    public static final SdkLogger logger = new SdkLogger("Priravo");

    private final String tag;
    private volatile boolean enabled = false;

    SdkLogger(String tag) {
        this.tag = tag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void debug(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public void info(String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
