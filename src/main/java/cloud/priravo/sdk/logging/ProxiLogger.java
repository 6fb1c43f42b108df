package cloud.priravo.sdk.logging;

import cloud.priravo.sdk.SdkLogger;

/**
 * Static entry to the SDK logger; every call goes to {@link SdkLogger#logger}.
 */
public final class ProxiLogger {

    public static void info(String message) {
        SdkLogger.logger.info(message);
    }

    public static void warn(String message) {
        SdkLogger.logger.warn(message);
    }

    public static void error(String message, Throwable throwable) {
        SdkLogger.logger.error(message, throwable);
    }
}
