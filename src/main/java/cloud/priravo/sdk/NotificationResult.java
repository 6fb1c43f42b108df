/*
 * Four named results, each tied to a fixed integer code from -2 to 1 that getCode returns.
 */
package cloud.priravo.sdk;

public enum NotificationResult {
    NOTIFICATION_DISABLED(-2),
    ACTION_SUPPRESSED(-1),
    NOTIFICATION_SHOWN(0),
    SUCCESS(1);

    private final int code;

    NotificationResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
