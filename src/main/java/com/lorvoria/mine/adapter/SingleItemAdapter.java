/*
 * Shows a list of options in which one can be marked, plus a footer button after the last option.
 * Tapping an unmarked row marks it, clears every other row's state in the shared list, and redraws
 * the list. Tapping the footer collects the names of the marked entries into one comma-separated
 * string and passes it to the registered submit listener, if one is set.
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

public class SingleItemAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, whose state fields this adapter rewrites in place when a row is tapped.
     */
    private List<SingleSelectBean> list;
    private static final int FOOT_VIEW_TYPE = 2;

    private Context mContext;

    public SingleItemAdapter(Context context, List<SingleSelectBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {

        // The position just past the last entry is the footer. getItemCount adds one row to make
        // room for it.
        if (position == list.size())
            return FOOT_VIEW_TYPE;


        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (FOOT_VIEW_TYPE == viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_foot_btn, parent, false);
            return new FootViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_single_select, parent, false);
            return new SingleViewHolder(inflate);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SingleViewHolder) {

            // Only option rows read the list, because the footer position would be out of range.
            final SingleSelectBean singleSelectBean = list.get(position);

            SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
            singleViewHolder.tvName.setText(singleSelectBean.name);
            if (1 == singleSelectBean.state) {
                singleViewHolder.ivConfirm.setVisibility(View.VISIBLE);
            } else {
                singleViewHolder.ivConfirm.setVisibility(View.GONE);
            }

            singleViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a row whose state is already 1 changes nothing. Otherwise the
                    // tapped index becomes 1 and every other index becomes 0, leaving exactly one
                    // row marked.
                    if (0 == singleSelectBean.state) {
                        for (int i = 0; i < list.size(); i++) {
                            if (position == i) {
                                list.get(i).state = 1;
                            } else {
                                list.get(i).state = 0;
                            }
                        }

                        // The whole list is redrawn, because any other row may have lost its check
                        // mark.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.tvBtn.setVisibility(View.VISIBLE);
            footViewHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringBuilder sb=new StringBuilder();
                    // Names are joined with a trailing comma after each one. For example, marked
                    // "A" and "B" give "A,B,".
                    for(SingleSelectBean bean:list){
                        if(1==bean.state){
                            sb.append(bean.name);
                            sb.append(",");
                        }
                    }
                    String data=sb.toString();
                    // With nothing marked, a fixed placeholder followed by a comma is used, so
                    // that the substring below still has a trailing comma to remove.
                    data=TextUtils.isEmpty(data)?"无,":data;
                    // Drops the final comma, so "A,B," becomes "A,B".
                    data=data.substring(0,data.length()-1);
                    if(null!=onSubmitDataListener){
                        onSubmitDataListener.submit(data);
                    }
                }
            });
        }
    }

    /**
     * It may be null, in which case the footer tap builds the string but sends it nowhere.
     */
    private OnSubmitDataListener onSubmitDataListener;
    public void setOnSubmitDataListener(OnSubmitDataListener onSubmitDataListener) {
        this.onSubmitDataListener = onSubmitDataListener;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. A null list gives no rows at all, not even the footer.
        return list == null ? 0 : list.size() + 1;
    }


    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_confirm)
        ImageView ivConfirm;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        SingleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the comma-separated names of the marked entries, or the placeholder when none are
     * marked.
     */
    public interface OnSubmitDataListener{
        void submit(String data);
    }
}
