/*
 * Shows a list of FamousMedicineBean entries in a RecyclerView, one inflated item_herbal_medicine
 * row each. onCreateViewHolder inflates a row and wraps it in MyViewHolder, whose constructor
 * binds the four child views. onBindViewHolder then fills them from the entry at the given
 * position. The adapter keeps the caller's list reference rather than a copy, so later changes to
 * that list show once the adapter is notified.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.FamousMedicineBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class HerbalMedicineAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FamousMedicineBean> listdatas;

    public HerbalMedicineAdapter(Context mContext, List<FamousMedicineBean> listdatas) {
        this.listdatas = listdatas;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_herbal_medicine, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder mholder = (MyViewHolder) holder;
        // Guards against a null or empty list, which getItemCount already reports as zero rows.
        if (listdatas != null && listdatas.size() > 0) {
            FamousMedicineBean user = listdatas.get(position);
            MyGlide.LoadPersonImg(mContext, user.phoneUrl, mholder.headImg);
            mholder.tvName.setText(user.userName);
            mholder.tvDescribe.setText(user.expertise);
            // The avatar drawable is chosen by name: one fixed name gets timg, and any other name,
            // including null, gets icon_yao. This runs right after the image load call above on
            // the same view.
            if ("槐枝".equals(user.userName)) {
                mholder.headImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.timg));
            } else {
                mholder.headImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_yao));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so a null list shows nothing instead
        // of throwing.
        if (listdatas != null && listdatas.size() != 0) {
            return listdatas.size();
        }
        return 0;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.ll_context)
        LinearLayout llContext;

        /**
         * ButterKnife.bind fills the annotated fields, which stay null until this runs.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
