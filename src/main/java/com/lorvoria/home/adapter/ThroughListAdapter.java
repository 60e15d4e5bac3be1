/*
 * Lists the user's direct-channel messages in RowHolder rows, showing the content, then the name
 * and phone, then the time with a read marker. A tap on a row is passed to the optional
 * OnItemClick given to setOnItemClickListener, together with the row's bean and current position.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.home.entity.TrainBean;

import java.util.List;

/**
 * The user's direct-channel messages: text, sender and time, and whether it has been read.
 */
public class ThroughListAdapter extends RecyclerView.Adapter<RowHolder> {
    private List<TrainBean.ListBean> mList;
    private OnItemClick mOnItemClick;

    public ThroughListAdapter(Context context, List<TrainBean.ListBean> list) {
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final TrainBean.ListBean bean = mList.get(position);
        holder.show(bean.content, bean.realname + "  " + bean.mobile,
                bean.time + ("1".equals(bean.kan) ? "  已查看" : "  未查看"));
        // The listener is set again on each bind so a recycled row reports the bean bound to it
        // last. mOnItemClick is read at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // getAdapterPosition returns the row's current position, or
                    // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                    mOnItemClick.OnItem(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClick {
        void OnItem(TrainBean.ListBean bean, int position);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
