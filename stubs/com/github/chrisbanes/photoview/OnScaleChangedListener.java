// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves: the zoom
// callback that PhotoView calls.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /**
     * scaleFactor is the change of this step (new scale / old scale), around the focus point.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
