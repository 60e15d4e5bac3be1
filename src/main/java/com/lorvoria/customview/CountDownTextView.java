/*
 * start() disables the view and, once a second, replaces its text with the seconds left. When the
 * 60 seconds end, or the view leaves its window, it restores the saved text and enables the view
 * again.
 */
package com.lorvoria.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "get code" button: start() counts 60 seconds down on it ("59s后重新获取") with clicks off,
 * then gives back its own text and clicks.
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long SECONDS = 60;

    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // A restart cancels the running timer but keeps the text saved on the first start, since
        // reading getText now would save the countdown string.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left shows 60s and the count never shows 0s before
                // onFinish.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(normalText);
                setEnabled(true);
                // Clearing the field lets the next start() save the current text again.
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks from reaching a view that is off screen, and leaves the
        // view reset for reuse.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
