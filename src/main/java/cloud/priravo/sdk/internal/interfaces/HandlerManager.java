package cloud.priravo.sdk.internal.interfaces;

/**
 * Runs SDK work on one background thread, in order.
 */
public interface HandlerManager {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);
}
