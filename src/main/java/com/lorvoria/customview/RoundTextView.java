/*
 * A text view whose background is a GradientDrawable built from four styleable attributes: fill
 * colour, corner radius, border width and border colour. The shorter constructors chain to the
 * three-argument one, which reads the attributes, recycles the TypedArray and installs the
 * drawable. setBackgroungColor recolours that same drawable in place. It therefore needs the
 * background to still be a GradientDrawable, or its cast fails.
 */
package com.lorvoria.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorvoria.R;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView,
                defStyleAttr, 0);

        if (array != null) {
            // Defaults are no stroke, a black stroke colour, square corners and a white fill.
            int strokeSize = array.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
            int strokeColor = array.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK);
            // getDimension keeps a fractional pixel radius, while the border width above is
            // rounded to whole pixels.
            float radius = array.getDimension(R.styleable.RoundTextView_rtvRadius, 0);
            int bgColor = array.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);
            // Every value is read out before recycle, because the array must not be used after it.
            array.recycle();
            GradientDrawable gd = new GradientDrawable();// 创建drawable
            gd.setColor(bgColor);
            gd.setCornerRadius(radius);
            // A zero border width skips setStroke entirely, so the border colour then has no
            // effect.
            if(strokeSize>0) {
                gd.setStroke(strokeSize, strokeColor);
            }
            setBackground(gd);
        }
    }

    public void setBackgroungColor(@ColorInt int color) {
        GradientDrawable drawable = (GradientDrawable) getBackground();
        drawable.setColor(color);
    }
}
