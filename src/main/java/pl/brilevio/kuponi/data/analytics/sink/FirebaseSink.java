/*
 * Logs each event to Firebase Analytics under its name, with the event's Bundle as parameters; for
 * AbstractEvent this is the Bundle built on first read.
 */
package pl.brilevio.kuponi.data.analytics.sink;

import com.google.firebase.analytics.FirebaseAnalytics;

import pl.brilevio.kuponi.data.analytics.event.BundleEvent;

public class FirebaseSink implements EventSink<BundleEvent> {
    private FirebaseAnalytics firebase;

    public FirebaseSink(FirebaseAnalytics firebase) {
        this.firebase = firebase;
    }

    @Override
    public void dispatch(BundleEvent event) {
        firebase.logEvent(event.getName(), event.getBundle());
    }
}
