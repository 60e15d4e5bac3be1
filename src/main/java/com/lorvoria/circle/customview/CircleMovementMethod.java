/*
 * Handles touches on a TextView's ClickableSpans by hand. On ACTION_DOWN it finds the span under
 * the finger, shades it with a temporary BackgroundColorSpan and schedules a long-press Runnable
 * on the main looper. On ACTION_UP or ACTION_CANCEL it cancels that Runnable, clears both shadings
 * and, on a plain up over the same span, calls its onClick. The fields carry one gesture's state
 * from down to up.
 */
package com.lorvoria.circle.customview;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Touch handling of comment text: the span under the finger (currClickSpan) is shaded while
 * pressed; a tap calls its onClick, a long press shades the whole text and calls the long-click
 * listener instead. A press outside the spans is not handled.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    /**
     * Shades the whole widget once a long press fires, while clickableSpanBgColor shades only the
     * pressed span.
     */
    private final int textViewBgColor;
    private final int clickableSpanBgColor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BackgroundColorSpan pressedSpan;
    private boolean longPressed;
    private TextView pressedWidget;
    private OnLongClickListener onLongClickListener;
    /**
     * Set on every down, and null when the press began outside any span. It is public, so it can
     * be read from outside.
     */
    public ClickableSpan currClickSpan;

    public CircleMovementMethod(int textViewBgColor, int clickableSpanBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgColor;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan span = spanAt(widget, buffer, event);
            currClickSpan = span;
            longPressed = false;
            if (span == null) {
                // Returning false declines the gesture. Inside CommentTextView this means the
                // touch passes on to the row around the text.
                return false;
            }
            pressedSpan = new BackgroundColorSpan(clickableSpanBgColor);
            // The shading covers exactly the range of the span that was hit.
            buffer.setSpan(pressedSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Selection.removeSelection(buffer);
            pressedWidget = widget;
            // After the system long-press timeout, longPress runs unless an up or cancel removes
            // it first.
            handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(longPress);
            // Resets the background on every up or cancel, because a long press may have set it to
            // textViewBgColor.
            widget.setBackgroundColor(Color.TRANSPARENT);
            if (pressedSpan != null) {
                buffer.removeSpan(pressedSpan);
                pressedSpan = null;
            }
            // Without a span from the down event, this gesture was never claimed.
            if (currClickSpan == null) {
                return false;
            }
            // A click happens only when no long press fired and the finger lifts over the same
            // span it went down on. Sliding onto another span or onto plain text just ends the
            // press, and a cancel never clicks.
            if (action == MotionEvent.ACTION_UP && !longPressed && currClickSpan == spanAt(widget, buffer, event)) {
                currClickSpan.onClick(widget);
            }
            return true;
        }
        // ACTION_MOVE and other actions are claimed only while a span was hit, so the gesture
        // stays here until the up.
        return currClickSpan != null;
    }

    /**
     * Posted on down and removed on up or cancel. It relies on pressedWidget because it runs
     * outside onTouchEvent, where no widget argument is available.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            pressedWidget.setBackgroundColor(textViewBgColor);
            if (onLongClickListener != null) {
                onLongClickListener.longClick();
            }
        }
    };

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch into layout coordinates by subtracting padding and adding scroll. For
        // example, x=120 with 16 px of left padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check, a touch past the end of a short line would map to that line's last
        // character and could hit a span ending there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        // Start and end are the same offset, so only spans covering that position are returned. If
        // several match, the first is used.
        ClickableSpan[] spans = buffer.getSpans(layout.getOffsetForHorizontal(line, x),
                layout.getOffsetForHorizontal(line, x), ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    public interface OnLongClickListener {
        void longClick();
    }
}
