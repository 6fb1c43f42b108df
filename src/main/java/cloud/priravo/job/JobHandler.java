/*
 * Contract for scheduled work; data is the stored payload, possibly null.
 */
package cloud.priravo.job;

public interface JobHandler {
    void execute(String data);
}
