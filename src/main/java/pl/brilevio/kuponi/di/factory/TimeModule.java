/*
 * Supplies the cache duration and two user update policies built from a delay that the caller
 * passes in.
 */
package pl.brilevio.kuponi.di.factory;

import java.util.concurrent.TimeUnit;

import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;
import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;

public class TimeModule {
    /**
     * Two days is 172800 seconds. The policy creators do not read this constant; they take their
     * delay as a parameter.
     */
    private static final long cacheDurationSeconds = TimeUnit.DAYS.toSeconds(2);

    TimestampedUpdatePolicy createUserCacheWindow(long delay) {
        return new TimestampedUpdatePolicy(delay);
    }

    UnfetchedUpdatePolicy createUserCacheExpiry(long delay) {
        return new UnfetchedUpdatePolicy(delay);
    }

    long getCacheDurationSeconds() {
        return cacheDurationSeconds;
    }
}
