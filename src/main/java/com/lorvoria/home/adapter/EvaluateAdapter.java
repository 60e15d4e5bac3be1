/*
 * Shows a list of evaluation entries in a RecyclerView, where the first row is a header and the
 * rest are plain entries. getItemViewType marks position 0 with TITLE_TYPE, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills the holder from the list element at
 * the same position, so element 0 supplies both the header's data and the shared describe text.
 * Entry rows show either an image or a time, depending on whether dateline holds a link.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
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
import com.lorvoria.home.entity.EvaluateBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<EvaluateBean.ListBean> mList;
    /**
     * Text placed in the header's description view; it is the same on every bind.
     */
    private String describe;

    public EvaluateAdapter(Context mContext, List<EvaluateBean.ListBean> mList, String discribe) {
        this.mContext = mContext;
        this.mList = mList;
        this.describe = discribe;
    }

    private static final int TITLE_TYPE = 2;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE_TYPE;
        }
        // For a list of three, positions 1 and 2 fall through here and get the base class's
        // default type 0, so they become entry rows while position 0 is the header.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TITLE_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_evalute_title, parent, false);
            return new TitleViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evalute, parent, false);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is not an extra row: position 0 reads mList.get(0), so the list must hold the
        // header's own data first.
        EvaluateBean.ListBean bean = mList.get(position);
        if (holder instanceof EvaluateViewHolder) {
            EvaluateViewHolder evaluateHolder = (EvaluateViewHolder) holder;
            evaluateHolder.tvTitle.setText(bean.dicName);
            evaluateHolder.tvScore.setText(bean.score);
            String time = bean.dateline;
            // dateline must be non-null. A value containing http is treated as an image address
            // and loaded into iv, with tvTime hidden; any other value is shown as text. Both
            // visibilities are set in each branch because holders are reused.
            if (time.contains("http") || time.contains("https")) {
                evaluateHolder.iv.setVisibility(View.VISIBLE);
                evaluateHolder.tvTime.setVisibility(View.GONE);
                MyGlide.LoadNormalImg(mContext, time, evaluateHolder.iv);
            } else {
                evaluateHolder.iv.setVisibility(View.GONE);
                evaluateHolder.tvTime.setVisibility(View.VISIBLE);
                evaluateHolder.tvTime.setText(bean.dateline);
            }
        }


        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvTime.setText(bean.dateline);
            titleViewHolder.tvTitle.setText(bean.dicName);
            titleViewHolder.tvScore.setText(bean.score);
            titleViewHolder.tvDiscribe.setText(describe);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_discribe)
        TextView tvDiscribe;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class EvaluateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_score)
        TextView tvScore;

        EvaluateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
