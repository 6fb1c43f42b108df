// Stand-in for CleverTap's EventHandler (SDK 3.x; not served): keeps the name of every pushed event.
package com.clevertap.android.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandler {

    /** One pushed event: its name. */
    public static final class PushedEvent {
        public final String name;

        PushedEvent(String name) {
            this.name = name;
        }
    }

    /** The events passed to push, in call order. */
    public final List<PushedEvent> pushed = new CopyOnWriteArrayList<>();

    public void push(String eventName, Map<String, Object> eventActions) {
        pushed.add(new PushedEvent(eventName));
    }
}
