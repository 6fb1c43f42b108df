// Stand-in for Crashlytics (not served): it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    public static void logException(Throwable throwable) {
    }
}
