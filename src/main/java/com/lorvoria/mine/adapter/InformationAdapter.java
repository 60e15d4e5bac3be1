/*
 * Shows read-history entries, one item_artice_history row per ReadHistoryBean.ListBean, and opens
 * a WebActivity page when a row is tapped. onCreateViewHolder inflates the row, and the holder's
 * fields are filled through ButterKnife. onBindViewHolder sets the title, category tab and time,
 * then attaches a click listener. On a tap, the listener reads the saved uid and builds a URL from
 * the entry's aid and that uid. The entry's type string decides which page opens and what
 * WebActivity is given.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.mine.entity.ReadHistoryBean;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.List;

/**
 * type 为1or2跳转文章详情 3为跳转办事详情
 */

public class InformationAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * The list is held by reference, not copied. A null list shows as empty through getItemCount.
     */
    private List<ReadHistoryBean.ListBean> list;

    public InformationAdapter(Context mContext, List<ReadHistoryBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_artice_history, viewGroup, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReadHistoryBean.ListBean bean = list.get(position);
        InformationViewHolder viewHolder = (InformationViewHolder) holder;
        viewHolder.tvTitle.setText(bean.title);
        // An empty or null catname hides the tab with GONE, so it takes no space. The else branch
        // must set VISIBLE again, because a recycled holder keeps the visibility of the row it
        // showed before.
        if (TextUtils.isEmpty(bean.catname)) viewHolder.tvTab.setVisibility(View.GONE);
        else {
            viewHolder.tvTab.setVisibility(View.VISIBLE);
            viewHolder.tvTab.setText(bean.catname);
        }
        viewHolder.tvTime.setText(bean.time);
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is read at tap time, not at bind time. A missing value falls back to an
                // empty string, so aid 5 with no uid gives ...list.php?aid=5&uid=.
                String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                // A type string other than 1, 2 or 3 matches no case, so the tap does nothing.
                switch (bean.type) {
                    case "1":
                        String url11 = "https://www.portal.example/article/list.php?aid=" + bean.aid + "&uid=" + uid;
                        WebActivity.startWebActivity(mContext, url11, -1, bean.catname);
                        break;
                    case "2":
                        String url2 = "https://www.portal.example/article/list.php?aid=" + bean.aid + "&uid=" + uid;
                        // Type 2 reuses the type 1 URL with type=1 appended, for example
                        // ...aid=5&uid=7&type=1. It is opened with mode 2 and an empty title,
                        // instead of -1 and the category name.
                        url2 = url2 + "&" + "type=1";
                        WebActivity.startWebActivity(mContext, url2, 2, "");
                        break;
                    case "3":
                        String url3 = "https://www.portal.example/article/shfw_detail.php?aid=" + bean.aid + "&uid=" + uid;
                        // Type 3 builds the Intent itself, so that it can pass articleId and
                        // collection extras along with the url and type 4.
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", url3);
                        intent.putExtra("type", 4);
                        intent.putExtra("articleId", bean.aid);
                        intent.putExtra("collection", bean.collection);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        InformationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
