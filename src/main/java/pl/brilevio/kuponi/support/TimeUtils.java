/*
 * Gives the current time in whole seconds since the epoch, dropping leftover milliseconds.
 */
package pl.brilevio.kuponi.support;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    public static long currentSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }
}
