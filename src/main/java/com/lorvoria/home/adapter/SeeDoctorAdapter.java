/*
 * Lists FamousMedicineBean entries in a RecyclerView, one item_see_doctor row each. Each row shows
 * the expertise and two counters with fixed suffixes. The list is kept by reference, and its size
 * alone decides getItemCount.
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
import com.lorvoria.home.entity.FamousMedicineBean;

import java.util.List;

public class SeeDoctorAdapter extends RecyclerView.Adapter {
    private List<FamousMedicineBean> listdatas;
    private Context mContext;

    /**
     * The list is stored as given, so changes the caller makes later show up after the adapter is
     * notified.
     */
    public SeeDoctorAdapter(Context mContext,List<FamousMedicineBean> listdatas) {
        this.listdatas=listdatas;
        this.mContext=mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_see_doctor,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder=(MyViewHolder) holder;
        // When the list is null or empty, nothing is filled and the row keeps its inflated texts.
        // getItemCount reports 0 in that case anyway.
        if (listdatas!=null&&listdatas.size()>0){
            FamousMedicineBean bean=listdatas.get(position);
            myHolder.tvExpertise.setText(bean.expertise);
            // answerNum gets the 看 suffix and fabulous gets 回答, e.g. answerNum 12 shows "12看".
            myHolder.tvAnswerNum.setText(bean.answerNum+"看");
            myHolder.tvFabulous.setText(bean.fabulous+"回答");
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        if (listdatas!=null&&listdatas.size()!=0){
            return listdatas.size();
        }else {
            return 0;
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * SeeDoctorAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_expertise)
        TextView tvExpertise;
        @BindView(R.id.tv_answerNum)
        TextView tvAnswerNum;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
