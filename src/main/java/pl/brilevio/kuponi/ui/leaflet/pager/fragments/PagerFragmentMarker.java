package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

/**
 * Marker interface for pages of the leaflet pager.
 */
public interface PagerFragmentMarker {
}
