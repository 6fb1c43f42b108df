// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves: an
// ImageView that zooms by pinch or double tap between its minimum, medium and maximum scale and
// reports taps and scale changes; only the members the code calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;

    private OnPhotoTapListener photoTapListener;
    private OnScaleChangedListener scaleChangeListener;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    // The fractions here are of the view's own width and height, and taps outside
                    // the image count too; PhotoView measures them against the displayed image's
                    // rectangle and sends taps outside it to a separate listener.
                    photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps minimum -> medium -> maximum -> minimum, like the library.
                if (scale < mediumScale) {
                    applyScale(mediumScale, e.getX(), e.getY());
                } else if (scale < maximumScale) {
                    applyScale(maximumScale, e.getX(), e.getY());
                } else {
                    applyScale(minimumScale, e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minimumScale, Math.min(maximumScale, scale * detector.getScaleFactor()));
                applyScale(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * This scales the whole view about the focus point and does so at once, whereas PhotoView
     * transforms the image's matrix and animates double-tap zooms.
     */
    private void applyScale(float newScale, float focusX, float focusY) {
        float factor = newScale / scale;
        scale = newScale;
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(newScale);
        setScaleY(newScale);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    public float getScale() {
        return scale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangeListener = listener;
    }

    /**
     * Each of the three setters keeps minimum < medium < maximum, or throws as the library does.
     */
    public void setMinimumScale(float minimumScale) {
        checkZoomLevels(minimumScale, mediumScale, maximumScale);
        this.minimumScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        checkZoomLevels(minimumScale, mediumScale, maximumScale);
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        checkZoomLevels(minimumScale, mediumScale, maximumScale);
        this.maximumScale = maximumScale;
    }

    private static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }
}
