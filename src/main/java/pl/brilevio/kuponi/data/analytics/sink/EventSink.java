/*
 * Receives one event of type T; CompositeSink combines several sinks behind one.
 */
package pl.brilevio.kuponi.data.analytics.sink;

public interface EventSink<T> {
    void dispatch(T eventData);
}
