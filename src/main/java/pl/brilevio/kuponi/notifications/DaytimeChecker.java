/*
 * Treats an instant as daytime when its hour, read in the device's default time zone, is 8 through
 * 21, so 21:59 counts and 22:00 does not.
 */
package pl.brilevio.kuponi.notifications;

import java.util.Calendar;

import pl.brilevio.kuponi.utils.LocaleConstants;

public class DaytimeChecker {
    boolean isDaytime(long epochMillis) {
        int hour = getHourOfDay(epochMillis);
        return hour >= 8 && hour < 22;
    }

    private int getHourOfDay(long epochMillis) {
        Calendar calendar = Calendar.getInstance(LocaleConstants.ROOT_LOCALE);
        calendar.setTimeInMillis(epochMillis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
