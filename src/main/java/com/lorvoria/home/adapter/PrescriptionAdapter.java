/*
 * Shows a list of expert entries, one item_prescription row each, with the name, expertise and two
 * counts. onBindViewHolder marks the first row's zan count with a pressed icon and an orange
 * colour, and every other row with the plain icon and grey.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class PrescriptionAdapter extends RecyclerView.Adapter{
    private List<FamousMedicineBean> listdatas;
    private Context mContext;
    /**
     * This holds only the icon chosen during the current bind and is read again within the same
     * call.
     */
    private Drawable drawableLeft;

    public PrescriptionAdapter(Context mContext, List<FamousMedicineBean> results) {
        this.listdatas = results;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_prescription, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // With a null or empty list nothing is bound, which matches getItemCount returning 0 then.
        if (null != listdatas && listdatas.size() > 0) {
            FamousMedicineBean FamousMedicineBean = listdatas.get(position);
            myViewHolder.tvName.setText(FamousMedicineBean.userName);
            myViewHolder.tvOnline.setText(FamousMedicineBean.expertise);
            // The counts are turned into Strings because setText with an int would look the number
            // up as a resource id.
            myViewHolder.tvZan.setText(FamousMedicineBean.answerNum + "");
            myViewHolder.tvCai.setText(FamousMedicineBean.fabulous + "");
            // Both branches set the icon and colour, so a recycled row that once showed position 0
            // loses the highlight when it is rebound elsewhere.
            if(position==0){
                drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_zan_press);
                myViewHolder.tvZan.setTextColor(mContext.getResources().getColor(R.color.orage_back));
            }else {
                drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_zan);
                myViewHolder.tvZan.setTextColor(mContext.getResources().getColor(R.color.text_gray1));
            }
            myViewHolder.tvZan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            // The padding value is in pixels and separates the icon from the count text.
            myViewHolder.tvZan.setCompoundDrawablePadding(5);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_cai)
        TextView tvCai;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null or empty.
        if (null != listdatas && listdatas.size()!=0) {
            return listdatas.size();
        } else {
            return 0;
        }
    }
}
