/*
 * Binds a RecyclerView of step-ranking rows from a list of ItemBean, inflating item_step_rank for
 * each row and filling it through RankViewHolder. Row 0 gets a prefixed rank label and a tinted
 * background, and every other row gets a plain white one, so the caller must put the user's own
 * entry first. The list is stored by reference, so later changes to it show only after the caller
 * notifies the adapter.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.StepRankBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

/**
 * 运动排行榜: row 0 is the user's own entry ("me" of the reply), the rest the ranking ("all"),
 * each with rank, avatar, name, organisation and today's steps.
 */
public class StepRankAdapter extends RecyclerView.Adapter<StepRankAdapter.RankViewHolder> {
    private Context mContext;
    private List<StepRankBean.ListBean.ItemBean> mList;

    public StepRankAdapter(Context context, List<StepRankBean.ListBean.ItemBean> list, String from) {
        mContext = context;
        mList = list;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_step_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        StepRankBean.ListBean.ItemBean bean = mList.get(position);
        // Position 0 wraps px in the "my rank" phrase, and other rows show px as it stands; for
        // example, px "3" at row 0 reads 我的排名 第3名.
        holder.tvRank.setText(position == 0 ? "我的排名 第" + bean.px + "名" : bean.px);
        // The background is set on every bind, not only for row 0, because a recycled view would
        // otherwise keep row 0's tint.
        holder.itemView.setBackgroundColor(position == 0 ? Color.parseColor("#FFF3E0") : Color.WHITE);
        holder.tvName.setText(bean.realname);
        holder.tvGroup.setText(bean.name);
        holder.tvStep.setText(bean.step + "步");
        MyGlide.LoadPersonImg(mContext, bean.photo, holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five child views once per inflated row, so binding needs no findViewById calls.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvGroup;
        TextView tvStep;

        RankViewHolder(View view) {
            super(view);
            tvRank = view.findViewById(R.id.tv_rank);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvName = view.findViewById(R.id.tv_name);
            tvGroup = view.findViewById(R.id.tv_group);
            tvStep = view.findViewById(R.id.tv_step);
        }
    }
}
