/*
 * Wraps one float ValueAnimator: setValueAnimator builds it and returns this for chaining, and
 * startAnimator runs it. The two listener slots are read when each callback fires, so they may be
 * set before or after the animator is built.
 */
package com.lorvoria.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A float ValueAnimator with a progress callback per frame and a callback at the end (used to
 * dim and brighten the window behind a popup).
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    public AnimUtil setValueAnimator(float start, float end, long duration) {
        // Each call builds a new animator without stopping the previous one, which, if it is
        // running, keeps going and still reports to the same listeners.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // For example, 1 to 0.5 over 300 ms reports values falling from 1.0 to 0.5.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
        return this;
    }

    /**
     * Does nothing until setValueAnimator has been called.
     */
    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public void addUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void addEndListner(EndListener endListener) {
        this.endListener = endListener;
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }

    public interface UpdateListener {
        void progress(float progress);
    }
}
