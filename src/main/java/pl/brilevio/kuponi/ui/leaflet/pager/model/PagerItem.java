package pl.brilevio.kuponi.ui.leaflet.pager.model;

import android.os.Parcelable;

/** Marker interface for all classes that can serve as Leaflet Pager pages */
public interface PagerItem extends Parcelable {
}
