/*
 * Shows interaction entries as item_interaction_list rows with a title, source tab, time,
 * applicant name and two action labels. Each action label is styled and made clickable from its
 * colour flag. A tap on an enabled label is forwarded to the matching listener interface, together
 * with the flag, the entry id and the row position. Callers register those listeners with the two
 * setters, and taps before registration are ignored.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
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
import com.lorvoria.mine.entity.InteractionListBean;

import java.util.List;

public class InteractionListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<InteractionListBean.ListBean> list;
    /**
     * Receives taps on the first action label. It is public but is normally set through
     * setOnItemOnLineClickListener, and null means taps are ignored.
     */
    public OnItemOnLineClick onItemOnLineClick;
    /**
     * Receives taps on the second action label. It is set through setOnItemOfflineClickListener.
     */
    public OnItemOfflineClick mOnItemOfflineClick;

    public InteractionListAdapter(Context context, List<InteractionListBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_interaction_list, viewGroup, false);
        return new InteractionListAdapter.InteractionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InteractionListBean.ListBean bean = list.get(position);
        // A null entry is skipped entirely, so none of the holder's views are touched for it.
        if (bean != null) {
            InteractionListViewHolder viewHolder = (InteractionListViewHolder) holder;
            viewHolder.tvTitle.setText(bean.title);
            // INVISIBLE is used instead of GONE, so an empty source still keeps its space and the
            // row layout does not shift.
            if (TextUtils.isEmpty(bean.ly)) viewHolder.tvTab.setVisibility(View.INVISIBLE);
            else {
                viewHolder.tvTab.setVisibility(View.VISIBLE);
            }
            // The text is set even when it is empty, so a recycled holder never keeps the previous
            // row's text.
            viewHolder.tvTab.setText(bean.ly);
            if (TextUtils.isEmpty(bean.time)) viewHolder.tvTime.setVisibility(View.INVISIBLE);
            else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            }
            viewHolder.tvTime.setText(bean.time);
            viewHolder.tvName.setText(bean.sqr);

            viewHolder.tvState1.setText(bean.but1);
            viewHolder.tvState2.setText(bean.but2);

            // A color1 of exactly "0" gives the disabled colour and no click. Any other value,
            // including null, enables the label with the active colour. For example, color1 "1" on
            // row 3 makes a tap call OnItemOnLine("1", id, 3).
            if ("0".equals(bean.color1)) {
                viewHolder.tvState1.setBackgroundColor(mContext.getResources().getColor(R.color.green_false));
                viewHolder.tvState1.setClickable(false);
            } else {
                viewHolder.tvState1.setBackgroundColor(mContext.getResources().getColor(R.color.green_true));
                viewHolder.tvState1.setClickable(true);
                viewHolder.tvState1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the one captured when this row was bound.
                        if (onItemOnLineClick != null)
                            onItemOnLineClick.OnItemOnLine(bean.color1, bean.id, position);
                    }
                });
            }

            // The second label follows the same rule on color2 and reports through the other
            // listener.
            if ("0".equals(bean.color2)) {
                viewHolder.tvState2.setBackgroundColor(mContext.getResources().getColor(R.color.green_false));
                viewHolder.tvState2.setClickable(false);
            } else {
                viewHolder.tvState2.setBackgroundColor(mContext.getResources().getColor(R.color.green_true));
                viewHolder.tvState2.setClickable(true);
                viewHolder.tvState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemOfflineClick != null)
                            mOnItemOfflineClick.onItemOffline(bean.color2, bean.id, position);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Its fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class InteractionListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state1)
        TextView tvState1;
        @BindView(R.id.tv_state2)
        TextView tvState2;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        InteractionListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemOnLineClick {
        /**
         * value is the tapped label's colour flag, id is the entry id, and postion is the adapter
         * position.
         */
        void OnItemOnLine(String value, String id, int postion);
    }

    public interface OnItemOfflineClick {
        void onItemOffline(String value, String id, int postion);
    }

    public void setOnItemOfflineClickListener(OnItemOfflineClick onItemOfflineClick) {
        this.mOnItemOfflineClick = onItemOfflineClick;
    }

    public void setOnItemOnLineClickListener(OnItemOnLineClick onItemOnLineClick) {
        this.onItemOnLineClick = onItemOnLineClick;
    }

}
