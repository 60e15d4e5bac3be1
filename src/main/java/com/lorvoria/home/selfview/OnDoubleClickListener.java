/*
 * Only ACTION_DOWN times count. A down within INTERVAL ms of the recorded one fires the callback;
 * any other down becomes the new reference.
 */
package com.lorvoria.home.selfview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls back on two taps within 300 ms; the touches still reach the view.
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private static final long INTERVAL = 300;

    private final DoubleClickCallback callback;
    private long lastDown;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getEventTime() - lastDown < INTERVAL) {
                // Resetting makes a third quick tap start a new pair: downs at 1000, 1200 and 1400
                // ms fire once, at 1200.
                lastDown = 0;
                callback.onDoubleClick();
            } else {
                lastDown = event.getEventTime();
            }
        }
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
