// Stand-in for CleverTap's ActivityLifecycleCallback (not served): it tracks nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
