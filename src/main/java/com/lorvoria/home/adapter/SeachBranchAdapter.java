/*
 * Lists branch entries from a list the caller supplies in item_branch_list rows, each showing a
 * colored type prefix with the branch name, a state label and a year. The adapter only renders
 * rows and reports taps. A row tap goes to OnItemClick with the entry and position, and a tap on
 * the delete area goes to OnDeleteClickLister with the entry id and position. Neither path changes
 * mList here, so the caller must update the list and notify the adapter.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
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
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

public class SeachBranchAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private View view;
    public OnItemClick mOnItemClick;
    private OnDeleteClickLister mDeleteClickListener;
    private List<BranchBean.ListBean> mList;

    public SeachBranchAdapter(Activity activity,  List<BranchBean.ListBean> list) {
        mActivity = activity;
        mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_branch_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final BranchBean.ListBean titBean = mList.get(position);
        String tag;
        // Only type "2" gets the first prefix; any other value, including null, gets the second.
        if ("2".equals(titBean.type)) {
            tag = "[达标支部]";
        } else {
            tag = "[示范支部]";
        }
        // For type "2" and zbname "X" the markup is the orange-colored prefix followed by X.
        // zbname is parsed as HTML too, so markup in a name is rendered, and a null name appends
        // the text "null".
        String text = "<font color='#ff6426'>" + tag + "</font>";
        String zbname = titBean.zbname;
        CharSequence charSequence = Html.fromHtml(text + zbname);
        viewHolder.from.setText(charSequence);
        // Only state "1" shows the gray save label; every other state shows the share label in
        // black.
        if ("1".equals(titBean.state)) {
            viewHolder.tvState.setText("保存");
            viewHolder.tvState.setTextColor(mActivity.getResources().getColor(R.color.gray));
        } else {
            viewHolder.tvState.setText("分享");
            viewHolder.tvState.setTextColor(mActivity.getResources().getColor(R.color.text_black));
        }
        // A null year renders as "null" before the suffix.
        viewHolder.time.setText(titBean.year + "年");
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClick) {
                    mOnItemClick.OnItem(titBean, position);
                }
            }
        });
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDeleteClickListener) {
                    // Passes the id string rather than the entry, together with the position
                    // captured when this row was bound.
                    mDeleteClickListener.onDeleteClick(titBean.id, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.state)
        TextView tvState;
        @BindView(R.id.llDelete)
        LinearLayout llDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void OnItem(BranchBean.ListBean titBean, int position);
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(String id, int position);
    }

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister mDeleteClickListener) {
        this.mDeleteClickListener = mDeleteClickListener;
    }
}
