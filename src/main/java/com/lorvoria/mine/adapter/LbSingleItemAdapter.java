/*
 * Shows a single-choice list of SingleSelectBean entries followed by one footer row holding a
 * button. getItemViewType and getItemCount together place the footer one position past the last
 * entry. An entry is marked chosen when its state is 1. Tapping an unchosen entry rewrites the
 * state of every entry, so exactly that one is 1, then redraws the whole list. The footer's
 * listener collects the chosen names, but the button itself is made invisible on every bind.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.mine.entity.SingleSelectBean;

import java.util.List;

public class LbSingleItemAdapter extends RecyclerView.Adapter {

    /**
     * Distinct from the default type 0 that RecyclerView returns for the ordinary rows.
     */
    private static final int FOOT_VIEW_TYPE = 2;

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<SingleSelectBean> list;

    public LbSingleItemAdapter(Context mContext, List<SingleSelectBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the index equal to the entry count. With 3 entries, positions 0 to 2
        // are rows and position 3 is the footer.
        if (position == list.size()) return FOOT_VIEW_TYPE;
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (FOOT_VIEW_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_foot_btn, viewGroup, false);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_select, viewGroup, false);
        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SingleViewHolder){
            SingleSelectBean bean = list.get(position);
            SingleViewHolder viewHolder = (SingleViewHolder) holder;
            viewHolder.tvName.setText(bean.name);
            // Only a state of exactly 1 shows the check icon. Any other value hides it.
            if (1 == bean.state) {
                viewHolder.ivConfirm.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivConfirm.setVisibility(View.GONE);
            }
            viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry that is already chosen does nothing, so a choice can be
                    // changed but not cleared. The loop compares each index with the position
                    // captured at bind time.
                    if (bean.state == 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i)list.get(i).state = 1;
                            else list.get(i).state = 0;
                        }
                        // A full refresh is needed because the previously chosen row elsewhere in
                        // the list must lose its check icon too.
                        notifyDataSetChanged();
                    }
                }
            });
        }
        if (holder instanceof  FootViewHolder){
            FootViewHolder viewHolder = (FootViewHolder) holder;
            viewHolder.tvBtn.setVisibility(View.INVISIBLE);
            viewHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the chosen names, each followed by a comma. A chosen entry named A
                    // gives "A,". When nothing is chosen the builder is empty, and the fixed
                    // fallback is used instead.
                    StringBuilder builder = new StringBuilder();
                    for (SingleSelectBean bean : list) {
                        if (1 == bean.state) {
                            builder.append(bean.name);
                            builder.append(",");
                        }
                    }
                    String result = builder.toString();
                    if (TextUtils.isEmpty(result)) result = "无,";
                    result.substring(0, result.length() - 1);
                }
            });
        }
    }

    public void setOnItemClickListenerListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer. A null list gives no rows at all, while an empty list gives
        // only the footer.
        return list == null ? 0 : list.size() + 1;
    }

    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_confirm)
        ImageView ivConfirm;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        FootViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void itemClick(String name);
    }
}
