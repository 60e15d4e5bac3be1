/*
 * Draws an inline image in text so that it sits vertically centred on the glyphs rather than at
 * the span's stock alignment. Every constructor and every override except draw hands straight to
 * the platform ImageSpan. Sizing, measuring and the drawable source therefore behave as in the
 * platform class, and only draw changes where the drawable lands.
 */
package com.lorvoria.circle.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;

public class MyImageSpan extends ImageSpan {
    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    @Override
    public String getSource() {
        return super.getSource();
    }

    public MyImageSpan(Bitmap b) {
        super(b);
    }

    public MyImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public MyImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public MyImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public MyImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public MyImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public MyImageSpan(Drawable d) {
        super(d);
    }

    public MyImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public MyImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public MyImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        super.updateMeasureState(p);
    }

    @Override
    public MetricAffectingSpan getUnderlying() {
        return super.getUnderlying();
    }

    /**
     * The alignment given to a constructor plays no part here: the drawable is placed from the
     * font metrics and the baseline y alone, and top and bottom are not read.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        // This is the midpoint of y+ascent and y+descent, the centre of the glyphs, since ascent
        // is negative. Example: y 100, ascent -30 and descent 8 give (8+200-30)/2 = 89.
        int fontHeight = (fmPaint.descent + y + y + fmPaint.ascent) / 2;

        // Shifts the drawable up by half its bounds bottom so it straddles that centre; with
        // bottom 40 and centre 89 the image spans 69 to 109.
        int transY = fontHeight - b.getBounds().bottom / 2;

        // Saving and restoring keeps the translation from moving whatever the canvas draws after
        // this span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {

        return super.getSize(paint, text, start, end, fm);
    }

    @Override
    public int getVerticalAlignment() {
        return super.getVerticalAlignment();
    }
}
