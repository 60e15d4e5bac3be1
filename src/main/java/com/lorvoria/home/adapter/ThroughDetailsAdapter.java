/*
 * Binds each ListBean into a shared RowHolder built from the parent view. The first row shows the
 * sender's name plainly, and every later row marks the name as a reply. Each entry's picture URLs
 * become ImageViews that are created at bind time, loaded through MyGlide and added to
 * holder.images.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvoria.util.MyGlide;
import com.lorvoria.home.entity.TrainBean;

import java.util.List;

/**
 * A direct-channel message and the answers to it: sender, text, its pictures and time.
 */
public class ThroughDetailsAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context mContext;
    private List<TrainBean.ListBean> mList;

    public ThroughDetailsAdapter(Context context, List<TrainBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TrainBean.ListBean bean = mList.get(position);
        // Row 0 is the message itself, and every later row appends the reply marker, for example
        // "Name 回复".
        holder.show(position == 0 ? bean.realname : bean.realname + " 回复", bean.content, bean.time);
        // Cleared first because a recycled holder still holds the pictures of its previous row,
        // which would otherwise pile up.
        holder.images.removeAllViews();
        // The container is hidden for a null or empty list, so rows without pictures take no
        // space.
        holder.images.setVisibility(bean.list == null || bean.list.isEmpty() ? View.GONE : View.VISIBLE);
        if (bean.list != null) {
            // Each picture is a square a quarter of the screen width; for example, a width of 1080
            // px gives 270×270 views.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            for (String url : bean.list) {
                ImageView image = new ImageView(mContext);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MyGlide.LoadImg(mContext, url, image);
                holder.images.addView(image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
