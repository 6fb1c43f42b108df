/*
 * Finds the adapter position of the first visible item for linear and staggered grid layout
 * managers. It returns -1 for a null manager and throws for any other type.
 */
package pl.brilevio.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import org.apache.commons.lang3.ArrayUtils;

import java.util.Arrays;
import java.util.Collections;

public class FirstVisiblePositionFinder {
    private int[] lastPositions;

    public int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null) {
            return -1;
        }

        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            // Passing the previous array lets the manager reuse it when it is large enough. The
            // first call passes null and gets a new array.
            lastPositions = staggeredLayoutManager.findFirstVisibleItemPositions(lastPositions);
            return minPosition(lastPositions);
        }

        throw new IllegalStateException("unsupported type of layout manager");
    }

    private int minPosition(int[] positions) {
        // Each span reports its own first position, e.g. [4, 2, 5] gives 2.
        return Collections.min(Arrays.asList(ArrayUtils.toObject(positions)));
    }
}
