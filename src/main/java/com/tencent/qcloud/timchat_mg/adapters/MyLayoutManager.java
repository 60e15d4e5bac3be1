/*
 * Extends LinearLayoutManager so the RecyclerView sizes itself from its first item. The width is
 * taken from the size in the incoming width spec, and the height is the measured height of the
 * item at position 0. With no items, it falls back to the default measurement.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义的LayoutManager，按第0个 ItemView 的高度测量 RecyclerView
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {

        super(context);
    }

    public MyLayoutManager(Context context, int orientation, boolean
            reverseLayout) {

        super(context, orientation, reverseLayout);
    }

    /**
     * 通过getViewForPosition(0)拿到0这个位置的ItemView，
     * 宽度取 widthSpec 的大小，高度取该 ItemView 的测量高度
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State
            state, int widthSpec, int heightSpec) {

        // With no items there is no position 0 to measure, so the standard measurement is used.
        if (getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // The recycler supplies a bound view for position 0; it is only measured here and is not
        // added to the layout.
        View itemView = recycler.getViewForPosition(0);
        if (itemView != null) {
            // The item is measured with the RecyclerView's own specs. For example, under a
            // heightSpec of AT_MOST 800 with an item that wraps to 120, the RecyclerView becomes
            // 120 tall.
            itemView.measure(widthSpec, heightSpec);
            int measureHeight = itemView.getMeasuredHeight();
            // The spec's size is used whatever its mode, so EXACTLY 1080 gives 1080, while an
            // UNSPECIFIED spec may carry 0.
            int measureWidth = View.MeasureSpec.getSize(widthSpec);
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }
}
