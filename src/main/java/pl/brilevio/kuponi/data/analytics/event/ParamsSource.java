/*
 * Event shape CleverTapSink needs: a name and a map of parameter values.
 */
package pl.brilevio.kuponi.data.analytics.event;

import java.util.Map;

public interface ParamsSource {
    Map<String, Object> getParamMap();

    String getName();
}
