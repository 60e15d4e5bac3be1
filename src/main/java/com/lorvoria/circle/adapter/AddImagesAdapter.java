/*
 * Backs a draggable image grid for editing a post: a list of local file paths is shown as
 * thumbnails, and the string "1" acts as a marker entry that shows the "add more" tile instead of
 * an image. The drag grid calls setHideItem to blank the cell being dragged, reorderItems to move
 * a path during the drag, showDeleteView and hidenDeleteView to toggle the activity's delete
 * strip, and deleteItem to drop an entry. After deleting or reordering, the last list entry is
 * written to the grid's endData, so the grid and adapter agree on which entry ends the list. The
 * images list is stored by reference, so every edit here changes the caller's list directly.
 */
package com.lorvoria.circle.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorvoria.R;
import com.lorvoria.circle.customview.DragGridView;
import com.lorvoria.circle.view.EditCircleActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class AddImagesAdapter extends BaseAdapter implements DragGridView.DragGridBaseAdapter {
    private EditCircleActivity context;
    private List<String> images;
    /**
     * Container whose measured width and height decide each cell's height.
     */
    private LinearLayout linearLayout_grid;
    /**
     * Position of the cell hidden while it is being dragged; -1 matches no position, so every cell
     * is shown.
     */
    public int mHidePosition = -1;
    private DragGridView dragGridView;

    public AddImagesAdapter(EditCircleActivity context, List<String> images, DragGridView dragGridView, LinearLayout linearLayout_grid) {
        this.context = context;
        this.images = images;
        this.dragGridView = dragGridView;
        this.linearLayout_grid = linearLayout_grid;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_circle_gridview, null);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Cell height is a third of the container's smaller side, less 5 px; e.g. a container
        // measured 900 tall and 600 wide gives 600 / 3 = 200, then 195.
        int viewHeight = myViewHolder.getViewHeight(linearLayout_grid);
        int viewWidth = myViewHolder.getViewWidth(linearLayout_grid);
        //取控件高度和宽度中较小值的三分之一作为item的高度
        int setHeight;
        if (viewHeight < viewWidth) {
            setHeight = viewHeight / 3;
        } else {
            setHeight = viewWidth / 3;
        }
        setHeight = setHeight - 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight);
        myViewHolder.imageView.setLayoutParams(params);
        myViewHolder.imageView_more.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight));
        // Null entries become "" so the equals checks below cannot throw a NullPointerException.
        if (images.get(position) == null) {
            images.set(position, "");
        }

        // 隐藏拖动的item的位置
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        // The marker entry shows the add-more tile and hides the image view.
        if (images.get(position).equals("1")) {//要添加更多的标志
            myViewHolder.imageView_more.setVisibility(View.VISIBLE);
            myViewHolder.imageView.setVisibility(View.GONE);
            File file = new File(images.get(position));
            Glide.with(context).load(file).into(myViewHolder.imageView);
        } else {
            myViewHolder.imageView_more.setVisibility(View.GONE);
            myViewHolder.imageView.setVisibility(View.VISIBLE);
            File file = new File(images.get(position));
            Glide.with(context).load(file).into(myViewHolder.imageView);
        }
        return convertView;
    }

    @Override
    public void deleteItem(int position) {
        if (images != null) {
            if (position < images.size()) {
                images.remove(position);
                if (!images.get(images.size() - 1).equals("1")) {
                    images.add("1");
                }
                notifyDataSetChanged();
                dragGridView.endData = images.get(images.size() - 1);
            }
        }
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        //根据位置交换数据
        String temp_str = images.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        images.set(newPosition, temp_str);
        dragGridView.endData = images.get(images.size() - 1);
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public float showDeleteView() {
        context.linear_delete_view.setVisibility(View.VISIBLE);
        int[] locationB = new int[2];
        context.linear_delete_view.getLocationOnScreen(locationB);
        Log.i("yyy", "" + locationB[1]);
        return locationB[1];
    }

    @Override
    public void hidenDeleteView() {
        context.linear_delete_view.setVisibility(View.GONE);
    }

    /**
     * Caches the cell's views; its constructor applies an initial height of a third of the
     * container's smaller side, without the 5 px reduction that getView applies.
     */
    class MyViewHolder {
        ImageView imageView;
        LinearLayout imageView_more;
        LinearLayout viewLine;

        public MyViewHolder(View view) {
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.imageView_more = (LinearLayout) view.findViewById(R.id.image_more);
            this.viewLine = (LinearLayout) view.findViewById(R.id.view);
            int viewHeight = getViewHeight(linearLayout_grid);
            int viewWidth = getViewWidth(linearLayout_grid);
            //取控件高度和宽度中较小值的三分之一作为item的高度
            int setHeight;
            if (viewHeight < viewWidth) {
                setHeight = viewHeight / 3;
            } else {
                setHeight = viewWidth / 3;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight);
            imageView.setLayoutParams(params);
            imageView_more.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, setHeight));
        }

        /**
         * Measures the holder's image view with UNSPECIFIED specs, then returns the measured
         * height of the view passed in, which is the grid container in every call here.
         */
        public int getViewHeight(View view) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            imageView.measure(w, h);
            int viewHeight = view.getMeasuredHeight();
            return viewHeight;
        }

        /**
         * Same steps as getViewHeight, but returns the passed view's measured width.
         */
        public int getViewWidth(View view) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            imageView.measure(w, h);
            int viewWidth = view.getMeasuredWidth();
            return viewWidth;
        }
    }
}
