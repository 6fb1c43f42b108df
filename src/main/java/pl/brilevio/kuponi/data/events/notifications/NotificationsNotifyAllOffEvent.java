package pl.brilevio.kuponi.data.events.notifications;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * Notifications were turned off for all brands in the shop picker. It carries no fields.
 */
public final class NotificationsNotifyAllOffEvent extends AbstractEvent {

    public NotificationsNotifyAllOffEvent() {
        super("notifications", "notifications_notify_all_off");
    }
}
