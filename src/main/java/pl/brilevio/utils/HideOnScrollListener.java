/*
 * Shifts a target view up as a RecyclerView scrolls down and brings it back on upward scrolls, by
 * setting its translationY on each scroll event. The translation is capped at zero. On upward
 * scrolls it is also held at or above the first row's Y at the top of the list, or at or above
 * minus headerHeight elsewhere.
 */
package pl.brilevio.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HideOnScrollListener extends RecyclerView.OnScrollListener {

    private View target;
    private int headerHeight;

    private FirstVisiblePositionFinder positionFinder;

    public HideOnScrollListener(View target, int headerHeight) {
        this.target = target;
        this.headerHeight = headerHeight;
        this.positionFinder = new FirstVisiblePositionFinder();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        float translation = computeTranslation(dy, recyclerView);
        target.setTranslationY(translation);
    }

    public void resetTranslation() {
        target.setTranslationY(0);
    }

    private float computeTranslation(int dy, RecyclerView recyclerView) {
        float clampedTranslation = clampedScroll(dy);

        if (canTranslate(dy)) {
            // E.g. with headerHeight 100 and clamped -280 away from the top, max(-100, -280) snaps
            // the target to -100 at once.
            return Math.max(topOffset(recyclerView), clampedTranslation);
        }

        return clampedTranslation;
    }

    private float clampedScroll(int dy) {
        // Subtracting dy follows the list. E.g. translation -10 with dy 30 gives -40, and with dy
        // -30 gives 0 after the cap.
        return Math.min(0f, target.getTranslationY() - dy);
    }

    private float topOffset(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisiblePosition = positionFinder.findFirstVisiblePosition(layoutManager);

        // At position 0, the Y of the first laid-out child keeps the target aligned with the top
        // row.
        return firstVisiblePosition == 0 ? layoutManager.getChildAt(0)
                .getY() : -headerHeight;
    }

    private boolean canTranslate(int dy) {
        return dy < 0 && target.getY() < 0f;
    }
}
