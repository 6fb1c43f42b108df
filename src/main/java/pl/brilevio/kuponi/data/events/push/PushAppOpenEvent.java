package pl.brilevio.kuponi.data.events.push;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * The app was opened from the new-offers notification. It carries only its category and name.
 */
public final class PushAppOpenEvent extends AbstractEvent {

    public PushAppOpenEvent() {
        super("push", "push_app_open");
    }
}
