/*
 * Waits until an ImageView has been laid out, then reports its width and height to a SizeCallback
 * at most once. If the view has no window yet on API 12 and up, the constructor registers an
 * attach listener, which adds the pre-draw listener after attach; otherwise it adds the pre-draw
 * listener at once. onPreDraw reads the size, fires the callback when both sides are positive,
 * unregisters itself and drops the view reference. cancel undoes whichever registration is still
 * active.
 */
package pl.brilevio.kuponi.image;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageSizeWaiter implements ViewTreeObserver.OnPreDrawListener {

    private SizeCallback listener;
    /**
     * Holds the OnAttachStateChangeListener while the view waits for a window. It is null once
     * that listener has fired or when the pre-draw path was taken, and cancel uses this to pick
     * what to unregister.
     */
    private Object attachListener;
    /**
     * Weak, so a pending waiter does not keep the view alive. It is cleared after the first
     * pre-draw or by cancel, which turns later cancel calls into no-ops.
     */
    private WeakReference<ImageView> imageViewRef;

    public static ImageSizeWaiter create(ImageView imageView, SizeCallback listener) {
        return new ImageSizeWaiter(imageView, listener);
    }

    protected ImageSizeWaiter(ImageView imageView, SizeCallback listener) {
        imageViewRef = new WeakReference<>(imageView);
        this.listener = listener;

        // A null window token means the view is not attached yet, so in that case the pre-draw
        // listener is only added after attach.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 &&
                imageView.getWindowToken() == null) {
            attachListener = ViewAttachHelper.addAttachListener(imageView, this);
        } else {
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            observer.addOnPreDrawListener(this);
        }
    }

    private void loadIfSized(ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();

        // A view measured as 0 on either side does not trigger the callback, and because onPreDraw
        // unregisters either way, such a waiter never reports.
        if (bothPositive(width, height)) {
            listener.onSizeKnown(imageView, width, height);
            // Releases the callback after use so it cannot fire again from this waiter.
            listener = null;
        }
    }

    private static boolean bothPositive(int width, int height) {
        return width > 0 && height > 0;
    }

    private static boolean isAttached(ImageView imageView) {
        return imageView.getViewTreeObserver().isAlive();
    }

    public void cancel() {
        ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }

        // make sure to release reference to the imageView
        imageViewRef.clear();

        if (attachListener != null) {
            ViewAttachHelper.removeAttachListener(imageView, attachListener);
            attachListener = null;
        } else {
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            // Calling remove on an observer that is no longer alive throws IllegalStateException,
            // so a dead observer is left alone.
            if (!observer.isAlive()) {
                return;
            }

            observer.removeOnPreDrawListener(this);
        }
    }

    @Override
    public boolean onPreDraw() {
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            if (isAttached(imageView)) {
                loadIfSized(imageView);
            }

            ViewTreeObserver observer = imageView.getViewTreeObserver();
            observer.removeOnPreDrawListener(this);
        }

        imageViewRef.clear();
        // Returning true lets the current draw pass go ahead.
        return true;
    }

    static class ViewAttachHelper {

        static Object addAttachListener(View view, final ImageSizeWaiter waiter) {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removes itself first so this handler runs only once even if the view is
                    // attached again later.
                    v.removeOnAttachStateChangeListener(this);
                    ViewTreeObserver observer = v.getViewTreeObserver();
                    observer.addOnPreDrawListener(waiter);

                    // From here on cancel takes the pre-draw branch, since the pre-draw listener
                    // is now the active registration.
                    waiter.attachListener = null;
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            };

            view.addOnAttachStateChangeListener(listener);
            return listener;
        }

        static void removeAttachListener(View view, Object listener) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) listener);
        }
    }

    public interface SizeCallback {

        void onSizeKnown(ImageView imageView, int width, int height);
    }
}
