package pl.brilevio.kuponi.data.events.notifications;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * The shop picker for notifications was opened. It carries only its category and name.
 */
public final class NotificationsPickerEnterEvent extends AbstractEvent {

    public NotificationsPickerEnterEvent() {
        super("notifications", "notifications_picker_enter");
    }
}
