/*
 * Reserves a gap after each non-header item, below it in a vertical list and to its right
 * otherwise, sized by the divider drawable's intrinsic height or width, then paints the drawable
 * into that gap. getItemOffsets and onDraw both ask hasDivider, so the space reserved and the
 * dividers drawn always cover the same items.
 */
package pl.brilevio.kuponi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each item of a linear list, in the list's orientation. The first
 * headerCount adapter positions get no divider. Nothing is drawn until a drawable is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int headerCount;
    /**
     * Reused for every child in onDraw, so drawing allocates no Rect per frame.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int headerCount) {
        this.orientation = orientation;
        this.headerCount = headerCount;
    }

    public void setDrawable(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable no space is reserved, which keeps the layout in step with onDraw
        // drawing nothing.
        if (divider == null || !hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the child's translation keeps the divider on the item while it animates;
                // with a bottom of 200 and an intrinsic height of 2 the divider spans 198 to 200,
                // the gap that getItemOffsets reserved.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        // A view with no adapter position yields -1, so it gets no divider whenever headerCount is
        // 0 or more.
        return parent.getChildAdapterPosition(child) >= headerCount;
    }
}
