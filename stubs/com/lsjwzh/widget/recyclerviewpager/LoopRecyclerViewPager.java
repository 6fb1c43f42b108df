// Stand-in for RecyclerViewPager's LoopRecyclerViewPager (com.lsjwzh.widget.recyclerviewpager),
// which no registry serves: the same snapping pager; it does not wrap around past the last page.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
