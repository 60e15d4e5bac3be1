/*
 * Shows a flat list of selectable names followed by one footer button, and reports the chosen
 * names to a listener. Each tap on a row toggles that bean's state between 0 and 1 and redraws
 * every row, so the checkmark follows state. The footer keeps no selection of its own. At submit
 * time it scans the shared list, joins the names whose state is 1 with commas and hands that
 * string to the listener, or shows a toast when nothing is chosen.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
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
import com.lorvoria.util.ToastUtil;

import java.util.List;

public class MultiItemAdapter extends RecyclerView.Adapter {

    /**
     * Footer type; normal rows use the base class's default type 0, so any value other than 0
     * keeps the two apart.
     */
    private static final int FOOT_VIEW_TYPE = 2;
    private Context mContext;
    private List<SingleSelectBean> list;
    private OnSubmitDataListener onSubmitDataListener;

    public MultiItemAdapter(Context mContext, List<SingleSelectBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the extra row after the last bean, so position list.size() never indexes
        // list.
        if (position == list.size()) {
            return FOOT_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (FOOT_VIEW_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_foot_btn, parent, false);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_select, parent, false);

        return new SingleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SingleViewHolder) {
            final SingleSelectBean singleSelectBean = list.get(position);
            SingleViewHolder singleHolder = (SingleViewHolder) holder;
            singleHolder.tvName.setText(singleSelectBean.name);
            // Only state 1 shows the checkmark; any other value hides it.
            if (1 == singleSelectBean.state) {
                singleHolder.ivConfirm.setVisibility(View.VISIBLE);
            } else {
                singleHolder.ivConfirm.setVisibility(View.GONE);
            }

            singleHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured position at bind time; notifyDataSetChanged below
                    // rebinds every row, so each listener is refreshed after a tap.
                    if (singleSelectBean.state == 0) {
                        list.get(position).state = 1;
                    } else {
                        list.get(position).state = 0;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            footHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder builder = new StringBuilder();
                    for (SingleSelectBean bean : list) {
                        // For names X, Y, Z with states 1, 0, 1 the builder holds "X,Z,", and the
                        // trailing comma is cut off below, giving "X,Z".
                        if (1 == bean.state) {
                            builder.append(bean.name);
                            builder.append(",");
                        }
                    }
                    String s = builder.toString();

                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShort(mContext, "请选择");
                    } else {
                        // s is non-empty here and ends with the comma appended after the last
                        // name, so dropping one character leaves just the joined names.
                        String s1 = s.substring(0, s.length() - 1);
                        if (onSubmitDataListener != null) {
                            onSubmitDataListener.submit(s1);
                        }
                    }

                }
            });

        }

    }

    //提交数据接口
    public interface OnSubmitDataListener {
        void submit(String data);
    }

    /**
     * Holds a single listener; a later call replaces it, and with none set a valid submit is
     * silently dropped.
     */
    public void setOnSubmitDataListener(OnSubmitDataListener onSubmitDataListener) {
        this.onSubmitDataListener = onSubmitDataListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; a null list shows nothing, not even the button.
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
}
