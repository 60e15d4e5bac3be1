/*
 * Stand-in for SwipeDelMenuLayout's SwipeMenuLayout (com.mcxtzhang.swipemenulib), which no registry
 * serves: a plain horizontal row whose first child is the content, taking the free width, and
 * whose other children are the menu buttons, always shown at its end (no swiping).
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeMenuLayout extends LinearLayout {

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            LayoutParams content = (LayoutParams) getChildAt(0).getLayoutParams();
            content.width = 0;
            content.weight = 1;
        }
    }
}
