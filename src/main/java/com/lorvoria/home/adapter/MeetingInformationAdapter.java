/*
 * Lists article titles for a meeting, one row for each entry in the given list. onCreateViewHolder
 * always inflates the same row layout. onBindViewHolder writes the entry's title and, when the row
 * is clicked, passes the entry's aid to the registered listener, if there is one.
 */
package com.lorvoria.home.adapter;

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
import com.lorvoria.home.entity.MeetingBean;

import java.util.List;

public class MeetingInformationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter reads this list directly. A null list counts as empty in getItemCount.
     */
    List<MeetingBean.ListBean.List2Bean> mList2;
    public MeetingInformationAdapter(Context context, List<MeetingBean.ListBean.List2Bean> list) {
        this.mContext = context;
        this.mList2 = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every holder is an ArticleViewHolder, and the cast in
        // onBindViewHolder relies on this.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_information, parent,false);
        return new ArticleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder vh = (ArticleViewHolder) holder;
        // Final so the click listener can capture this entry and report its aid.
        final MeetingBean.ListBean.List2Bean bean = mList2.get(position);
        vh.tvReviewTitle.setText(bean.title);
        vh.llReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItenClickListener != null) {
                    // The listener is read when the click happens, so registering it after binding
                    // still works. With no listener, the click does nothing.
                    mOnItenClickListener.onItemClick(bean.aid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mList2==null || mList2.size() == 0 ? 0 :mList2.size();
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_review_title)
        TextView tvReviewTitle;
        @BindView(R.id.ll_review)
        LinearLayout llReview;

        ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the aid string reaches callers, not the whole entry.
     */
    public OnItenClickListener mOnItenClickListener;
    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.mOnItenClickListener = onItenClickListener;
    }
    public interface OnItenClickListener {
        void onItemClick(String aid);
    }
}
