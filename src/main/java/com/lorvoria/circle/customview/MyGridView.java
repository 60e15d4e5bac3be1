package com.lorvoria.circle.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The post's picture grid: all rows shown, inside the scrolling comment list. */
public class MyGridView extends com.lorvoria.home.selfview.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
