/*
 * Callback receiving the URL of a pressed link span before it opens.
 */
package pl.brilevio.kuponi.ui.coupon.links;

public interface OnSpanPressedListener {
    void onSpanPressed(String url);
}
