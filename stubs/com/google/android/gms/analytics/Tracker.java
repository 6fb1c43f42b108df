// Stand-in for Google Analytics' Tracker (not served): keeps every hit it is sent in memory.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {

    /** Copies of the hits passed to send, in call order. */
    public final List<Map<String, String>> sentHits = new CopyOnWriteArrayList<>();

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }

    public void send(Map<String, String> params) {
        sentHits.add(new HashMap<>(params));
    }
}
