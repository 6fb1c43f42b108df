package pl.brilevio.kuponi.data.events.notifications;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * Notifications were turned on for all brands in the shop picker. It carries no fields.
 */
public final class NotificationsNotifyAllOnEvent extends AbstractEvent {

    public NotificationsNotifyAllOnEvent() {
        super("notifications", "notifications_notify_all_on");
    }
}
