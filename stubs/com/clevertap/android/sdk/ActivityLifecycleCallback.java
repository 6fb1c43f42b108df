// Stand-in for CleverTap's ActivityLifecycleCallback (not served): remembers the registered
// application and tracks nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static Application registeredApplication;

    public static synchronized void register(Application application) {
        registeredApplication = application;
    }
}
