/*
 * Starts a HandlerThread in the constructor and forwards every post to a Handler on its looper.
 * Tasks therefore run one at a time, in the order they were posted.
 */
package cloud.priravo.sdk.internal;

import android.os.Handler;
import android.os.HandlerThread;

import cloud.priravo.sdk.internal.interfaces.HandlerManager;

/**
 * The SDK's one background thread: network calls, database work and scan timing run here.
 */
public class InternalRunner implements HandlerManager {

    private final Handler handler;

    public InternalRunner() {
        HandlerThread thread = new HandlerThread("priravo-internal");
        // The thread has to be started first, because getLooper waits for a started thread to
        // prepare its looper.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
