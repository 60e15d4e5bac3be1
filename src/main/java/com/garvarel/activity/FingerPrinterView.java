package com.garvarel.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fingerprint mark of the fingerprint login, coloured by state: 0 waiting (grey), 1 not
 * recognised (red), 2 recognised (green), 3 scanning (blue). Each setState is reported to the
 * listener.
 */
public class FingerPrinterView extends View {

    private static final int[] COLORS = {Color.GRAY, Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x1E, 0x88, 0xE5)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state;
    private OnStateChangedListener listener;

    public FingerPrinterView(Context context) {
        this(context, null);
    }

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
        if (listener != null) {
            listener.onChange(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** The rings are drawn in a square: 200dp a side unless the parent sets the size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (200 * getResources().getDisplayMetrics().density);
        int width = resolveSize(side, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.min(width, side), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(COLORS[state]);
        paint.setStrokeWidth(r / 12f);
        for (int ring = 1; ring <= 4; ring++) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * ring / 4.5f, paint);
        }
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
