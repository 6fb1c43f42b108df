/*
 * Flags an update when the update date lies within the policy's recent interval, and, once an item
 * has been seen, only if that update came after the last check.
 */
package pl.brilevio.kuponi.user.expiry.policy;

public class TimestampedUpdatePolicy extends UpdatePolicy {

    public TimestampedUpdatePolicy(long intervalMillis) {
        super(intervalMillis);
    }

    @Override
    public boolean needsUpdate(long lastChecked, long updateDate) {
        if (hasTimestamp(lastChecked)) { // seen before: only an update after that counts
            return isBefore(lastChecked, updateDate) && isExpired(updateDate);
        } else {
            return isExpired(updateDate);
        }
    }
}
