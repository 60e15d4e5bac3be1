/*
 * Adds spacing around each item of a staggered RecyclerView grid: equal left and right space, and
 * a top gap.
 */
package com.lorvoria.home.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 瀑布流的中间间距
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;

    public StaggeredDividerItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.left = space;
        outRect.right = space;

        // Positions 0 and 1 get a single space on top, and every later item gets twice that. For
        // example, a space of 8 gives 8, then 16.
        if (position == 0 || position == 1) {
            outRect.top = space;
        }else{
            outRect.top = space * 2;
        }
    }
}
