package com.lorvoria.circle.customview;

import android.text.style.ClickableSpan;

/**
 * A clickable span that knows which comment it belongs to: index is the comment's position in
 * the list, or -1 for spans (names, fixed text) that stand for no comment.
 */
public abstract class MyClickableSpan extends ClickableSpan {

    public int index;

    public MyClickableSpan(int index) {
        this.index = index;
    }
}
