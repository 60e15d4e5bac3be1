/*
 * Shows a list of map categories in a RecyclerView, one row per MapBean, each with its name, a
 * category icon chosen by the name text, and a highlight plus check mark when the bean's state is
 * "1". onCreateViewHolder inflates a row and wraps it in MyViewHolder, whose views ButterKnife
 * binds, and onBindViewHolder fills that row from the list entry at its position. A row tap passes
 * the position to the OnItemClick listener set through setOnItemClickListener, if one is set.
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
import com.lorvoria.home.entity.MapBean;

import java.util.List;

public class MapItemAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<MapBean> listData;
    /**
     * Set through setOnItemClickListener and may stay null, in which case taps do nothing.
     */
    public OnItemClick mOnItemClick;
    // 参数是被点击项的位置
    public interface OnItemClick{
        void OnItem(int position);
    }
    public MapItemAdapter(Context mContext, List<MapBean> listData) {
        this.listData = listData;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mapitem,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewholder = (MyViewHolder) holder;
        // getItemCount returns 0 for a null or empty list, so the else branch is reached only if
        // binding is requested anyway; it then blanks the text, shows the error picture and
        // removes the click listener.
        if (listData != null && listData.size() > 0) {
            MapBean bean = listData.get(position);
            viewholder.tvGroup.setText(bean.name);
            // Both branches set the background and check-mark visibility, because a recycled row
            // may still show the previous bean's selected look.
            if ("1".equals(bean.state)) {
                viewholder.llRoot.setBackgroundResource(R.drawable.bg_orage);
                viewholder.imgChicked.setVisibility(View.VISIBLE);
            } else {
                viewholder.llRoot.setBackground(null);
                viewholder.imgChicked.setVisibility(View.GONE);
            }
            // The icon is picked by exact match on the name text, and any name outside these seven
            // cases clears the icon. A null name would throw here, since switch on a String calls
            // hashCode on it.
            switch (bean.name) {
                case "民革组织机构":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.map_group));
                    break;
                case "民革党员之家":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.map_home));
                    break;
                case "民革前辈故居":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.map_guju));
                    break;
                case "党史教育基地":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.map_jidi));
                    break;
                case "党员教育基地":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.img_party));
                    break;
                case "团结报培训基地":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.img_tjbpx));
                    break;
                case "民革企业家":
                    viewholder.centerDetail.setImageDrawable(ContextCompat.
                            getDrawable(mContext, R.mipmap.img_qyj));
                    break;
                default:
                    viewholder.centerDetail.setImageDrawable(null);
                    break;
            }
            // The position handed to the listener is the one captured when this row was bound.
            viewholder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClick != null) {
                        mOnItemClick.OnItem(position);
                    }
                }
            });
        } else {
            viewholder.centerDetail.setImageResource(R.drawable.pic_center_error);
            viewholder.tvGroup.setText("");
            viewholder.llRoot.setOnClickListener(null);

        }

    }
    public void setOnItemClickListener(OnItemClick onItemClickClick) {
        this.mOnItemClick = onItemClickClick;
    }
    @Override
    public int getItemCount() {
        return listData == null || listData.size() == 0 ? 0 : listData.size();
    }

    /**
     * Holds the row's icon, name, background container and check mark, which ButterKnife.bind
     * fills when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_detail)
        ImageView centerDetail;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.ll_root)
        RelativeLayout llRoot;
        @BindView(R.id.img_chicked)
        ImageView imgChicked;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
