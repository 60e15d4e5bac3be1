/*
 * Shows one summary row per message kind. The heading comes from mapping the bean's type2 code,
 * shown beside its latest content, time and unread count. The count badge appears only when there
 * are unread messages. A tap hands the whole bean to the listener set through
 * setOnItemClickLisetener, and nothing happens while none is set.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.NewsCenterBean;

import java.util.List;

/**
 * The message centre: one row per kind of message (type2) with its latest text, time and the
 * number of unread ones.
 */
public class NewsCenterAdapter extends RecyclerView.Adapter<NewsCenterAdapter.NewsHolder> {
    private Context mContext;
    private List<NewsCenterBean> mList;
    private OnItemClickLisetener onItemClickLisetener;

    public interface OnItemClickLisetener {
        void itemClick(NewsCenterBean newsCenterBean);
    }

    public NewsCenterAdapter(Context context, List<NewsCenterBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_center, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        final NewsCenterBean bean = mList.get(position);
        holder.tvTitle.setText(title(bean.type2));
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.dateline);
        // The text is set even for 0, but the next line hides the badge in that case; any count
        // above 0 shows it.
        holder.tvNum.setText(String.valueOf(bean.num));
        holder.tvNum.setVisibility(bean.num > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLisetener != null) {
                    onItemClickLisetener.itemClick(bean);
                }
            }
        });
    }

    /**
     * Maps a type2 code to the heading shown. Several codes share a heading: for example,
     * "meetting2" and "train" both give 培训通知, and any unknown code gives the generic 消息.
     */
    private static String title(String type2) {
        // Switching on a null String throws NullPointerException, so null is handled before the
        // switch.
        if (type2 == null) {
            return "消息";
        }
        switch (type2) {
            case "meetting1":
            case "meetting3":
                return "会议通知";
            case "meetting2":
            case "train":
                return "培训通知";
            case "meetting4":
            case "meetting":
                return "会议消息";
            case "newmessage":
                return "系统消息";
            case "newmessage2":
                return "通知公告";
            case "score":
                return "考核评分";
            case "step":
                return "步数排行";
            default:
                return "消息";
        }
    }

    public void setOnItemClickLisetener(OnItemClickLisetener onItemClickLisetener) {
        this.onItemClickLisetener = onItemClickLisetener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime, tvNum;

        NewsHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }
}
