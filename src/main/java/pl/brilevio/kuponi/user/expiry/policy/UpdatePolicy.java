package pl.brilevio.kuponi.user.expiry.policy;

import pl.brilevio.kuponi.support.TimeUtils;

public abstract class UpdatePolicy {

    private final long intervalMillis;

    public UpdatePolicy(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * Check if some item requires update
     *
     * @param lastChecked timestamp of the last time when item has been checked
     * @param updateDate  timestamp of the last time when item has been updated
     * @return true if some item requires update
     */
    public abstract boolean needsUpdate(long lastChecked, long updateDate);

    boolean isExpired(long updateDate) {
        return updateDate >= (currentTime() - intervalMillis);
    }

    // -1 marks a timestamp that was never stored
    boolean hasTimestamp(long timestamp) {
        return timestamp != -1L;
    }

    boolean isBefore(long left, long right) {
        return left < right;
    }

    private long currentTime() {
        return TimeUtils.currentSeconds();
    }
}
