/*
 * Callbacks through which ad pages report starts, clicks, dismissals and playback positions to
 * their host.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

public interface AdEventTracker {

    void trackEvent(String adId, int clickCount);

    void trackStart(String adId, int adType);

    void trackDismiss(String adId);

    void trackTimedEvent(String adId, long pos, boolean secondsBased);
}
