/*
 * Shifts a shared view horizontally while the pager scrolls, based on a predicate applied to the
 * two fragments the scroll lies between. Fragments come from the adapter's map of instantiated
 * pages, so a page not held there reaches the predicate as null. Vertical translation is cleared
 * on each scroll step unless the left page is flagged and the offset is under one pixel.
 */
package pl.brilevio.pager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.apache.commons.collections4.Predicate;

public class ParallaxPageListener<T extends Fragment> extends ViewPager.SimpleOnPageChangeListener {

    private final View view;
    private final TrackedFragmentAdapter<T> fragments;
    private final Predicate<T> evaluator;
    private boolean translatingY;

    public boolean isTranslatingY() {
        return translatingY;
    }

    public ParallaxPageListener(View view, TrackedFragmentAdapter<T> fragments, Predicate<T> evaluator) {

        this.view = view;
        this.fragments = fragments;
        this.evaluator = evaluator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Reset each step; computeOffset may set it, and isTranslatingY exposes it.
        translatingY = false;
        float X = 0f;
        if (fragments != null) {
            // position is the left page of the scroll, position + 1 the page coming in from the
            // right.
            boolean previousFlag = evaluator.evaluate(fragments.getFragment(position));
            boolean currentFlag = evaluator.evaluate(fragments.getFragment(position + 1));
            X = computeOffset(previousFlag, currentFlag, positionOffsetPixels);
        }

        view.setTranslationX(X);
        if (!translatingY) {
            view.setTranslationY(0);
        }
    }

    private float computeOffset(boolean previousFlag, boolean currentFlag, float positionOffsetPixels) {
        if (!previousFlag && !currentFlag) { // static
            return 0;
        } else if (previousFlag) { // paralax
            // The flagged page is settled, so its vertical translation is kept instead of cleared.
            if (positionOffsetPixels < 1) {
                translatingY = true;
            }
            if (!currentFlag) { // transition
                // At offset 0 the view sits one width right; for a 1080-wide view at 300 px it is
                // at 780, nearing 0 as the offset nears the width.
                return view.getWidth() - positionOffsetPixels;
            } else { // move away
                return view.getWidth();
            }
        } else {  // move towards
            // Moves left in step with the scroll toward the flagged page.
            return -positionOffsetPixels;
        }
    }

}
