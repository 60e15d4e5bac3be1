/*
 * Lists attendance entries, one row per OnceAttendanceBean.List2Bean. Each row shows an avatar
 * loaded through MyGlide, two names and one of two sign-in labels, and every row uses the same
 * layout and holder.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.OnceAttendanceBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class CheckAttendanceAdapter extends RecyclerView.Adapter {

    private List<OnceAttendanceBean.List2Bean> listDatas;
    private Context mContext;

    public CheckAttendanceAdapter(Context mContext, List<OnceAttendanceBean.List2Bean> list) {
        this.mContext = mContext;
        this.listDatas = list;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_checkattendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OnceAttendanceBean.List2Bean bean = listDatas.get(position);
        // A null entry in the list is skipped, so the row's views are left as they were.
        if (bean != null) {
            MyGlide.LoadPersonImg(mContext, bean.photo, myViewHolder.ivIcon);
            myViewHolder.tvMeettingName.setText(bean.name);
            myViewHolder.tvUserName.setText(bean.username);
            // A type of 1 shows okSingIn and hides notSingIn, and any other value, for example 0,
            // does the reverse. Both are set each time, so a reused holder never shows both
            // labels.
            if (1 == bean.type) {
                myViewHolder.notSingIn.setVisibility(View.GONE);
                myViewHolder.okSingIn.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.notSingIn.setVisibility(View.VISIBLE);
                myViewHolder.okSingIn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. onCreateViewHolder ignores the
        // value and inflates the same layout, but a holder is then reused only for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0.
        return listDatas != null && listDatas.size() != 0 ? listDatas.size() : 0;
    }

    /**
     * The class is not static, so each holder keeps a reference to its adapter. ButterKnife fills
     * the fields when the holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_userName)
        TextView tvUserName;
        @BindView(R.id.tv_meettingName)
        TextView tvMeettingName;
        @BindView(R.id.ok_sing_in)
        TextView okSingIn;
        @BindView(R.id.not_sing_in)
        TextView notSingIn;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
