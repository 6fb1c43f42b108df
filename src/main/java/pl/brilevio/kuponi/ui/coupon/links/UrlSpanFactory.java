/*
 * Makes a URLSpan of type T for a URL string, letting callers choose the span subtype.
 */
package pl.brilevio.kuponi.ui.coupon.links;

import android.text.style.URLSpan;

public interface UrlSpanFactory<T extends URLSpan> {
    T create(String url);
}
