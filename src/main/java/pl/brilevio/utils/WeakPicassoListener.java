/*
 * Picasso callback that forwards success and error to a listener held only weakly.
 */
package pl.brilevio.utils;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

public class WeakPicassoListener implements Callback {

    private WeakReference<Callback> listenerRef;

    public WeakPicassoListener(Callback listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onSuccess() {
        // Once the listener is collected, events are dropped silently, so callers must keep their
        // own strong reference.
        Callback realListener = listenerRef.get();
        if (realListener != null) {
            realListener.onSuccess();
        }
    }

    @Override
    public void onError() {
        Callback realListener = listenerRef.get();
        if (realListener != null) {
            realListener.onError();
        }
    }
}
