/*
 * Lists person entries in a RecyclerView with one layout per row. Each row shows a head image,
 * name, expertise, answer and like counts, and an online state that restyles the action button.
 * There is no click handling: onBindViewHolder only fills views from the element at the position.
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
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.FamousMedicineBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class FamousMedicineAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FamousMedicineBean> listdatas;

    public FamousMedicineAdapter(Context mContext, List<FamousMedicineBean> listdatas) {
        this.listdatas = listdatas;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_famous_medicine, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        if (null != listdatas && listdatas.size() > 0) {
            FamousMedicineBean bean = listdatas.get(position);
            // The head image is loaded by address through MyGlide. The counts get fixed suffixes,
            // so answerNum 5 reads 5已解答 (answered) and fabulous 3 reads 3赞 (likes).
            MyGlide.LoadPersonImg(mContext, bean.phoneUrl, myHolder.headImg);
            myHolder.tvName.setText(bean.userName);
            myHolder.tvExpertise.setText(bean.expertise);
            myHolder.tvAnswerNum.setText(bean.answerNum + "已解答");
            myHolder.tvFabulous.setText(bean.fabulous + "赞");
            // Only the exact text 在线 (online) counts as online, giving a green status, a red
            // button and ask-online text. Any other value, null included, gives a gray status, a
            // blue button and leave-a-message text. Every branch sets all three button properties
            // because rows are reused.
            if ("在线".equals(bean.online)) {
                myHolder.tvOnline.setTextColor(mContext.getResources().getColor(R.color.tv_green));
                myHolder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.main_back));
                myHolder.tvBtn.setBackgroundResource(R.drawable.text_bg_red);
                myHolder.tvBtn.setText("在线提问");
            } else {
                myHolder.tvOnline.setTextColor(mContext.getResources().getColor(R.color.gray));
                myHolder.tvBtn.setTextColor(mContext.getResources().getColor(R.color.color_blue_light));
                myHolder.tvBtn.setBackgroundResource(R.drawable.text_bg_blue);
                myHolder.tvBtn.setText("请留言");
            }
            // The raw online value is shown as the status text in both cases.
            myHolder.tvOnline.setText(bean.online);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows, so binding never runs.
        if (null != listdatas) {
            if (listdatas.size() != 0) {
                return listdatas.size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.tv_expertise)
        TextView tvExpertise;
        @BindView(R.id.tv_answerNum)
        TextView tvAnswerNum;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;
        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
