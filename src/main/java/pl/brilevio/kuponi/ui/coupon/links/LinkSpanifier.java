/*
 * Rewrites the links in a TextView's text so that each becomes a ListenableUrlSpan. Such a span
 * reports the press to a listener and opens the link through the coupon dependency's intent.
 * linkify hands replaceSpans a factory that makes one such span per URL. replaceSpans copies the
 * text, swaps every URLSpan for a new one over the same range, and sets the copy back on the view.
 */
package pl.brilevio.kuponi.ui.coupon.links;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

import pl.brilevio.navigation.dependency.CouponDependency;

public class LinkSpanifier {

    private final CouponDependency intentFactory;

    public LinkSpanifier(CouponDependency intentFactory) {
        this.intentFactory = intentFactory;
    }

    public void linkify(TextView textView, OnSpanPressedListener listener) {
        // Each URL gets its own span, but all of them share the same listener.
        replaceSpans(textView, (url) -> createSpan(listener, url));
    }

    private URLSpan createSpan(OnSpanPressedListener listener, String url) {
        ListenableUrlSpan span = new ListenableUrlSpan(url, intentFactory);
        span.setListener(listener);
        return span;
    }

    // Replaces every URLSpan in the view's text with one produced by the factory
    private void replaceSpans(TextView textView, UrlSpanFactory<? extends URLSpan> factory) {
        CharSequence text = textView.getText();
        // Text that is not Spannable carries no spans, so the view is left as it is; this step
        // detects no new URLs.
        if (text instanceof Spannable) {

            Spannable spannable = (Spannable) text;
            // Span positions are later read from this original, because after removeSpan the
            // builder copy no longer knows where the removed span was.
            URLSpan[] currentSpans = spannable.getSpans(0, text.length(), URLSpan.class);

            // The copy starts with the same spans, so the edits below do not change the text
            // object the view currently holds until setText.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            for (URLSpan span : currentSpans) {
                URLSpan newSpan = factory.create(span.getURL());
                ssb.removeSpan(span);
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
                // The old span's own flags are not carried over.
                ssb.setSpan(newSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(ssb);
        }
    }
}
