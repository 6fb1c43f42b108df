package pl.brilevio.kuponi.data.local;

import android.util.Log;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Process-wide setup of the data layer, run once from the application's onCreate.
 */
public class DataInitializer {
    private static final String TAG = "DataInitializer";

    /**
     * A request whose subscriber was disposed (for example by a presenter's detachView) can still
     * fail; RxJava then has nobody to deliver the error to. Such errors are logged; any other
     * error still goes to the thread's uncaught-exception handler.
     */
    public void initialize() {
        RxJavaPlugins.setErrorHandler(error -> {
            if (error instanceof UndeliverableException) {
                Log.w(TAG, "Error after the subscriber was disposed", error.getCause());
                return;
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
        });
    }
}
