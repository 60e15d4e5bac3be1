/*
 * Binds each report to a shared RowHolder row and hands the tapped report bean to an optional
 * listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.home.entity.SocialHistoryBean;

import java.util.List;

/**
 * The social-information reports the user submitted: title, reporter and time.
 */
public class SocialHistoryAdapter extends RecyclerView.Adapter<RowHolder> {
    private List<SocialHistoryBean.ListBean> mList;
    private OnItemClick mOnItemClick;

    public SocialHistoryAdapter(Context context, List<SocialHistoryBean.ListBean> list) {
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final SocialHistoryBean.ListBean bean = mList.get(position);
        // Title, name and time fill the three lines. RowHolder hides any line whose text is null
        // or empty.
        holder.show(bean.title, bean.name, bean.time);
        // The listener is set anew on each bind, so a recycled row reports its current bean. A tap
        // before setOnItemClickListener does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClick {
        void OnItem(SocialHistoryBean.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
