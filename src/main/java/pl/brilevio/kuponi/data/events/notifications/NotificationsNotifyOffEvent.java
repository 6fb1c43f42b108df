package pl.brilevio.kuponi.data.events.notifications;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

/**
 * Notifications were turned off for one brand in the shop picker. brand_id is the only field in
 * params and label.
 */
public final class NotificationsNotifyOffEvent extends AbstractEvent {

    private long brandId;

    public NotificationsNotifyOffEvent(long brandId) {
        super("notifications", "notifications_notify_off");

        this.brandId = brandId;

        paramsBuilder.appendLong("brand_id", brandId);
    }

    @Override
    public String getLabel() {
        return EventDetailsBuilder.create()
                .appendLong("brand_id", brandId)
                .build();
    }
}
