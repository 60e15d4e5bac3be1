/*
 * Shows a picture through two matrices: base fits the drawable centred in the view, and zoom holds
 * the user's scale and offset on top of it. Pinch, double tap and drag change zoom. Each change
 * then goes through apply, which composes base with zoom, corrects the offset and sets the result
 * as the image matrix. fit recomputes base when the size or the drawable changes.
 */
package com.tencent.qcloud.timchat_mg.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A picture that fits the view and can be zoomed by pinching (1x to 4x) or by a double tap
 * (2x and back), and moved while zoomed. Taps and long presses still reach its listeners.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that scale() times the factor stays within 1..4. At scale 3 a
                // pinch factor of 2 is cut to 4/3, and at scale 1 a factor below 1 becomes 1.
                float factor = Math.max(1f / scale(), Math.min(MAX_SCALE / scale(), detector.getScaleFactor()));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom returns to the fitted view; only an unzoomed picture doubles, about the
                // tap point.
                if (scale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the picture with the finger. apply then pulls it back inside
                // the bounds.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /**
     * zoom only ever gets uniform scales and translations, so its X scale is the zoom level.
     */
    private float scale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, and super still gets it so click and long-press
        // listeners fire. Returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) { // null while the super constructor sets the src picture
            zoom.reset();
            fit();
        }
    }

    private void fit() {
        Drawable d = getDrawable();
        // Waits until there is a drawable with a known width and the view has a size;
        // onSizeChanged calls again once it has.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the zoomed picture over the view (no empty edge while it is larger than the view). */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix m = new Matrix(base);
        m.postConcat(zoom);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(r);
        // On an axis where the picture is no larger than the view it is centred. Otherwise only an
        // edge that has pulled inside is moved back: view width 100 and picture spanning 10..250
        // gives dx = -10.
        float dx = r.width() <= getWidth() ? getWidth() / 2f - r.centerX()
                : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
        float dy = r.height() <= getHeight() ? getHeight() / 2f - r.centerY()
                : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
        // The correction also goes into zoom, so the next gesture starts from the corrected
        // position.
        zoom.postTranslate(dx, dy);
        m.postTranslate(dx, dy);
        setImageMatrix(m);
    }
}
