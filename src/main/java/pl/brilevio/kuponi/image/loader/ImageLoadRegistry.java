/*
 * Process-wide registry that starts a size-dependent image load for a view. The load runs at once
 * when the view already has a usable size, or otherwise through an ImageSizeWaiter kept for that
 * view. Starting a new load for a view cancels that view's earlier pending waiter, so only the
 * latest callback fires.
 */
package pl.brilevio.kuponi.image.loader;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import pl.brilevio.kuponi.image.ImageSizeWaiter;

public class ImageLoadRegistry {

    private static ImageLoadRegistry instance;
    final Map<ImageView, ImageSizeWaiter> pending;

    private ImageLoadRegistry() {
        // Weak keys let an entry go away once its ImageView is garbage-collected.
        pending = new WeakHashMap<>();
    }

    public static ImageLoadRegistry getInstance() {
        if (instance == null) {
            instance = new ImageLoadRegistry();
        }

        return instance;
    }

    public void load(ImageView view, ImageSizeWaiter.SizeCallback callback) {
        int width = view.getWidth();
        int height = view.getHeight();

        if (pending.containsKey(view)) {
            cancelPending(view);
        }

        // isLayoutRequested catches views whose current size is stale because a new layout is
        // pending.
        if (width == 0 || height == 0 || view.isLayoutRequested()) {
            pending.put(view, ImageSizeWaiter.create(view, callback));
        } else {
            callback.onSizeKnown(view, width, height);
        }
    }

    private void cancelPending(ImageView view) {
        ImageSizeWaiter observer = pending.remove(view);
        if (observer != null) {
            observer.cancel();
        }
    }
}
