/*
 * Callback that receives the DeeplinkTarget a deeplink was parsed into.
 */
package pl.brilevio.kuponi.ui.leaflet.deeplink;

public interface DeeplinkListener {
    void onDeeplink(DeeplinkTarget target);
}
