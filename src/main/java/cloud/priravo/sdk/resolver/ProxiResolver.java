package cloud.priravo.sdk.resolver;

import cloud.priravo.sdk.model.Layout;
import cloud.priravo.sdk.scanner.EventType;
import cloud.priravo.sdk.scanner.ScanEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps scan events to the actions of the current layout.
 */
public class ProxiResolver {

    private volatile Layout layout;

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Every layout action that lists the event's key and whose trigger matches gives one event,
     * to be presented at now plus the action's delay. Without a layout nothing resolves.
     */
    public List<BeaconEvent> resolve(ScanEvent scanEvent, long now) {
        List<BeaconEvent> events = new ArrayList<>();
        Layout current = layout;
        if (current == null || scanEvent.getBeaconId() == null) {
            return events;
        }
        String key = scanEvent.getBeaconId().getKey();
        for (Layout.LayoutAction layoutAction : current.getActions()) {
            EventType trigger = EventType.fromValue(layoutAction.getTrigger());
            if (trigger == null || layoutAction.getContent() == null
                    || !trigger.matches(scanEvent.getTrigger()) || !layoutAction.getBeacons().contains(key)) {
                continue;
            }
            events.add(new BeaconEvent(layoutAction.getContent(), scanEvent.getBeaconId(),
                    scanEvent.getTrigger(), scanEvent.getGeohash(), now + layoutAction.getDelay()));
        }
        return events;
    }
}
