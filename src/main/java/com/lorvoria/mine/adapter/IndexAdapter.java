/*
 * Lists ReadHistoryBean.ListBean rows, each with a title, an optional category tab, a time and a
 * status button. The button's colour and text depend on the collection, is and type2 values. Rows
 * whose collection is "1" are open and show blue action labels; all other rows show green 已结束 and
 * may show a result area. Tapping a row opens a WebActivity page or shows a toast, following the
 * same branches as the labels.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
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
import com.lorvoria.util.ToastUtil;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<ReadHistoryBean.ListBean> list;

    public IndexAdapter(Context mContext, List<ReadHistoryBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_history, parent, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReadHistoryBean.ListBean listBean = list.get(position);
        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;
        informationViewHolder.tvTitle.setText(listBean.title);
        // TextUtils.isEmpty is true for both null and "", so a missing category hides the tab
        // completely.
        if(TextUtils.isEmpty(listBean.catname)){
            informationViewHolder.tvTab.setVisibility(View.GONE);
        }else {
            informationViewHolder.tvTab.setVisibility(View.VISIBLE);
            informationViewHolder.tvTab.setText(listBean.catname);
        }
        informationViewHolder.tvTime.setText(listBean.time);

        // Only collection "1" counts as open; any other value, including null, gets the green 已结束
        // branch.
        if("1".equals(listBean.collection)){
            informationViewHolder.btnBack.setBackgroundResource(R.drawable.tv_bg_blue);
            // is "1" shows the finished label: type2 "2" gives 已答题, and every other type2 gives
            // 已投票.
            if("1".equals(listBean.is)){
                if("1".equals(listBean.type2)){
                    informationViewHolder.btnBack.setText("已投票");
                }else if("2".equals(listBean.type2)){
                    informationViewHolder.btnBack.setText("已答题");
                }else {
                    informationViewHolder.btnBack.setText("已投票");
                }

            }else if("10".equals(listBean.is)){
                // is "10" shows 无权限; a tap on such a row later shows a toast instead of opening a
                // page.
                informationViewHolder.btnBack.setText("无权限");
            }
            else {
                // Any other is value shows the action label: type2 "2" gives 答  题, and every other
                // type2 gives 投  票.
                if("2".equals(listBean.type2)){
                    informationViewHolder.btnBack.setText("答  题");
                }else if("1".equals(listBean.type2)){
                    informationViewHolder.btnBack.setText("投  票");
                }else {
                    informationViewHolder.btnBack.setText("投  票");
                }
            }

            // Open rows never show the result area. Both branches set its visibility because
            // holders are recycled.
            informationViewHolder.llResult.setVisibility(View.GONE);
        }else {
            informationViewHolder.btnBack.setBackgroundResource(R.drawable.tv_bg_green);
            informationViewHolder.btnBack.setText("已结束");
            // Ended rows show the result area only when end_view is "1".
            if ("1".equals(listBean.end_view)) {
                informationViewHolder.llResult.setVisibility(View.VISIBLE);
            } else {
                informationViewHolder.llResult.setVisibility(View.GONE);
            }
        }
        informationViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same fields as the labels above, so what a tap does matches the label
                // the row shows.
                if("1".equals(listBean.collection)){
                    if(!"10".equals(listBean.is)){
                        String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                        // The same form address is used for every open row; only the title passed
                        // to WebActivity changes.
                        String url = "https://www.portal.example/article/exponent.php?uid="+uid+
                                "&formid="+listBean.aid;

                        // The title follows the label: is "1" with type2 "2" gives 已答题, is "1"
                        // otherwise gives 已投票, and other values give 答题 or 投票.
                        if("1".equals(listBean.is)){
                            if("2".equals(listBean.type2)) {
                                WebActivity.startWebActivity(mContext, url, -10, "已答题");
                            }else {
                                WebActivity.startWebActivity(mContext, url, -10, "已投票");
                            }
                        }else {
                            if("2".equals(listBean.type2)) {
                                WebActivity.startWebActivity(mContext, url, -10, "答题");
                            }else {
                                WebActivity.startWebActivity(mContext, url, -10, "投票");
                            }
                }
            }else {
                        ToastUtil.showShort(mContext,"您没有权限");
            }
                }else if("2".equals(listBean.collection)){
                    // The result page opens only for collection "2" with end_view "1". An ended
                    // row whose collection is neither "1" nor "2" does nothing when tapped.
                    if ("1".equals(listBean.end_view)) {
                        String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                        String url = "https://www.portal.example/article/exponent_detail.php?uid=" + uid +
                                "&formid=" + listBean.aid;
                        WebActivity.startWebActivity(mContext, url, -10, "民革指数详情");

                    }else {
                        // Shown when the row is closed but end_view is not "1".
                        ToastUtil.showShort(mContext, "投票已结束，不能查看结果");
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    static class InformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_back)
        TextView btnBack;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.ll_result)
        LinearLayout llResult;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        InformationViewHolder(View view) {
            super(view);
            // Binds the fields from the row view as the holder is built, so every holder handed to
            // onBindViewHolder has them set.
            ButterKnife.bind(this, view);
        }
    }
}
