/*
 * A RecyclerView that keeps touch gestures for itself when it is nested inside another scrolling
 * container.
 */
package com.lorvoria.home.selfview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView

{
    public MyRecyclerView(Context context) {
        super(context);
    }



    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //请求父控件不拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // The request is made on every event before dispatch, so the parent cannot take over a
        // drag partway through. The framework passes it up to the further ancestors too.
        return super.dispatchTouchEvent(ev);
    }
}
