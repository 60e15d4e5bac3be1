/*
 * Feeds a RecyclerView of picture search results, choosing one of three row layouts per item.
 * getItemViewType picks the layout from the item's image count and its place in a repeating cycle
 * of three. onCreateViewHolder inflates the matching layout and wraps it in the nested holder
 * type. onBindViewHolder then fills that holder from the bean and wires a tap to open
 * PictureDetailActivity.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.home.entity.SearchPictureBean;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.util.MyGlide;

import java.util.List;

/**
 * desc：搜索结果图片列表Adapter
 */
public class SearchPicAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SearchPictureBean> pictureCenterBeanList;
    /**
     * View type codes returned by getItemViewType; both differ from the default 0 that
     * RecyclerView.Adapter returns, so any other item falls through to the normal row.
     */
    private final int THREE_TYPE = 3;
    private final int THREE_RIGHT_TYPE = 2;


    public SearchPicAdapter(Context context, List<SearchPictureBean> pictureCenterBeans) {
        mContext = context;
        this.pictureCenterBeanList = pictureCenterBeans;
    }

    @Override
    public int getItemViewType(int position) {
        SearchPictureBean pictureCenterBean = pictureCenterBeanList.get(position);
        // Worked example for an item with three or more images: position 0 gives (0+1)%3 = 1, a
        // normal row; position 1 gives 2, THREE_RIGHT_TYPE; position 2 gives 0, THREE_TYPE;
        // position 3 starts the cycle again. Items with two or fewer images always get the normal
        // row, whatever their position.
        if (pictureCenterBean.pic.size() > 2 && ((position + 1) % 3 == 0)) {
            return THREE_TYPE;
        } else if (pictureCenterBean.pic.size() > 2 && ((position + 1) % 3 == 2)) {
            return THREE_RIGHT_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The multi-image layouts are chosen only when pic has at least three entries, which
        // onBindViewHolder relies on when it reads indices 0 to 2.
        if (THREE_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three, parent, false);
            return new ThreeViewHolder(view);
        }
        if (THREE_RIGHT_TYPE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_three_right, parent, false);
            return new ThreeRightViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * Fills the holder with the bean at the same position. Holder types are tested with separate
     * instanceof checks, and since the three holder classes are unrelated, at most one branch
     * runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchPictureBean pictureCenterBean = pictureCenterBeanList.get(position);
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // The title is parsed as HTML, so markup in homename renders as styled text rather
            // than literal tags.
            normalViewHolder.tvPicTitle.setText(Html.fromHtml(pictureCenterBean.homename));
            // Image paths in pic are relative and are appended to a fixed host prefix before
            // MyGlide loads them. This row shows only the first image, so an empty pic list makes
            // get(0) throw.
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(0).u, normalViewHolder.iv);
            normalViewHolder.tvTime.setText(pictureCenterBean.creattime);
            normalViewHolder.tvNum.setText(pictureCenterBean.pic.size() + "");
            normalViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv);
            // Only the image is clickable in this row; a fresh listener capturing the current bean
            // is set on every bind, so a recycled holder opens its new item.
            normalViewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen gets homename2 rather than the HTML-parsed homename, plus
                    // the creation time, the id and the fixed source tag "home".
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename2, pictureCenterBean.creattime,pictureCenterBean.id,"home");
                }
            });
        }
        if (holder instanceof ThreeViewHolder) {
            ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
            threeViewHolder.tvPicTitle.setText(Html.fromHtml(pictureCenterBean.homename));
            // Indices 0 to 2 exist because getItemViewType returns THREE_TYPE only when pic has
            // more than two entries; in this layout the images go to the right_iv views.
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(0).u, threeViewHolder.iv1);
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(1).u, threeViewHolder.iv2);
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(2).u, threeViewHolder.iv3);
            threeViewHolder.tvTime.setText(pictureCenterBean.creattime);
            threeViewHolder.tvNum.setText(pictureCenterBean.pic.size() + "");
            threeViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv);
            // Here the whole picture container, not a single image, opens the detail screen.
            threeViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename2, pictureCenterBean.creattime,pictureCenterBean.id,"home");
                }
            });
        }
        if (holder instanceof ThreeRightViewHolder) {
            ThreeRightViewHolder threeRightViewHolder = (ThreeRightViewHolder) holder;
            threeRightViewHolder.tvPicTitle.setText(Html.fromHtml(pictureCenterBean.homename));
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(0).u, threeRightViewHolder.iv1);
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(1).u, threeRightViewHolder.iv2);
            MyGlide.LoadImg(mContext, "https://www.picture-host.example/" + pictureCenterBean.pic.get(2).u, threeRightViewHolder.iv3);
            threeRightViewHolder.tvTime.setText(pictureCenterBean.creattime);
            threeRightViewHolder.tvNum.setText(pictureCenterBean.pic.size() + "");
            threeRightViewHolder.tvViews.setText("浏览量：" + pictureCenterBean.pv);
            threeRightViewHolder.llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureDetailActivity.startPictureDetailActivity(mContext, pictureCenterBean.homename2, pictureCenterBean.creattime,pictureCenterBean.id,"home");
                }
            });
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind, which uses
     * SearchPicAdapter$NormalViewHolder_ViewBinding to look each id up in the row view.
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

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever fetched from it.
        return pictureCenterBeanList == null ? 0 : pictureCenterBeanList.size();
    }
}
