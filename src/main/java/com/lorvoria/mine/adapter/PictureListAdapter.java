/*
 * Shows reading-history picture entries in a RecyclerView using one of three row layouts.
 * getItemViewType picks a layout from the entry's image count and its position, onCreateViewHolder
 * inflates the matching layout into a holder, and onBindViewHolder fills in the title, images,
 * date, image count and view count. Tapping an entry opens the picture detail screen, adds one to
 * that entry's view count in the shared list, and asks the RecyclerView to redraw that row.
 */
package com.lorvoria.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.mine.entity.ReadHistoryBean;
import com.lorvoria.util.MyGlide;

import java.util.List;

public class PictureListAdapter extends RecyclerView.Adapter {
    private final int THREE_TYPE = 3;//3张图样式
    private final int THREE_RIGHT_TYPE = 2;//3张图样式图片在右边


    /**
     * Used both to inflate rows and to start the detail activity, so it must be able to launch
     * activities.
     */
    private Context mContext;
    /**
     * The caller's list is held by reference, so changes to view counts made on click are visible
     * outside the adapter.
     */
    private List<ReadHistoryBean.ListBean> pictureCenterBeanList;

    public PictureListAdapter(Context mContext, List<ReadHistoryBean.ListBean> pictureCenterBeanList) {
        this.mContext = mContext;
        this.pictureCenterBeanList = pictureCenterBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with three or more images alternate by position. The entry at position 1 gives
        // (1+1)%3 == 2, so it uses the right layout. The entry at position 2 gives 3%3 == 0, so it
        // uses the three layout. The entry at position 0 gives 1 and falls through to the normal
        // layout.
        ReadHistoryBean.ListBean pictureCenterBean = pictureCenterBeanList.get(position);
        if (pictureCenterBean.pics != null && pictureCenterBean.pics.size() >2){
            if ((position + 1) % 3 == 0) {
                //3的倍数
                return THREE_TYPE;
            }
            else if ((position + 1) % 3 == 2){
                return THREE_RIGHT_TYPE;
            }
        }

        // The base adapter returns 0, which is distinct from the constants 2 and 3. Any other
        // value therefore selects the normal layout in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each view type inflates its own layout; its holder binds that layout's ids.
        if (THREE_TYPE == viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three, parent, false);
            return new ThreeViewHolder(inflate);
        }
        else if (THREE_RIGHT_TYPE == viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three_right, parent, false);
            return new ThreeRightViewHolder(inflate);
        }
        else{
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
            return new NormalViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // An entry whose pics list is null gets none of the blocks below, so its recycled row
        // keeps whatever an earlier entry put there.
        final ReadHistoryBean.ListBean pictureCenterBean = pictureCenterBeanList.get(position);

        if (holder instanceof NormalViewHolder && pictureCenterBean!=null&&pictureCenterBean.pics!=null) {
            final NormalViewHolder normalViewHolder= (NormalViewHolder) holder;
            normalViewHolder.tvPicTitle.setText(pictureCenterBean.homename);
            // Only the first image is shown in the single-image row.
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(0).pic,normalViewHolder.iv);
            normalViewHolder.tvTime.setText(pictureCenterBean.date);
            // Appending an empty string turns the count into text, so that setText does not treat
            // the int as a string resource id.
            normalViewHolder.tvNum.setText(pictureCenterBean.pics.size()+"");
            normalViewHolder.tvViews.setText("浏览量："+pictureCenterBean.pv);
            normalViewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转图片详情
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename, pictureCenterBean.date, pictureCenterBean.aid, "");
                    // pv is kept as a string, and an empty value counts as zero. For example, "41"
                    // becomes "42" and "" becomes "1".
                    int pv = TextUtils.isEmpty(pictureCenterBean.pv) ? 0 : Integer.parseInt(pictureCenterBean.pv);
                    pictureCenterBean.pv = ++pv+"";
                    // Rebinds this row so that the new view count is shown. The position is the
                    // one captured when this listener was attached.
                    notifyItemChanged(position);
                }
            });
        }

        if (holder instanceof ThreeViewHolder&&pictureCenterBean!=null&&pictureCenterBean.pics!=null){
            final ThreeViewHolder threeViewHolder= (ThreeViewHolder) holder;
            threeViewHolder.tvPicTitle.setText(pictureCenterBean.homename);
            // Indexes 0 to 2 are in range because this holder is created only for entries with
            // more than two images.
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(0).pic,threeViewHolder.iv1);
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(1).pic,threeViewHolder.iv2);
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(2).pic,threeViewHolder.iv3);
            threeViewHolder.tvTime.setText(pictureCenterBean.date);
            threeViewHolder.tvNum.setText(pictureCenterBean.pics.size()+"");
            threeViewHolder.tvViews.setText("浏览量："+pictureCenterBean.pv);

            // Here the whole image container, rather than one image, opens the detail screen.
            threeViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转图片详情
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename, pictureCenterBean.date, pictureCenterBean.aid, "");
                    int pv = TextUtils.isEmpty(pictureCenterBean.pv) ? 0 : Integer.parseInt(pictureCenterBean.pv);
                    pictureCenterBean.pv = ++pv+"";
                    notifyItemChanged(position);
                }
            });
        }
        if (holder instanceof ThreeRightViewHolder&&pictureCenterBean!=null&&pictureCenterBean.pics!=null){
            final ThreeRightViewHolder threeRightViewHolder= (ThreeRightViewHolder) holder;
            threeRightViewHolder.tvPicTitle.setText(pictureCenterBean.homename);
            // As with the other three-image row, getItemViewType guarantees at least three images
            // here.
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(0).pic,threeRightViewHolder.iv1);
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(1).pic,threeRightViewHolder.iv2);
            MyGlide.LoadImg(mContext,pictureCenterBean.pics.get(2).pic,threeRightViewHolder.iv3);
            threeRightViewHolder.tvTime.setText(pictureCenterBean.date);
            threeRightViewHolder.tvNum.setText(pictureCenterBean.pics.size()+"");
            threeRightViewHolder.tvViews.setText("浏览量："+pictureCenterBean.pv);

            // The click handling is the same as in the other three-image row: open the detail
            // screen, add one to pv, and rebind the row.
            threeRightViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //跳转图片详情
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename, pictureCenterBean.date, pictureCenterBean.aid, "");
                    int pv = TextUtils.isEmpty(pictureCenterBean.pv) ? 0 : Integer.parseInt(pictureCenterBean.pv);
                    pictureCenterBean.pv = ++pv+"";
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return pictureCenterBeanList==null?0:pictureCenterBeanList.size();
    }

    /**
     * The holder fields are filled by the generated view binding when ButterKnife.bind runs in the
     * constructor.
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

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Used for the THREE_TYPE positions. Its images are bound from the right_iv ids.
     */
    static class ThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_iv_1)
        ImageView iv1;
        @BindView(R.id.right_iv_2)
        ImageView iv2;
        @BindView(R.id.right_iv_3)
        ImageView iv3;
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
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Used for the THREE_RIGHT_TYPE positions. Its images are bound from the left_iv ids.
     */
    static class ThreeRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_iv_1)
        ImageView iv1;
        @BindView(R.id.left_iv_2)
        ImageView iv2;
        @BindView(R.id.left_iv_3)
        ImageView iv3;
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
            ButterKnife.bind(this, view);

        }
    }
}
