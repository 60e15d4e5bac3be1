/*
 * Displays ArticleCheckBean rows with a title and a line holding the creation time and creator.
 * Tapping a row opens the article in WebActivity, with the uid read at tap time. A row whose state
 * is "2" shows two buttons that report a status and the aid to the registered OnBtnClickListener.
 * Any other state shows one read-only label instead. The adapter keeps the caller's list by
 * reference, so the caller changes that list and then notifies the adapter.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.mine.entity.ArticleCheckBean;
import com.lorvoria.util.SharedPreferencesUtils;

import java.util.List;

public class ArticleCheckAdapter extends RecyclerView.Adapter{
   private Context mContext;
   private List<ArticleCheckBean> list;
    private OnBtnClickListener onBtnClickListener;
    private static final int VIEW_TYPE = -1;

    public ArticleCheckAdapter(Context mContext, List<ArticleCheckBean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * Returns VIEW_TYPE only when the list is empty, but getItemCount is 0 then, so no row is ever
     * created with that type.
     */
    @Override
    public int getItemViewType(int position) {
        if(list.size() <= 0){
            return VIEW_TYPE;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_artice_check, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ArticleCheckBean articleCheckBean = list.get(position);
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
        articleViewHolder.tvTitle.setText(articleCheckBean.title);
        articleViewHolder.tvTime.setText("创建时间："+articleCheckBean.dateline + " 创建人：" + articleCheckBean.realname);
        articleViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is read when the row is tapped, not when it is bound, so the value
                // stored at that moment is used.
                String uid = (String) SharedPreferencesUtils.getParam(mContext, "uid", "");
                // The page address is built from the row's aid and the current uid.
                String url = "https://www.portal.example/article/list.php?aid="+articleCheckBean.aid +
                        "&uid=" + uid + "&type=1";

                WebActivity.startWebActivity(mContext, url, -1, "文章详情");
            }
        });

        // Holders are recycled, so both containers get their visibility set on every bind;
        // otherwise a reused row could show the wrong set of controls.
        if("2".equals(articleCheckBean.state)){
            articleViewHolder.llTwo.setVisibility(View.VISIBLE);
            articleViewHolder.llOne.setVisibility(View.GONE);
            articleViewHolder.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBtnClickListener != null){
                        // The back button reports status "1"; nothing happens if no listener is
                        // registered.
                        onBtnClickListener.onBtnClick("1",articleCheckBean.aid);
                    }

                }
            });
            articleViewHolder.btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBtnClickListener != null){
                        // The commit button reports status "0".
                        onBtnClickListener.onBtnClick("0",articleCheckBean.aid);
                    }
                }
            });
        }else {
            articleViewHolder.llTwo.setVisibility(View.GONE);
            articleViewHolder.llOne.setVisibility(View.VISIBLE);
            // State "0" shows 已退回; any other value except "2", including null, shows 已发布.
            articleViewHolder.btn.setText("0".equals(articleCheckBean.state)?"已退回":"已发布");

        }
    }
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Receives the status string ("1" for back, "0" for commit) and the article's aid.
     */
    public interface OnBtnClickListener{
        void onBtnClick(String status,String aid);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_back)
        TextView btnBack;
        @BindView(R.id.btn_commit)
        TextView btnCommit;
        @BindView(R.id.ll_two)
        LinearLayout llTwo;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.ll_one)
        LinearLayout llOne;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ArticleViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view, so they are ready before the first
            // bind.
            ButterKnife.bind(this, view);
        }
    }
}
