/*
 * Lists every message with its text and time, and opens NewsActivity for a tapped one. It passes
 * the message's dateline as the first argument, the mode "list" and the message text. The adapter
 * keeps no listener of its own; the tap starts the screen directly from the held context.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.NewsListBean;
import com.lorvoria.home.view.activity.NewsActivity;

import java.util.List;

/**
 * All messages; a tap shows one in NewsActivity as a list entry (its time in place of the id).
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsHolder> {
    private Context mContext;
    private List<NewsListBean.ListBean> mList;

    public NewsListAdapter(Context context, List<NewsListBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        final NewsListBean.ListBean bean = mList.get(position);
        holder.tvContent.setText(bean.message);
        holder.tvTime.setText(bean.dateline);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the dateline, so two messages sent at the same time pass
                // the same value there.
                NewsActivity.startNewsActivity(mContext, bean.dateline, "list", bean.message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return mList == null ? 0 : mList.size();
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvTime;

        NewsHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
