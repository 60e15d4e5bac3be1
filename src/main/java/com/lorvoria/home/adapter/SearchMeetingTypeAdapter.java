/*
 * Shows a single-choice list of meeting types with one footer button that reports the choice. The
 * entries' state field holds the selection: a row tap sets its entry to 1 and every other entry to
 * 0, then redraws, and the footer tap hands each entry with state 1 to the registered listener.
 * The item count is the list size plus one, so the footer sits at the index equal to the list
 * size.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.TabDataBean;

import java.util.List;

public class SearchMeetingTypeAdapter extends RecyclerView.Adapter {
    /**
     * View type for the footer row; normal rows keep the default type returned by the base
     * adapter, which is 0.
     */
    private static final int FOOT_VIEW_TYPE = 2;//最后一个特殊的条目

    private Context mContext;
    private List<TabDataBean.ListBean> mList;
    private OnSubmitDataListener onSubmitDataListener;

    public SearchMeetingTypeAdapter(Context context, List<TabDataBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the extra slot past the last entry: with three entries, positions 0-2 are
        // rows and position 3 is the footer.
        if (position == mList.size()) {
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
            SingleViewHolder singleHolder = (SingleViewHolder) holder;

            singleHolder.tvName.setText(mList.get(position).name);
            // State 1 marks the chosen entry; any other value hides the check mark, which also
            // resets it on recycled holders.
            if (1 == mList.get(position).state) {
                singleHolder.ivConfirm.setVisibility(View.VISIBLE);
            } else {
                singleHolder.ivConfirm.setVisibility(View.GONE);
            }

            //设置点击事件
            singleHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //只能点击一个
                    if (0 == mList.get(position).state) {
                        // This loop runs only when the tapped row isn't already chosen, so tapping
                        // it again changes nothing and a choice can be switched but not cleared.
                        for (int j = 0; j < mList.size(); j++) {
                            if (position == j) {
                                mList.get(j).state = 1;
                            } else {
                                mList.get(j).state = 0;
                            }
                        }
                        // A full refresh is needed because the previously checked row, wherever it
                        // is in the list, must lose its check mark too.
                        notifyDataSetChanged();
                    }
                }
            });

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击可提交数据
                    for (TabDataBean.ListBean bean : mList) {
                        // Each entry with state 1 gets its own submit call, so nothing is sent
                        // when no row is chosen.
                        if (1 == bean.state) {
                            if (onSubmitDataListener != null)
                                onSubmitDataListener.submit(bean.name, bean.id);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows and no footer; an empty list still yields one item, the
        // footer alone.
        return mList == null ? 0 : mList.size() + 1;
    }

    public void setOnSubmitDataListener(OnSubmitDataListener onSubmitDataListener) {
        this.onSubmitDataListener = onSubmitDataListener;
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

    public interface OnSubmitDataListener {
        void submit(String name, String id);
    }
}
