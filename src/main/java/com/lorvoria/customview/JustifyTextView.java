/*
 * Draws the text itself from the TextView's layout. Lines that end a paragraph or the whole text
 * are drawn as they are. Every other line is drawn character by character, with equal extra gaps
 * that fill the padded width.
 */
package com.lorvoria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * Article text set flush with both edges: every line but a paragraph's last spreads its
 * characters over the full width.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Until a layout exists, there are no line breaks to justify.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the paint's colour and state are set here as TextView would
        // set them.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout offsets index into getText, so the substring is exactly that line, including
            // any trailing newline.
            String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline closes a paragraph, as does the last line; the newline is
            // then stripped so it is not drawn.
            boolean last = line.endsWith("\n") || i == layout.getLineCount() - 1;
            line = line.replace("\n", "");
            // A single character has no gap to spread space into.
            if (last || line.length() < 2) {
                canvas.drawText(line, getPaddingLeft(), y, paint);
                continue;
            }
            float gap = (width - paint.measureText(line)) / (line.length() - 1);
            float x = getPaddingLeft();
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
