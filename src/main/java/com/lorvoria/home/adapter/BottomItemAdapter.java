/*
 * A RecyclerView adapter that shows at most the first two entries of a HomeTagBean list as tiles.
 * Each tile shows the entry's name as its title and an icon picked by matching that name against a
 * fixed set of labels. Clicks on a tile are reported by position to an optional OnItemClick
 * listener set through setOnItemClickListener. Views are reached through MyViewHolder, whose
 * fields are filled from item_pic_home by Butter Knife.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.HomeTagBean;

import java.util.List;

public class BottomItemAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied; null gives zero items.
     */
    private List<HomeTagBean.DataBean> listData;
    /**
     * Used only to load the icon drawables.
     */
    private Context mContext;

    public BottomItemAdapter(Context mContext, List<HomeTagBean.DataBean> listData) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without being attached, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_home, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (listData != null && listData.size() > 0) {
            // position indexes listData directly, so tiles appear in list order.
            HomeTagBean.DataBean dataBean = listData.get(position);
            // Only positions 0 and 1 are bound; since getItemCount is capped at 2, this covers
            // every position requested.
            if(!(position>1)){
                viewHolder.title.setText(dataBean.name);
                // Names are compared by exact string equality, so the spaces inside and around
                // some labels must match the data; a null name throws NullPointerException at this
                // switch.
                switch (dataBean.name) {
                    case "公告栏":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icom_tzgg));
                        break;
                    case "图片中心":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_tp));
                        break;
                    case "党员信息填报":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_write));
                        break;
                    case "支部建设":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.home_zbjs));
                        break;
                    case "培训专区":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_dypxb));
                        break;
                    case "e家推荐":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_recommend));
                        break;
                    case "历史资料":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_history));
                        break;
                    case "中华中山文化交流协会":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_jlxh));
                        break;
                    case "社服要闻":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_sfyw));
                        break;
                    case "社服活动":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_sfhd));
                        break;
                    case "社服信息报送":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_sfbs));
                        break;
                    case "社服资料":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_sfzl));
                        break;
                    case "议政大厅":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_house));
                        break;
                    case "民革指数":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_zs));
                        break;
                    case "名 中 医":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_mzy));
                        break;
                    case "我要看病":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_kb));
                        break;
                    case " 中医药方 ":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_zyyf));
                        break;
                    case "中  草  药":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_zcy));
                        break;
                    case "会议专区":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pic_meeting));
                        break;
                    case "活动专区":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_activity));
                        break;
                    case "团结报":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_tjb));
                        break;
                    case "民革中央":
                        viewHolder.centerDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_mgzy));
                        break;
                    // An unmatched name clears centerDetail, so a recycled holder does not keep
                    // its previous icon.
                    default:
                        viewHolder.centerDetail.setImageDrawable(null);
                        break;
                }
                // A new listener is set on each bind and captures this bind's position;
                // mOnItemClick is read at click time, so a listener set later still takes effect.
                viewHolder.rlPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null)
                            mOnItemClick.OnItem(position);
                    }
                });
            }
        } else {
            // Used when the list is null or empty: an error image, an empty title and no click
            // handler.
            viewHolder.centerDetail.setImageResource(R.drawable.pic_center_error);
            viewHolder.title.setText("");
            viewHolder.rlPic.setOnClickListener(null);
        }
    }

    /**
     * Public and nullable; clicks are dropped while it is null.
     */
    public OnItemClick mOnItemClick;

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    // at most two items are shown
    @Override
    public int getItemCount() {
        // For example, 5 entries give 2, 1 entry gives 1, and a null or empty list gives 0.
        return (listData == null||listData.size()==0)?0:(listData.size()<=2)?listData.size():2;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.center_detail)
        ImageView centerDetail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rl_pic)
        LinearLayout rlPic;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped tile, which is 0 or 1.
     */
    public interface OnItemClick {
        public void OnItem(int position);
    }
}
