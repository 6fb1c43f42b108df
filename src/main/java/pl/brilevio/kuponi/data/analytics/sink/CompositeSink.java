/*
 * Fans one event out to several sinks, each keyed by the event type it handles. Matching uses
 * isInstance, so an event implementing several interfaces reaches several sinks. They run in
 * registration order, which the LinkedHashMap keeps. Registering the same type again replaces its
 * sink.
 */
package pl.brilevio.kuponi.data.analytics.sink;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.brilevio.kuponi.data.analytics.event.EventBase;

public class CompositeSink implements EventSink<EventBase> {
    private LinkedHashMap<Class, EventSink> sinks = new LinkedHashMap<>();

    public <T> void registerSink(Class<T> eventType, EventSink<T> eventSink) {
        sinks.put(eventType, eventSink);
    }

    // Forwards the event to every sink whose registered type matches it.
    @Override
    public void dispatch(EventBase data) {
        for (Map.Entry<Class, EventSink> entry : sinks.entrySet()) {
            if (entry.getKey().isInstance(data)) {
                //noinspection unchecked
                entry.getValue().dispatch(data);
            }
        }
    }
}
