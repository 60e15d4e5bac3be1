/*
 * Feeds each discussion entry's title, category and date to the shared ArticleRowAdapter rows. A
 * tapped entry is handed, whole, to the listener set through setOnItemClickListener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;

import com.lorvoria.home.entity.DiscussBean;

import java.util.List;

/** Discussion-hall entries: title, category and date. */
public class DiscussAdapter extends ArticleRowAdapter<DiscussBean.TitBean> {

    private OnItemClick mOnItemClick;

    public DiscussAdapter(Context context, List<DiscussBean.TitBean> list) {
        super(context, list);
    }

    @Override
    String[] row(DiscussBean.TitBean item) {
        // The order is title, category, date, with the fourth slot left null.
        return new String[]{item.getTitle(), item.getCatname(), item.getDateline(), null};
    }

    @Override
    void onItem(DiscussBean.TitBean item) {
        // With no listener set, the tap is dropped.
        if (mOnItemClick != null) {
            mOnItemClick.OnItem(item);
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnItem(DiscussBean.TitBean item);
    }
}
