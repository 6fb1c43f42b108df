// Stand-in for CleverTap's EventHandler (SDK 3.x; not served): keeps every pushed event.
package com.clevertap.android.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandler {

    /** One pushed event: its name and a copy of its actions. */
    public static final class PushedEvent {
        public final String name;
        public final Map<String, Object> actions;

        PushedEvent(String name, Map<String, Object> actions) {
            this.name = name;
            this.actions = actions;
        }
    }

    /** The events passed to push, in call order. */
    public final List<PushedEvent> pushed = new CopyOnWriteArrayList<>();

    public void push(String eventName, Map<String, Object> eventActions) {
        pushed.add(new PushedEvent(eventName,
                eventActions == null ? null : new HashMap<>(eventActions)));
    }
}
