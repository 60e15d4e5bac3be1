/*
 * Lists news search results, one row per entry, and opens the article in a web screen when a row
 * is tapped. Each row shows the title rendered from HTML, an optional category tag and the date
 * text; the click handler reads the stored uid and builds the article address from it and the
 * entry's aid.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.SearchNewsBean;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchNewsBean> list;

    public SearchNewsAdapter(Context mContext, List<SearchNewsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_artice_history, parent, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchNewsBean listBean = list.get(position);
        InformationViewHolder infoHolder = (InformationViewHolder) holder;

        // Html.fromHtml turns markup in the title into styled text, so tags are rendered rather
        // than shown literally.
        infoHolder.tvTitle.setText(Html.fromHtml(listBean.title));
        // Visibility is set on both branches so a recycled holder never keeps the tag of an
        // earlier row.
        if (TextUtils.isEmpty(listBean.catname)) {
            infoHolder.tvTab.setVisibility(View.GONE);
        } else {
            infoHolder.tvTab.setVisibility(View.VISIBLE);
            infoHolder.tvTab.setText(listBean.catname);
        }
        infoHolder.tvTime.setText(listBean.dateline);

        infoHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is read on each tap, not at bind time, and falls back to an empty string
                // when none is stored.
                String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                String url = "https://www.portal.example/article/list.php?aid=" + listBean.aid + "&uid=" + uid;
                WebActivity.startWebActivity(mContext, url, -1, listBean.catname);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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

        InformationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
