// Stand-in for Crashlytics (not served): keeps every logged non-fatal exception in memory.
package com.crashlytics.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    /** The throwables passed to logException, in call order. */
    public static final List<Throwable> loggedExceptions = new CopyOnWriteArrayList<>();

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }
}
