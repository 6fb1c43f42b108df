/*
 * Caches one process-wide AppComponent. It is created lazily on the first getInstance call using
 * double-checked locking, and later callers reuse it. requireInstance returns it without ever
 * creating one.
 */
package cloud.priravo.di;

import android.app.Application;
import android.content.Context;

public final class ComponentHolder {

    /**
     * volatile makes a component written inside the lock visible to threads that read it outside
     * the lock.
     */
    private volatile static AppComponent sInstance;
    private static final Object LOCK = new Object();

    public static AppComponent getInstance(Context context, String apiKey) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // Context and apiKey only matter on the first call. The application context
                    // must be an Application, or this cast throws ClassCastException.
                    sInstance = AppComponent.Factory.create((Application) context.getApplicationContext(), apiKey);
                }
            }
        }
        return sInstance;
    }

    public static AppComponent requireInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    throw new IllegalStateException("You need to call create() at least once to create an instance of a Component");
                }

            }
        }
        return sInstance;
    }
}
