/*
 * Shows group headers and selectable entries in one RecyclerView, followed by a footer button that
 * submits the selection. Tapping a header named "中央", "省级", "市级" or "支部" inserts the matching
 * group (list1 to list4) right after it, and tapping again removes it; the header's state records
 * which way it is. Entry taps toggle state on the bean itself, and the inserted entries are the
 * same bean objects held in list1 to list4, so the footer reads those four lists directly to build
 * the comma-joined result. An entry named "无" with state 1 overrides everything, and the footer
 * then submits only that name.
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
import com.lorvoria.mine.entity.MultiBean;
import com.lorvoria.util.ToastUtil;

import java.util.List;

public class MultiAdapter extends RecyclerView.Adapter {

    /**
     * Footer and header view types; ordinary entries use the base class's default type 0, so these
     * values must stay distinct from 0 and from each other.
     */
    private static final int FOOT_VIEW_TYPE = 5;
    private static final int HEADER_VIEW_TYPE = 6;
    private Context mContext;
    /**
     * The rows on screen, mutated in place as groups are inserted and removed; it is the caller's
     * own list object, not a copy.
     */
    private List<MultiBean> mList;
    /**
     * Entry groups inserted under the headers "中央", "省级", "市级" and "支部" in that order; the footer
     * reads their states even while a group is collapsed.
     */
    private List<MultiBean> list1;
    private List<MultiBean> list2;
    private List<MultiBean> list3;
    private List<MultiBean> list4;
    private OnSubmitDataListener onSubmitDataListener;

    public MultiAdapter(Context mContext, List<MultiBean> mList, List<MultiBean> list1,
                        List<MultiBean> list2, List<MultiBean> list3, List<MultiBean> list4) {
        this.mContext = mContext;
        this.mList = mList;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
    }

    @Override
    public int getItemViewType(int position) {
        // The row after the last bean is the footer, so mList is never indexed at mList.size().
        // Beans with type 0 are headers, and any other type is an ordinary entry.
        if (position == mList.size()) {
            return FOOT_VIEW_TYPE;
        }
        if (mList.get(position).type == 0) {
            return HEADER_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (HEADER_VIEW_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(view);
        }
        if (FOOT_VIEW_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_foot_btn, parent, false);
            return new FootViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_select, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvHeader.setText(mList.get(position).name);
            // The header checkmark appears only on a "无" header in state 1; an expanded group
            // header keeps it hidden.
            if (mList.get(position).state == 1) {
                if ("无".equals(mList.get(position).name)) {
                    headerHolder.top_confirm.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.top_confirm.setVisibility(View.GONE);
                }
            } else {
                if ("无".equals(mList.get(position).name)) {
                    headerHolder.top_confirm.setVisibility(View.GONE);
                } else {
                    headerHolder.top_confirm.setVisibility(View.GONE);
                }
            }

            headerHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when this row was bound. The notifyItemRangeChanged
                    // calls below rebind the rows after an insert or removal so that their
                    // listeners hold current positions.
                    MultiBean multiBean = mList.get(position);
                    String name = multiBean.name;
                    if (multiBean.state == 0) {  //添加一级，二级，三季
                        multiBean.state = 1;
                        switch (name) {
                            case "中央":
                                // With the header at position 0 and list1 holding 3 beans, the
                                // beans take positions 1 to 3 and every later row moves down by 3.
                                // The rows from 1 onward, footer included, are then rebound so
                                // their click listeners capture their new positions.
                                mList.addAll(position + 1, list1);
                                notifyItemRangeInserted(position + 1, list1.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "省级":
                                mList.addAll(position + 1, list2);
                                notifyItemRangeInserted(position + 1, list2.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "市级":
                                mList.addAll(position + 1, list3);
                                notifyItemRangeInserted(position + 1, list3.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "支部":
                                mList.addAll(position + 1, list4);
                                notifyItemRangeInserted(position + 1, list4.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            // Choosing "无" sets state 1 on every entry named "无" and 0 on all
                            // other non-header entries in mList. Groups already inserted stay in
                            // the list, and their headers keep reading expanded.
                            // Any row may change, so the whole list is refreshed.
                            case "无":
                                for (MultiBean bean : mList) {
                                    if ("无".equals(bean.name)) {
                                        bean.state = 1;
                                    } else if (bean.type != 0) {
                                        bean.state = 0;
                                    }
                                }
                                notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {  //删除一级，二级，三季
                        // Collapse assumes the group still sits directly after the header, where
                        // expand placed it. removeAll drops every mList entry equal to a bean of
                        // the group, and the removal is reported as the group-size rows after
                        // position.
                        multiBean.state = 0;
                        switch (name) {
                            case "中央":
                                mList.removeAll(list1);
                                notifyItemRangeRemoved(position + 1, list1.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "省级":
                                mList.removeAll(list2);
                                notifyItemRangeRemoved(position + 1, list2.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "市级":
                                mList.removeAll(list3);
                                notifyItemRangeRemoved(position + 1, list3.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "支部":
                                mList.removeAll(list4);
                                notifyItemRangeRemoved(position + 1, list4.size());
                                notifyItemRangeChanged(position + 1, mList.size() - position);
                                break;
                            case "无":
                                // Deselecting "无" from its header only clears its state and
                                // redraws that row; no entries are removed.
                                notifyItemChanged(position);
                                break;

                            // Headers with other names only flip state, with no insert, removal or
                            // redraw.
                            default:
                                break;
                        }
                    }
                }
            });

        }

        if (holder instanceof NormalViewHolder) {
            final MultiBean bean = mList.get(position);
            NormalViewHolder normalHolder = (NormalViewHolder) holder;
            normalHolder.tvName.setText(bean.name);

            // State 0 hides the checkmark, and any other value shows it.
            if (bean.state == 0) {
                normalHolder.ivConfirm.setVisibility(View.GONE);
            } else {
                normalHolder.ivConfirm.setVisibility(View.VISIBLE);
            }

            normalHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.state == 0) {
                        mList.get(position).state = 1;
                    } else {
                        mList.get(position).state = 0;
                    }
                    // Every entry tap also sets the last bean in mList to state 0. It then redraws
                    // all rows so that the checkmarks and the captured positions are current.
                    mList.get(mList.size() - 1).state = 0;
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
                    for (MultiBean bean : mList) {
                        // A selected "无" takes precedence: if one is found the builder is
                        // non-empty and the four group lists are not read.
                        if ("无".equals(bean.name) && bean.state == 1) {
                            builder.append(bean.name);
                            builder.append(",");
                        }
                    }
                    if (TextUtils.isEmpty(builder)) {

                        // The group lists are read instead of mList, so entries selected in a
                        // collapsed group are still submitted. list1 names go in bare, and the
                        // other lists add the suffix "(省级)", "(市级)" or "(支部)".
                        for (MultiBean bean : list1) {
                            if (bean.state == 1) {
                                builder.append(bean.name);
                                builder.append(",");
                            }
                        }

                        for (MultiBean bean : list2) {
                            if (1 == bean.state) {
                                builder.append(bean.name + "(省级)");
                                builder.append(",");
                            }
                        }

                        for (MultiBean bean : list3) {
                            if (1 == bean.state) {
                                builder.append(bean.name + "(市级)");
                                builder.append(",");
                            }
                        }

                        for (MultiBean bean : list4) {
                            if (1 == bean.state) {
                                builder.append(bean.name + "(支部)");
                                builder.append(",");
                            }
                        }

                    }

                    // Example: list1 has "A" selected and list3 has "B" selected, so s is
                    // "A,B(市级)," and the submitted string is "A,B(市级)".
                    String s = builder.toString();

                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShort(mContext, "数据不能为空");
                    } else {
                        // s ends with a comma here, so dropping the last character leaves only the
                        // joined names. With no listener set, the result is discarded.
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
        /**
         * Receives the selected names joined by commas, with no trailing comma; it is called only
         * when at least one name was selected.
         */
        void submit(String data);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops submissions from being
     * delivered.
     */
    public void setOnSubmitDataListener(OnSubmitDataListener onSubmitDataListener) {
        this.onSubmitDataListener = onSubmitDataListener;
    }

    @Override
    public int getItemCount() {
        // One row more than mList for the footer; a null list yields no rows at all, not even the
        // footer.
        return mList == null ? 0 : mList.size() + 1;
    }


    /**
     * Header row views; ButterKnife.bind fills the three fields through
     * MultiAdapter$HeaderViewHolder_ViewBinding.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;
        @BindView(R.id.top_confirm)
        ImageView top_confirm;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Ordinary entry row, sharing the item_single_select layout with MultiItemAdapter's rows.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_confirm)
        ImageView ivConfirm;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Footer row holding only the submit button.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_btn)
        TextView tvBtn;


        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
