// Stand-in for Firebase Performance (not served): keeps the collection switch and measures
// nothing.
package com.google.firebase.perf;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private boolean performanceCollectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        performanceCollectionEnabled = enable;
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }
}
