// Stand-in for Firebase Performance (not served): it measures nothing.
package com.google.firebase.perf;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /**
     * This stub ignores the flag, while Firebase turns performance collection on or off with it.
     */
    public void setPerformanceCollectionEnabled(boolean enable) {
    }
}
