/*
 * Scheduling contract implemented over alarms and over the platform job scheduler; times are in
 * milliseconds.
 */
package cloud.priravo.job;

public interface JobScheduler2 {

    void schedule(String tag, long delay);

    void scheduleWithData(String tag, long delay, String data);

    void scheduleRepeating(String tag, long period);
}
