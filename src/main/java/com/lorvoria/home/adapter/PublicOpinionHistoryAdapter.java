/*
 * Binds each history bean to one row, putting its bt, zw and tjsj values into the title, body and
 * time views. It has no click handling.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.PublicOpinionHistoryBean;

import java.util.List;

/** 社情民意历史记录: title, body and time of each report. */
public class PublicOpinionHistoryAdapter extends RecyclerView.Adapter<PublicOpinionHistoryAdapter.HistoryViewHolder> {
    private Context mContext;
    private List<PublicOpinionHistoryBean> mList;

    public PublicOpinionHistoryAdapter(Context context, List<PublicOpinionHistoryBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_public_opinion_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Each bind overwrites all three texts, so a recycled row never keeps another report's
        // values.
        PublicOpinionHistoryBean bean = mList.get(position);
        holder.tvTitle.setText(bean.bt);
        holder.tvContent.setText(bean.zw);
        holder.tvTime.setText(bean.tjsj);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        /**
         * The three views are looked up once per inflated row and reused on every bind.
         */
        HistoryViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
