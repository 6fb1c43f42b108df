/*
 * Reports an update only for items never checked (stored time -1) whose update date is within the
 * recent interval.
 */
package pl.brilevio.kuponi.user.expiry.policy;

public class UnfetchedUpdatePolicy extends UpdatePolicy {

    public UnfetchedUpdatePolicy(long intervalMillis) {
        super(intervalMillis);
    }

    @Override
    public boolean needsUpdate(long lastChecked, long updateDate) {
        return !hasTimestamp(lastChecked) && isExpired(updateDate);
    }
}
