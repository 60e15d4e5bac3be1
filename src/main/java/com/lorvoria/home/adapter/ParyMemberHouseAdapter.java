/*
 * Lists HomeTagBean.DataBean entries as picture tiles, each showing the entry's name and a fixed
 * icon chosen by its position. A tap on a tile's image calls mOnItemClick with that position. The
 * listener is read at tap time, so it can be set before or after binding.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.HomeTagBean;

import java.util.List;

public class ParyMemberHouseAdapter extends RecyclerView.Adapter {
    /**
     * Public, and also set through setOnItemClickListener; while it is null, taps are ignored.
     */
    public OnItemClick mOnItemClick;
    private List<HomeTagBean.DataBean> listData;
    private Context mContext;

    public ParyMemberHouseAdapter(Context context, List<HomeTagBean.DataBean> listData) {
        this.listData = listData;
        mContext = context;
    }

    public interface OnItemClick {
        void OnItem(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_pary, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (listData == null || listData.size() <= 0) {
            viewHolder.centerDetail.setImageResource(R.drawable.pic_center_error);
            viewHolder.title.setText("");
            viewHolder.rlPic.setOnClickListener(null);
        } else {
            HomeTagBean.DataBean dataBean = listData.get(position);
            viewHolder.title.setText(dataBean.name);
            // Icons follow list order: positions 0 to 3 each map to their own drawable, and other
            // positions leave the image view's drawable unchanged.
            switch (position) {
                case 0:
                    viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_tzyd));
                    break;
                case 1:
                    viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_zzq));
                    break;
                case 2:
                    viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_dyfc));
                    break;
                case 3:
                    viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_straw));
                    break;
            }
            // The final position is captured by the listener, so the value passed is the position
            // at bind time; each bind replaces the previous listener.
            viewHolder.centerDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClick != null) {
                        mOnItemClick.OnItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero; otherwise the list's size, which is also zero for an empty
        // list.
        return listData == null || listData.size() == 0 ? 0 : listData.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_detail)
        ImageView centerDetail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rl_pic)
        RelativeLayout rlPic;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
