/*
 * Decides for each gesture between scrolling the list and sliding one row. onInterceptTouchEvent
 * records the down position and row, closes any other open row, and claims the gesture once
 * horizontal movement beats both the touch slop and the vertical movement. onTouchEvent then
 * scrolls that row's content within [0, menu width]. On lift, it settles the row open or closed
 * with the shared Scroller, which computeScroll advances each frame. openRow tracks the one row
 * left open.
 */
package com.lorvoria.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list whose rows slide left to uncover a menu (e.g. delete): a row is a ViewGroup whose last
 * child is the menu, laid out beyond its right edge. Swiping left more than half the menu's width
 * leaves it open; a touch elsewhere closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Distance in pixels the finger must travel before a slide can start.
     */
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * row is the row under the latest down, and scrollingRow is the one the Scroller animates;
     * either can differ from openRow.
     */
    private ViewGroup row;
    private ViewGroup openRow;
    private View scrollingRow;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private int menuWidth(ViewGroup r) {
        // Rows with fewer than two children have no menu and never slide.
        return r.getChildCount() > 1 ? r.getChildAt(r.getChildCount() - 1).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                row = child instanceof ViewGroup ? (ViewGroup) child : null;
                // The previously open row closes as soon as a down lands anywhere else, including
                // empty space, where row is null.
                if (openRow != null && openRow != row) {
                    smoothTo(openRow, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // Both tests must pass: with a slop of 16, dx 30 and dy 10 slides, while dx 30 and
                // dy 40 is left to vertical scrolling.
                if (row != null && menuWidth(row) > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The same test is repeated for moves that reach this method without being intercepted.
        // The synthetic cancel makes RecyclerView drop any drag it may already have begun.
        if (!sliding && e.getAction() == MotionEvent.ACTION_MOVE && row != null && menuWidth(row) > 0) {
            float dx = e.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                sliding = true;
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!sliding || row == null) {
            return super.onTouchEvent(e);
        }
        int menu = menuWidth(row);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Content scrolls by the finger's leftward step since the last event: with scrollX
                // 40 and the finger going from 300 to 280, x is 60, then clamped to [0, menu].
                int x = (int) (row.getScrollX() + lastX - e.getX());
                row.scrollTo(Math.max(0, Math.min(menu, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half-way rule: with a 200 px menu, scrollX 101 animates open to 200, while 100
                // snaps back to 0.
                boolean open = row.getScrollX() > menu / 2;
                smoothTo(row, open ? menu : 0);
                openRow = open ? row : null;
                sliding = false;
                break;
        }
        return true;
    }

    private void smoothTo(View v, int x) {
        // A running animation is stopped where it stands before another starts, since one Scroller
        // serves every row.
        scroller.forceFinished(true);
        scrollingRow = v;
        scroller.startScroll(v.getScrollX(), 0, x - v.getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each invalidate asks for another frame until computeScrollOffset
        // reports the animation finished.
        if (scrollingRow != null && scroller.computeScrollOffset()) {
            scrollingRow.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
