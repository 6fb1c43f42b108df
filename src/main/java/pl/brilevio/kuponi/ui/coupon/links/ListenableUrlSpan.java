/*
 * A link span that, when clicked, first tells an optional listener which URL was pressed. It then
 * launches the intent that the coupon dependency builds for that URL, and falls back to URLSpan's
 * default handling when that intent is null.
 */
package pl.brilevio.kuponi.ui.coupon.links;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import pl.brilevio.navigation.dependency.CouponDependency;

public class ListenableUrlSpan extends URLSpan {

    private final CouponDependency intentFactory;
    /**
     * May stay null, in which case onClick skips the notification.
     */
    private OnSpanPressedListener listener;

    public void setListener(OnSpanPressedListener listener) {
        this.listener = listener;
    }

    public ListenableUrlSpan(String url, CouponDependency intentFactory) {
        super(url);
        this.intentFactory = intentFactory;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanPressed(getURL());
        }
        // The listener fires before the link opens, and also in the fallback case.
        openLink(widget, intentFactory.createIntent(getURL()));
    }

    private void openLink(View widget, Intent intent) {
        if (intent != null) {
            widget.getContext().startActivity(intent);
        } else {
            // URLSpan's own onClick is used only when the coupon dependency returned no intent for
            // this URL.
            super.onClick(widget);
        }
    }

}
