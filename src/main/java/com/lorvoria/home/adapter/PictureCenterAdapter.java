/*
 * Shows a list of picture entries in three row layouts chosen by position, where every second and
 * third item of each group of three gets a three-picture layout. getItemViewType picks the layout
 * number, onCreateViewHolder inflates the matching row and holder, and onBindViewHolder fills in
 * the title, images, date, count and views, then wires a click to the OnItemClick listener. The
 * list and context come from the constructor and are read on every call, and the listener may be
 * set at any time.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lorvoria.home.entity.PictureCenterBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class PictureCenterAdapter extends RecyclerView.Adapter{
    /**
     * Both values differ from the 0 that the base adapter returns, so the default type never
     * collides with a three-picture type.
     */
    private final int THREE_TYPE = 3;//三张图 左侧一张大图
    private final int THREE_RIGHT_TYPE = 2;//三张图 右侧一张大图
    /**
     * The caller's list is stored by reference, so changes to it show up once the adapter is told
     * to refresh.
     */
    private List<PictureCenterBean> pictureCenterBeanList;
    private Context mContext;
    /**
     * This may stay null, and every click handler checks it before calling.
     */
    public OnItemClick mOnItemClick;

    public interface OnItemClick{
        void OnItem(PictureCenterBean Bean,int position);
    }
    public void setOnItemClickListener(OnItemClick mOnItemClick){
        this.mOnItemClick = mOnItemClick;
    }

    public PictureCenterAdapter(Context context, List<PictureCenterBean> list) {
        this.mContext = context;
        this.pictureCenterBeanList = list;
    }
    /**
     * Uses a three-picture layout only when the bean has at least three pictures. For example,
     * position 4 gives (4+1)%3 == 2 and so THREE_RIGHT_TYPE, while position 5 gives 6%3 == 0 and
     * so THREE_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        PictureCenterBean pictureCenterBean = pictureCenterBeanList.get(position);
        if (pictureCenterBean.pics != null && (pictureCenterBean.pics.size()>2) && ((position+1) % 3 == 0)) {//第三个item
            return THREE_TYPE;//显示三张图 左侧一张大图 模型
        }else if(pictureCenterBean.pics != null && (pictureCenterBean.pics.size()>2) && ((position+1) % 3 == 2)){//第2个item
            return THREE_RIGHT_TYPE;//显示三张图 右侧一张大图
        }
        // Beans with fewer than three pictures, or those at positions 0, 3, 6 and so on, fall
        // through to the default type 0 and use the plain row.
        return super.getItemViewType(position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(THREE_TYPE == viewType){//第3张
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three, parent,false);
            return new ThreeViewHolder(view);
        }else if(THREE_RIGHT_TYPE == viewType){//第2张
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three_right, parent,false);
            return new ThreeRightViewHolder(view);
        }else{//第 1 4 7张图
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
            return new NormalViewHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PictureCenterBean pictureCenterBean = pictureCenterBeanList.get(position);
        // The three checks are not chained with else, but a holder is exactly one of the three
        // classes, so at most one branch runs. A null bean or null picture list leaves the holder
        // unchanged.
        if(holder instanceof NormalViewHolder && pictureCenterBean != null && pictureCenterBean.pics != null){
            //第 1 4 7张图
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.tvPicTitle.setText(pictureCenterBean.homename);//标题
            // A plain row can carry an empty picture list, so the image is cleared rather than
            // left showing a picture from a recycled row.
            if (!pictureCenterBean.pics.isEmpty()) {
                MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(0).pic,normalViewHolder.iv);
            } else {
                normalViewHolder.iv.setImageDrawable(null);
            }
            normalViewHolder.tvTime.setText(pictureCenterBean.date);
            // Appending "" passes a String, because setText with an int would treat the number as
            // a resource id.
            normalViewHolder.tvNum.setText(pictureCenterBean.num + "");
            normalViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv );
            // In the plain row only the image is clickable, and the listener gets the bean and
            // position captured at bind time.
            normalViewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClick != null){
                        mOnItemClick.OnItem(pictureCenterBean,position);
                    }
                }
            });
        }

         // This holder is only created for type 3, which getItemViewType returns only when the
         // bean has at least three pictures, so indices 0 to 2 exist.
         if(holder instanceof ThreeViewHolder && pictureCenterBean != null && pictureCenterBean.pics != null){
            //第3张图 左侧一张大图 模型
            ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
            threeViewHolder.tvPicTitle.setText(pictureCenterBean.homename);//标题
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(1).pic,threeViewHolder.rightIv1);//右侧第1个
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(2).pic,threeViewHolder.rightIv2);//右侧第2个
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(0).pic,threeViewHolder.rightIv3);//右侧第3个
            threeViewHolder.tvTime.setText(pictureCenterBean.date);
            threeViewHolder.tvNum.setText(pictureCenterBean.num + "");
            threeViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv );
             threeViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(mOnItemClick != null){
                         mOnItemClick.OnItem(pictureCenterBean,position);
                     }
                 }
             });
        }

          // The same three-picture guarantee holds here through type 2, so the bean's pictures go
          // to the three slots in their original order.
          if(holder instanceof ThreeRightViewHolder && pictureCenterBean != null && pictureCenterBean.pics != null){
            //第2张图 右侧一张大图
            ThreeRightViewHolder threeRightViewHolder = (ThreeRightViewHolder) holder;
            threeRightViewHolder.tvPicTitle.setText(pictureCenterBean.homename);//标题
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(0).pic,threeRightViewHolder.leftIv1);//左侧第1个
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(1).pic,threeRightViewHolder.leftIv2);//左侧第2个
            MyGlide.LoadNormalImg(mContext,pictureCenterBean.pics.get(2).pic,threeRightViewHolder.leftIv3);//左侧第3个
             threeRightViewHolder.tvTime.setText(pictureCenterBean.date);
            threeRightViewHolder.tvNum.setText(pictureCenterBean.num + "");
            threeRightViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv );
             threeRightViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(mOnItemClick != null){
                         mOnItemClick.OnItem(pictureCenterBean,position);
                     }
                 }
             });
        }
    }

    /**
     * 正常的 1 4 7张图
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.iv_num)
        ImageView ivNum;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_views)
        TextView tvViews;
        /**
         * Each holder constructor binds its annotated fields to the row at once, so the fields are
         * set before onBindViewHolder uses them.
         */
        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 3 6 9张图 三个趴
     */
    static class ThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_iv_1)//3 6 9张图 左侧一张大图
        ImageView rightIv1;
        @BindView(R.id.right_iv_2)
        ImageView rightIv2;
        @BindView(R.id.right_iv_3)
        ImageView rightIv3;
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.iv_num)
        ImageView ivNum;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.ll_pic)
        LinearLayout llPic;
        ThreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * 2 5 8张图 三个趴
     */
    static class ThreeRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_iv_1)
        ImageView leftIv1;
        @BindView(R.id.left_iv_2)
        ImageView leftIv2;
        @BindView(R.id.left_iv_3)
        ImageView leftIv3;
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.iv_num)
        ImageView ivNum;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.ll_pic)
        LinearLayout llPic;
        ThreeRightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return pictureCenterBeanList == null ? 0 : pictureCenterBeanList.size();
    }
}
