/*
 * Lists branch entries in a RecyclerView with one layout per row, showing each entry's zbname and
 * year. Row clicks go to the listener set through setOnItemClickListener, which receives the bound
 * list element.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.BranchBean;

import java.util.List;

public class ExampleBranchAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    private List<BranchBean.ListBean> mList;

    public ExampleBranchAdapter(Context activity, List<BranchBean.ListBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_branch, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder myHolder = (ViewHolder) holder;
        BranchBean.ListBean titBean = mList.get(position);

        myHolder.tvName.setText(titBean.zbname);
        // The year gets the 年 (year) suffix, so 2020 is shown as 2020年.
        myHolder.tvYear.setText(titBean.year + "年");
        // Each bind replaces the row's previous listener, so a recycled row always reports its
        // current element. mOnItemClick is read at click time, so the listener may be set after
        // binding, and clicks are ignored while it is null.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnItem(titBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called and never touches
        // mList.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_year)
        TextView tvYear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClick {
        void OnItem(BranchBean.ListBean titBean);
    }

    public OnItemClick mOnItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }


}
