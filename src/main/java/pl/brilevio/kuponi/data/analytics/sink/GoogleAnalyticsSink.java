/*
 * Turns each event into a Google Analytics event hit carrying its category and action, and sends
 * it through the tracker.
 */
package pl.brilevio.kuponi.data.analytics.sink;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pl.brilevio.kuponi.data.analytics.event.GaEvent;

public class GoogleAnalyticsSink implements EventSink<GaEvent> {
    private Tracker tracker;

    public GoogleAnalyticsSink(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void dispatch(GaEvent event) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(event.getCategory())
                .setAction(event.getAction());

        // Label and value are optional on the hit. Nulls, which AbstractEvent returns unless
        // overridden, are skipped rather than set.
        String label = event.getLabel();
        if (label != null) {
            eventBuilder.setLabel(label);
        }

        Long value = event.getValue();
        if (value != null) {
            eventBuilder.setValue(value);
        }

        tracker.send(eventBuilder.build());
    }
}
