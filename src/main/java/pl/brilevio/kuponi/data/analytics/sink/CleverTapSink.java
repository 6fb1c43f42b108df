package pl.brilevio.kuponi.data.analytics.sink;

import com.clevertap.android.sdk.d;

import pl.brilevio.kuponi.data.analytics.event.ParamsSource;

/**
 * Sends the event name together with the map from getParamMap.
 */
public class CleverTapSink implements EventSink<ParamsSource> {
    private d cleverTap;

    public CleverTapSink(d cleverTap) {
        this.cleverTap = cleverTap;
    }

    @Override
    public void dispatch(ParamsSource data) {
        cleverTap.g.a(data.getName(), data.getParamMap());
    }
}
