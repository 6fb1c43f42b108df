/*
 * Pushes each event to CleverTap as a named event with the source's parameter map; for
 * AbstractEvent subclasses, booleans in that map are text.
 */
package pl.brilevio.kuponi.data.analytics.sink;

import com.clevertap.android.sdk.CleverTapAPI;

import pl.brilevio.kuponi.data.analytics.event.ParamsSource;

public class CleverTapSink implements EventSink<ParamsSource> {
    private CleverTapAPI cleverTap;

    public CleverTapSink(CleverTapAPI cleverTap) {
        this.cleverTap = cleverTap;
    }

    @Override
    public void dispatch(ParamsSource data) {
        cleverTap.event.push(data.getName(), data.getParamMap());
    }
}
