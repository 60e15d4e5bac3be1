/*
 * Shows a list of WorkExperienceBean entries in a RecyclerView, one row per bean with its start
 * time, end time and content text. Each row reports clicks to two optional listeners set from
 * outside. A tap on the row's root passes the whole bean; a tap on the delete image passes the
 * bean's id and position. The constructor's list is held by reference, not copied, so the caller's
 * later changes to it appear once the adapter is notified.
 */
package com.lorvoria.mine.adapter;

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
import com.lorvoria.mine.entity.WorkExperienceBean;

import java.util.ArrayList;
import java.util.List;

public class WorkExperienceAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero rows.
     */
    private List<WorkExperienceBean> listDatas = new ArrayList<>();
    /**
     * Both listeners start as null. The click handlers check for null, so a click before a
     * listener is set does nothing.
     */
    public OnItemClick mOnItemClick;
    public OnItemDeleteClick onItemDeleteClick;

    public WorkExperienceAdapter(Context context, List<WorkExperienceBean> list) {
        this.mContext = context;
        this.listDatas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_workexperience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // bean and position are final so the click handlers below can capture them. The delete
        // handler therefore reports the position this row had when it was bound.
        final WorkExperienceBean bean = listDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvEndTime.setText(bean.end_time);
        viewHolder.tvStartTime.setText(bean.start_time);
        viewHolder.tvWork.setText(bean.content);

        // Listeners are set again on every bind, so a recycled row drops the handlers that
        // belonged to the bean it showed before.
        viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(bean);
                }
            }
        });

        viewHolder.ivDeldte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDeleteClick != null) {

                    onItemDeleteClick.OnItemDeiate(bean.id,position);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, which keeps size from being called on null; otherwise it
        // returns the list's size.
        if (listDatas == null || listDatas.size() == 0) return 0;
        return listDatas.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener) {

        this.mOnItemClick = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClick onItemDeleteClick) {

        this.onItemDeleteClick = onItemDeleteClick;
    }

    public interface OnItemClick {
        public void OnItem(WorkExperienceBean bean);
    }
    public interface  OnItemDeleteClick {
        public void OnItemDeiate(String id,int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view through
     * WorkExperienceAdapter$ViewHolder_ViewBinding, so they are set before onBindViewHolder reads
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_endTime)
        TextView tvEndTime;
        @BindView(R.id.tv_work)
        TextView tvWork;
        @BindView(R.id.rl_root)
        LinearLayout rlRoot;
        @BindView(R.id.iv_deldte)
        ImageView ivDeldte;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
