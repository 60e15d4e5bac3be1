/*
 * Shows each replied news item's title, the user's replies, and its time and seidName in a shared
 * RowHolder row. A tap passes the inner news bean, not the wrapper entry, to the listener.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoria.home.entity.SocietyBean;
import com.lorvoria.home.entity.SocietyReBean;

import java.util.List;

/**
 * News items the user replied to, each with the user's replies under its title. A tap hands the
 * news item to the listener.
 */
public class SocietyReAdapter extends RecyclerView.Adapter<RowHolder> {
    private List<SocietyReBean.DataBean> mList;
    private OnItemClick mOnItemClick;

    public SocietyReAdapter(Context context, List<SocietyReBean.DataBean> list) {
        mList = list;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Every entry needs a news bean, since the title, time and seidName are read from it.
        final SocietyBean.DataBean news = mList.get(position).getNewsInfo();
        StringBuilder replies = new StringBuilder();
        if (mList.get(position).getRepaly() != null) {
            for (SocietyReBean.DataBean.RepalyBean reply : mList.get(position).getRepaly()) {
                // Replies are joined one per line, each with the prefix "我的回复：". Replies "ok" and
                // "yes" give "我的回复：ok\n我的回复：yes".
                replies.append(replies.length() == 0 ? "" : "\n").append("我的回复：").append(reply.getWord());
            }
        }
        // With no replies, or a null reply list, the info text is empty and RowHolder hides that
        // line.
        holder.show(news.title, replies.toString(), news.time + "  " + news.seidName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(news);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClick {
        void OnItem(SocietyBean.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
