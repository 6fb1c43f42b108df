package pl.brilevio.utils;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

/**
 * Holds the listener only weakly, so a pending callback does not keep it alive; once it has been
 * collected, both callbacks do nothing.
 */
public class WeakPicassoListener implements Callback {

    private WeakReference<Callback> listenerRef;

    public WeakPicassoListener(Callback listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void a() {
        Callback realListener = listenerRef.get();
        if (realListener != null) {
            realListener.a();
        }
    }

    @Override
    public void b() {
        Callback realListener = listenerRef.get();
        if (realListener != null) {
            realListener.b();
        }
    }
}
