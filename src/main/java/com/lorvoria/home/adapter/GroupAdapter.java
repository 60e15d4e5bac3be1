/*
 * Lists people from a search result as numbered member rows with avatar, name, field3 text and
 * company, and opens MienFixActivity for the tapped person. Rows are inflated from
 * item_group_member and bound through ButterKnife in ViewHolder. The avatar is loaded by
 * MyGlide.LoadPersonImg. A tap passes the person's uid and a from value of 2 in the intent.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.SearchPersonBean;
import com.lorvoria.home.view.activity.MienFixActivity;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchPersonBean.SearchBean> listData;

    public GroupAdapter(Context mContext, List<SearchPersonBean.SearchBean> listData) {
        // Held by reference, so row count and contents follow later changes to the list once the
        // adapter is notified.
        this.listData = listData;
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        if (null != listData && listData.size() > 0) {
            final SearchPersonBean.SearchBean searchBean = listData.get(position);
            // The shown number is one-based: position 0 shows 1, and position 9 shows 10.
            holder1.tvIndex.setText((position + 1) + "");
            holder1.tvUserName.setText(searchBean.getRealname());
            // field3 is written when non-empty and cleared otherwise, so a recycled row does not
            // keep the previous member's text.
            if (!TextUtils.isEmpty(searchBean.getField3())) {
                holder1.tvZhiwei.setText(searchBean.getField3());
            } else {
                holder1.tvZhiwei.setText("");
            }
            holder1.tvZx.setText(searchBean.getCompany());
            MyGlide.LoadPersonImg(mContext, searchBean.getPhoto(), holder1.headImg);
            // Each bind replaces the listener with one holding this row's searchBean, so a tap
            // opens the person the row currently shows.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MienFixActivity.class);
                    // from is put as an int extra, so the receiving activity has to read it as an
                    // int.
                    intent.putExtra("from", 2);
                    intent.putExtra("uid", searchBean.getUid());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (null != listData && listData.size() != 0) {
            count = listData.size();
        }
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_userName)
        TextView tvUserName;
        @BindView(R.id.tv_zhiwei)
        TextView tvZhiwei;
        @BindView(R.id.tv_zx)
        TextView tvZx;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
