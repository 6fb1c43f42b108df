/*
 * Base for analytics events that serve the Bundle, map and Google Analytics views at once.
 * Subclasses fill paramsBuilder, and the parameters are built on first read. The GA action is the
 * event name, with no label or value unless a subclass overrides them.
 */
package pl.brilevio.kuponi.data.analytics.event;

import android.os.Bundle;

import java.util.Map;

public abstract class AbstractEvent extends EventBase implements
        ParamsSource, BundleEvent, GaEvent {
    protected EventParams.Builder paramsBuilder = new EventParams.Builder();
    private EventParams params;

    public AbstractEvent(String category, String name) {
        super(category, name);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public Long getValue() {
        return null;
    }

    @Override
    public String getAction() {
        return getName();
    }

    @Override
    public Bundle getBundle() {
        ensureParams();
        return params.getBundle();
    }

    @Override
    public Map<String, Object> getParamMap() {
        ensureParams();
        return params.getValues();
    }

    /**
     * Builds once and caches the result. Because build hands over the builder's own map and
     * Bundle, values appended after the first read still show through.
     */
    private void ensureParams() {
        if (params == null) {
            params = paramsBuilder.build();
        }
    }
}
