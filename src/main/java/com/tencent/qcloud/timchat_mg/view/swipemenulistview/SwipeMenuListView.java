/*
 * MenuAdapter wraps each adapter view in a Row: the content at full width, with the buttons laid
 * out just past its right edge. The row under ACTION_DOWN is taken over once a drag is mostly
 * horizontal and past the touch slop. It then scrolls within 0..menu width and, on release,
 * animates open or closed. openRow remembers the open row so a later touch elsewhere closes it.
 */
package com.tencent.qcloud.timchat_mg.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * A ListView whose rows slide left to uncover the menu the creator builds; swiping past half the
 * menu leaves it open, a touch on another row closes it, and a tap on a button calls the listener
 * with the row's position in the adapter (headers not counted) and the button's index.
 */
public class SwipeMenuListView extends ListView {

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * The row under the current gesture's down event, or null when the touch is on empty space or
     * on a view that is not a Row.
     */
    private Row touchRow;
    private Row openRow;
    /**
     * downX and downY anchor the swipe test, while lastX is the previous x, so each move scrolls
     * by its own step.
     */
    private float downX, downY, lastX;
    private boolean sliding;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // ListView only sees the wrapper; counts, items, view types and observers still come from
        // the caller's adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            sliding = false;
            // pointToPosition gives a list position that counts headers, so subtracting the first
            // visible position gives the child index.
            View child = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
            touchRow = child instanceof Row ? (Row) child : null;
            // A touch on any other row, or outside the rows, closes the open one before the
            // gesture goes on.
            if (openRow != null && openRow != touchRow) {
                openRow.smoothTo(0);
                openRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchRow != null) {
            float dx = ev.getX() - downX;
            // Only a horizontal drag past the slop is taken, so taps and vertical scrolls stay
            // with the list and its children; from then on the events go to onTouchEvent.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                sliding = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no child took the down event, the gesture is never intercepted, so the same test
        // runs here. The synthetic cancel ends the ListView's own press or scroll before the row
        // takes over.
        if (!sliding && ev.getAction() == MotionEvent.ACTION_MOVE && touchRow != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                sliding = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        // The laid-out width, which is the sum of the item widths; without a creator it is 0 and
        // the row cannot slide.
        int menuWidth = touchRow.menu.getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left makes lastX minus x positive and uncovers the menu: scrollX 50,
                // lastX 200, x 180 gives 70, then clamped to 0..menuWidth.
                int x = (int) (touchRow.getScrollX() + lastX - ev.getX());
                touchRow.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu opens it: with a 300px menu, a release at 151 opens and one
                // at 150 closes.
                boolean open = touchRow.getScrollX() > menuWidth / 2;
                touchRow.smoothTo(open ? menuWidth : 0);
                openRow = open ? touchRow : null;
                sliding = false;
                break;
        }
        return true;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A list row: the adapter's view across the full width, the menu laid out to its right. */
    private class Row extends ViewGroup {
        final LinearLayout menu;
        final SwipeMenu swipeMenu = new SwipeMenu();
        final Scroller scroller;
        View content;
        int position;

        Row(Context context) {
            super(context);
            scroller = new Scroller(context);
            menu = new LinearLayout(context);
            // Each Row asks the creator for its own menu once, when the row is made, so a creator
            // set later only affects rows created afterwards.
            if (menuCreator != null) {
                menuCreator.create(swipeMenu);
            }
            for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
                SwipeMenuItem item = swipeMenu.getMenuItems().get(i);
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                // position is read at click time, so a recycled row reports the adapter position
                // it was last bound to.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smoothTo(0);
                        openRow = null;
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, swipeMenu, index);
                        }
                    }
                });
                menu.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menu);
        }

        void setContent(View view) {
            if (view != content) {
                // Inserting at index 0 keeps the content before the menu; when the adapter hands
                // back the same view, nothing is removed or re-added.
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        void smoothTo(int x) {
            scroller.forceFinished(true);
            // Restarts from the current scroll and runs to x over 200 ms; computeScroll then steps
            // it on each redraw that invalidate requests.
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
            invalidate();
        }

        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                invalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The content gets the full list width and its natural height, and the menu gets
            // exactly that height, so the row is as tall as its content.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            // The menu sits just outside the right edge and shows only as the row scrolls left.
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }
    }

    /** Wraps each of the adapter's views in a Row. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            // The row's previous content is passed as convertView so the caller's adapter can
            // reuse it.
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            // Every row handed out starts closed, including a reused one that was left open.
            row.scrollTo(0, 0);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
