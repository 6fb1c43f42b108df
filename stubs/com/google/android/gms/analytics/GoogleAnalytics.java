// Stand-in for Google Analytics' GoogleAnalytics (not served): hands out trackers that keep what
// they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** The trackers handed out, in order. */
    public final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The configuration resource is not read.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker();
        trackers.add(tracker);
        return tracker;
    }
}
