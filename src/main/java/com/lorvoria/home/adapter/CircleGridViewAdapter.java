/*
 * Feeds a GridView with image URLs, showing one square cell per URL, sized for three columns.
 * getView inflates a cell only once and keeps its holder in the view's tag. The image is then
 * reloaded into the reused view for the current position.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvoria.R;
import com.lorvoria.util.MyGlide;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.utils.ScreenUtils;

import java.util.List;

public class CircleGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public CircleGridViewAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        MyCircleGridViewHolder myViewHolder = null;
        int wi = 0;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_circle_gridview, null, false);
            myViewHolder = new MyCircleGridViewHolder(v);
            v.setTag(myViewHolder);
        } else {
            myViewHolder = (MyCircleGridViewHolder) v.getTag();
        }
        // 三列图片，每格宽高相同
        wi = (ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(80)) / 3;
        MyGlide.LoadOverrideImg(context,list.get(position),wi, wi, myViewHolder.imageView);
        return v;
    }

    class MyCircleGridViewHolder {
        private ImageView imageView;

        public MyCircleGridViewHolder(View v) {
            initTableItemContent(v);
        }

        private void initTableItemContent(View view) {
            int wi = (ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(80)) / 3;
            imageView = view.findViewById(R.id.image);
            // A width of 0 with weight 1 lets the parent row share out its width, while the height
            // is the computed side.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(0, wi, 1));
        }
    }
}
