package com.tencent.qcloud.timchat_mg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A bottom-bar tab: its label with the icon above it, the icon drawn at twice the text size
 * whatever the picture's own size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] d = getCompoundDrawables();
        int size = (int) (getTextSize() * 2);
        for (Drawable drawable : d) {
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
            }
        }
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
