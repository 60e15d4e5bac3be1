package com.lorvoria.circle.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The picture grid of a new post: a long press picks a picture up (its cell is hidden and the
 * delete area shows), moving over another picture moves it there, and lifting the finger over
 * the delete area deletes it. endData is the grid's last entry; when it is the add tile ("1")
 * that tile can neither be picked up nor be moved onto.
 */
public class DragGridView extends GridView {

    public String endData = "";
    private int dragPosition = INVALID_POSITION;
    private float deleteTop;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(getAdapter() instanceof DragGridBaseAdapter) || isAddTile(position)) {
                    return false;
                }
                dragPosition = position;
                DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
                adapter.setHideItem(position);
                deleteTop = adapter.showDeleteView();
                return true;
            }
        });
    }

    private boolean isAddTile(int position) {
        return "1".equals(endData) && position == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != dragPosition && !isAddTile(target)) {
                    adapter.reorderItems(dragPosition, target);
                    adapter.setHideItem(target);
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = dragPosition;
                dragPosition = INVALID_POSITION;
                adapter.setHideItem(INVALID_POSITION);
                adapter.hidenDeleteView();
                if (ev.getAction() == MotionEvent.ACTION_UP && ev.getRawY() >= deleteTop) {
                    adapter.deleteItem(position);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public interface DragGridBaseAdapter {
        /** Moves the item at oldPosition to newPosition. */
        void reorderItems(int oldPosition, int newPosition);

        /** Hides the cell at hidePosition (-1: none) while it is dragged. */
        void setHideItem(int hidePosition);

        void deleteItem(int position);

        /** Shows the delete area and gives its top on the screen. */
        float showDeleteView();

        void hidenDeleteView();
    }
}
