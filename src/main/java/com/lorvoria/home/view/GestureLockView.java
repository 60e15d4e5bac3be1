/*
 * Turns a touch stroke into a string of point indexes. onTouchEvent adds each point the finger
 * reaches, in order of first contact. On lift-up it hands the joined indexes to the listener and
 * clears the list. onDraw reads the same list to colour the passed points and join them with
 * lines, so every touch event ends with invalidate.
 */
package com.lorvoria.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine points in a 3 x 3 grid; a stroke through them gives the gesture, the indexes (0-8, row by
 * row) of the points passed, in order, e.g. "01258".
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGesture(String gesture);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> passed = new ArrayList<>();
    private OnGestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Column i % 3 puts x at 1/6, 3/6 or 5/6 of the width; on a 600-wide view, point 5 is in
     * column 2, so x = 600 * 5 / 6 = 500.
     */
    private float cx(int i) {
        return getWidth() * (i % 3 * 2 + 1) / 6f;
    }

    private float cy(int i) {
        return getHeight() * (i / 3 * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new down starts a fresh gesture even if the previous stroke ended without an up.
            passed.clear();
        }
        // The hit radius is an eighth of the smaller side, larger than the drawn twelfth: a 600 x
        // 600 view draws dots of radius 50 but accepts touches within 75.
        float r = Math.min(getWidth(), getHeight()) / 8f;
        for (int i = 0; i < 9; i++) {
            // Only the current touch position is tested, so a fast move can skip a point between
            // two events; the contains check keeps each point at most once per gesture.
            if (!passed.contains(i) && Math.hypot(event.getX() - cx(i), event.getY() - cy(i)) < r) {
                passed.add(i);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StringBuilder gesture = new StringBuilder();
            for (int i : passed) {
                gesture.append(i);
            }
            passed.clear();
            // A stroke that touched no point gives no callback.
            if (listener != null && gesture.length() > 0) {
                listener.onGesture(gesture.toString());
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 12f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(passed.contains(i) ? Color.parseColor("#1E88E5") : Color.GRAY);
            canvas.drawCircle(cx(i), cy(i), r, paint);
        }
        for (int i = 1; i < passed.size(); i++) {
            canvas.drawLine(cx(passed.get(i - 1)), cy(passed.get(i - 1)), cx(passed.get(i)), cy(passed.get(i)), paint);
        }
    }
}
