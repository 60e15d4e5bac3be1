/*
 * Draws a grey full ring and, over it, a white arc that starts at the top and sweeps clockwise in
 * proportion to progress, with the percentage centred inside. setProgress clamps the value and
 * asks for a redraw.
 */
package com.lorvoria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading progress as a ring that fills clockwise, with the percentage in its middle.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100, so for example 150 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        // Works in the top-left square of the shorter side, inset by one stroke width; for
        // example, size 200 gives stroke 20 and an oval from 20 to 180.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90° starts the arc at twelve o'clock; 25% sweeps 90°.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4f);
        // ascent is negative and descent positive, so subtracting their mean centres the text
        // vertically on the ring's middle.
        canvas.drawText(progress + "%", size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
