/*
 * Shows search results for answer and vote forms in item_index_history rows, and turns a tap on a
 * row into opening the matching web page or showing a short toast. The row's look and its click
 * action branch on the same entry fields. collection selects open versus ended, is marks done or
 * no permission, type picks answer versus vote wording, and end_view decides whether results can
 * be viewed. Rendering and click handling must stay in step whenever these codes change.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.SearchWjBean;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.ToastUtil;

import java.util.List;

public class SearchIndexAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchWjBean> list;

    public SearchIndexAdapter(Context context, List<SearchWjBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Static, so holders keep no reference to the adapter; all data reaches them through
     * onBindViewHolder.
     */
    static class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_back)
        TextView btnBack;
        @BindView(R.id.ll_result)
        LinearLayout llResult;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        InformationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_history, parent, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchWjBean listBean = list.get(position);
        InformationViewHolder viewHolder=(InformationViewHolder)holder;
        // Titles are parsed as HTML, so markup inside a title is rendered rather than shown
        // literally.
        viewHolder.tvTitle.setText(Html.fromHtml(listBean.title));
        viewHolder.tvTime.setText(listBean.pubtime);
        // For collection "1": is "1" shows the done label, is "10" shows no permission, and
        // anything else shows the action label. type "2" selects answer wording, any other type
        // vote wording. For example, is "0" with type "2" gives the answer button.
        if ("1".equals(listBean.collection)){
            viewHolder.btnBack.setBackgroundResource(R.drawable.tv_bg_blue);
            if ("1".equals(listBean.is)) {
                if ("2".equals(listBean.type)) {
                    viewHolder.btnBack.setText("已答题");
                } else {
                    viewHolder.btnBack.setText("已投票");
                }
            } else {
                if ("10".equals(listBean.is)) {
                    viewHolder.btnBack.setText("无权限");
                } else {
                    if ("2".equals(listBean.type)) {
                        viewHolder.btnBack.setText("答 题");
                    } else {
                        viewHolder.btnBack.setText("投 票");
                    }
                }

            }
            viewHolder.llResult.setVisibility(View.GONE);
        }else {
            viewHolder.btnBack.setBackgroundResource(R.drawable.tv_bg_green);
            viewHolder.btnBack.setText("已结束");
            if ("1".equals(listBean.end_view)) {
                viewHolder.llResult.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llResult.setVisibility(View.GONE);
            }
        }

        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(listBean.collection)) {
                    if (!"10".equals(listBean.is)) {
                        // The page URL carries the stored uid, or an empty string when none is
                        // saved, plus the entry id. The same URL opens for undone and done
                        // entries; only the title passed to WebActivity differs.
                        String url = "https://portal.example/article/exponent.php?uid=" + (String) SharedPreferencesUtils.getParam(mContext, "uid", "") + "&formid=" + listBean.id;
                        if (!"1".equals(listBean.is)) {
                            if ("2".equals(listBean.type)) {
                                WebActivity.startWebActivity(mContext, url, -10, "答题");
                            } else {
                                WebActivity.startWebActivity(mContext, url, -10, "投票");
                            }
                        } else {
                            if ("2".equals(listBean.type)) {
                                WebActivity.startWebActivity(mContext, url, -10, "已答题");
                            } else {
                                WebActivity.startWebActivity(mContext, url, -10, "已投票");
                            }
                        }
                    } else {
                        ToastUtil.showShort(mContext, "您没有权限");
                    }
                } else if ("2".equals(listBean.collection)) {
                    if ("1".equals(listBean.end_view)) {
                        // Ended entries open the detail page only when end_view is "1"; otherwise
                        // a toast says the results cannot be viewed.
                        String url = "https://portal.example/article/exponent_detail.php?uid=" + (String) SharedPreferencesUtils.getParam(mContext, "uid", "") + "&formid=" + listBean.id;
                        WebActivity.startWebActivity(mContext, url, -10, "民革指数详情");
                    } else {
                        ToastUtil.showShort(mContext,"投票已结束，不能查看结果");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

}
