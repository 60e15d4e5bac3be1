/*
 * The constructor takes the mark and sets its bounds before registering the listeners, then hides
 * it. After that, focus and text changes go through setClearIconVisible, which swaps only the
 * right slot of the compound drawables. onTouchEvent treats a lift inside the mark's strip as a
 * clear and consumes the event, so the cursor does not move there.
 */
package com.lorvoria.home.selfview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A search field with a clear mark at its right end while it has focus and text; tapping the
 * mark empties it. The mark is the field's right drawable, or the system's clear icon.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clear;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before setClearIconVisible(false) empties the right slot; after that, the drawable
        // is held only in this field.
        clear = getCompoundDrawables()[2];
        if (clear == null) {
            clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The mark is a square 1.2 times the text size, for example 40px text gives a 48 by 48
        // mark.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // setCompoundDrawables uses each drawable's own bounds, which is why the constructor set
        // them.
        setCompoundDrawables(d[0], d[1], visible ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only while the mark is showing and x lies left of the right padding within the
        // mark's width: with width 600, padding 20 and a 48px mark, x above 532 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the mark again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
