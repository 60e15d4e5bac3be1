package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.qcloud.timchat_mg.model.SystemMessageModel;
import com.tencent.qcloud.timchat_mg.ui.ShowPicActivity;

import java.util.ArrayList;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<SystemMessageModel> mData;

    public SystemMessageAdapter(Context context, ArrayList<SystemMessageModel> data) {
        mData = data;
        this.context = context;
    }

    /**
     * Swaps in the new list, which replaces every row shown before.
     */
    public void updateData(ArrayList<SystemMessageModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the item layout's parameters
        // apply and RecyclerView adds the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_item_system_message, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The index is mirrored: with 5 messages, position 0 reads element 4 and position 4 reads
        // element 0.
        SystemMessageModel mSystemMessageModel = mData.get(mData.size() - 1 - position);
        // Each bind lets the row size itself to its content.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;


        // A non-empty pic1 or pic2 switches to the bubble layout and shows both image views; the
        // per-picture blocks below then hide whichever one is empty. All four visibilities are set
        // in both branches because rows are recycled.
        if ((mSystemMessageModel.getPic1()!=null&&!mSystemMessageModel.getPic1().equals(""))||(mSystemMessageModel.getPic2()!=null&&!mSystemMessageModel.getPic2().equals(""))) {//当包含图片时
            holder.system_message_bubbleLinearLayout.setVisibility(View.VISIBLE);
            holder.mTv.setVisibility(View.GONE);
            holder.system_message_pic1.setVisibility(View.VISIBLE);
            holder.system_message_pic2.setVisibility(View.VISIBLE);
        }else {
            holder.mTv.setVisibility(View.VISIBLE);
            holder.system_message_bubbleLinearLayout.setVisibility(View.GONE);
            holder.system_message_pic1.setVisibility(View.GONE);
            holder.system_message_pic2.setVisibility(View.GONE);
        }
        holder.system_message_date.setText(mSystemMessageModel.getDateline());
        holder.mTv.setText(mSystemMessageModel.getMessage());
        holder.mTv_linearLayout.setText(mSystemMessageModel.getMessage());

        if (mSystemMessageModel.getPic1() != null && !mSystemMessageModel.getPic1().equals("")) {
            holder.system_message_pic1.setVisibility(View.VISIBLE);
            Log.i("pic---", mSystemMessageModel.getPic1()+";"+mSystemMessageModel.getPic2());
            final String imagUrl;
            if (!mSystemMessageModel.getPic1().contains("http://") && !mSystemMessageModel.getPic1().contains("https://")) {
                imagUrl = "http://" + mSystemMessageModel.getPic1();
            } else {
                imagUrl = mSystemMessageModel.getPic1();
            }
            // Loads go through the application context, so they are not tied to the hosting
            // screen's lifecycle.
            Glide.with(BaseApplication.getContext()).load(imagUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.system_message_pic1);
            // A new listener is set on each bind, so a tap always opens the picture of the message
            // now in this row; the URL is captured as a final local.
            holder.system_message_pic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出窗口展示图片
                    if(!imagUrl.equals("")){
                        Intent intent=new Intent();
                        intent.putExtra("image",imagUrl);
                        intent.setClass(context , ShowPicActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            holder.system_message_pic1.setVisibility(View.GONE);
        }

        // Same handling as pic1: the scheme is filled in, the picture is loaded and made tappable,
        // and an empty pic2 hides its view.
        if (mSystemMessageModel.getPic2() != null && !mSystemMessageModel.getPic2().equals("")) {
            holder.system_message_pic2.setVisibility(View.VISIBLE);

            //缺少协议时补上http://
            final String imagUrl;
            if (!mSystemMessageModel.getPic2().contains("http://") && !mSystemMessageModel.getPic2().contains("https://")) {
                imagUrl = "http://" + mSystemMessageModel.getPic2();
            } else {
                imagUrl = mSystemMessageModel.getPic2();
            }
            Glide.with(BaseApplication.getContext()).load(imagUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.system_message_pic2);
            holder.system_message_pic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出窗口展示图片
                    if(!imagUrl.equals("")){
                        Intent intent =new Intent();
                        intent.putExtra("image",imagUrl);
                        intent.setClass(context , ShowPicActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            holder.system_message_pic2.setVisibility(View.GONE);
        }
        // Lets each image view resize to keep the loaded picture's aspect ratio.
        holder.system_message_pic1.setAdjustViewBounds(true);
        holder.system_message_pic2.setAdjustViewBounds(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the views of one row, looked up once when the row is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView mTv_linearLayout;
        TextView system_message_date;
        ImageView system_message_pic2;
        ImageView system_message_pic1;
        LinearLayout system_message_bubbleLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.system_message_detail);
            mTv_linearLayout = itemView.findViewById(R.id.system_message_detail_LinearLayout);
            system_message_date = itemView.findViewById(R.id.system_message_date);
            system_message_pic2 = itemView.findViewById(R.id.system_message_pic2);
            system_message_pic1 = itemView.findViewById(R.id.system_message_pic1);
            system_message_bubbleLinearLayout = itemView.findViewById(R.id.system_message_bubbleLinearLayout);//气泡背景
        }
    }
}
