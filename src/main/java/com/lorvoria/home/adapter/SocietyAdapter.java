/*
 * Builds the three text lines of a shared RowHolder row from each news bean and reports taps
 * together with the row's current position.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.home.entity.SocietyBean;

import java.util.List;

/**
 * Social-service news: title, author and organisation, views and replies, date; a collected item
 * is marked. A tap goes to the item listener with the row's position.
 */
public class SocietyAdapter extends RecyclerView.Adapter<RowHolder> {
    private List<SocietyBean.DataBean> mList;
    private OnItemClick mOnItemClick;
    private OnItemDeleteClick mOnItemDeleteClick;

    public SocietyAdapter(Context context, List<SocietyBean.DataBean> list) {
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final SocietyBean.DataBean bean = mList.get(position);
        // A collection value of "1" puts "★ " before the title, so "Notice" shows as "★ Notice".
        // Any other value leaves the title plain.
        holder.show(("1".equals(bean.getCollection()) ? "★ " : "") + bean.title,
                bean.creatName + "  " + bean.seidName,
                bean.time + "  浏览 " + bean.getLiulanNum() + "  回复 " + bean.getHuifuNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // The position is read at tap time, so it stays right if rows were inserted or
                    // removed after this bind.
                    mOnItemClick.OnItem(bean, holder.getAdapterPosition());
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
        void OnItem(SocietyBean.DataBean dataBean, int position);
    }

    public interface OnItemDeleteClick {
        void OnItemDelete(SocietyBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClick onItemDeleteClick) {
        mOnItemDeleteClick = onItemDeleteClick;
    }
}
