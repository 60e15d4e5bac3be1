/*
 * Shows one row per picture. Each row loads one image URL from the list handed in, and a tap on a
 * row opens PictureDetailActivity with every URL of the list plus the tapped position. The list is
 * held by reference and not copied here, so changes the caller makes to it are what the adapter
 * reads. onCreateViewHolder inflates item_pic_center into a MyViewHolder whose fields ButterKnife
 * fills, onBindViewHolder fills and wires those views, and getItemCount decides how many positions
 * get bound.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter
{
    /**
     * The pictures to show, one row per entry; null is treated as empty.
     */
    private List<BranchBean.ListBean.FileImgBean> file_img;

    private Context mActivity;

    public ImagesAdapter(Context mActivity, List<BranchBean.ListBean.FileImgBean> fileImgList)
    {
        this.mActivity = mActivity;
        this.file_img = fileImgList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_center,
                parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        if (holder instanceof MyViewHolder)
        {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (file_img != null && file_img.size() > 0)
            {

                // position indexes file_img directly, so it must be below the list's size.
                BranchBean.ListBean.FileImgBean picBean = file_img.get(position);
                MyGlide.LoadNormalImg(mActivity, picBean.url, myViewHolder.center_detail);
                // The title view is never filled in this branch, so it is hidden rather than left
                // showing whatever a recycled holder had.
                myViewHolder.title.setVisibility(View.GONE);
                myViewHolder.rlPic.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The picture list is rebuilt on each tap from the current file_img,
                        // wrapping every url in an ImgBean in list order. Because ArrayList is
                        // Serializable, the whole list travels as one Intent extra. Example: with
                        // three images and a tap on row 1, the extras carry three ImgBeans and
                        // position 1.
                        ArrayList<PaintingShowBean.ImgBean> imgBeans = new ArrayList<>();
                        if (file_img != null && file_img.size() > 0)
                        {
                            for (BranchBean.ListBean.FileImgBean bean : file_img)
                            {
                                PaintingShowBean.ImgBean imgbean = new PaintingShowBean.ImgBean();
                                imgbean.setPic(bean.url);
                                imgBeans.add(imgbean);
                            }
                            Intent intent = new Intent(mActivity, PictureDetailActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("title", "");
                            // This is the position captured when the row was bound, not one looked
                            // up at tap time.
                            intent.putExtra("position", position);
                            intent.putExtra("from", "1");
                            intent.putExtra("text", "");
                            intent.putExtra("img", imgBeans);
                            mActivity.startActivity(intent);
                        } else
                        {
                            // Reached only if file_img became null or empty after this row was
                            // bound. Shows an alert whose confirm button just dismisses it.
                            Utils.showAlertListenerDialog(mActivity, "暂无图片内容浏览", "", "确定",
                                    "",
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    }, null);
                        }
                    }
                });

            } else
            {
                // Fallback for an empty list. It shows the error drawable, blanks the title and
                // drops the click handler so a recycled row stops opening the old pictures.
                myViewHolder.center_detail.setImageResource(R.drawable.pic_center_error);

                myViewHolder.title.setText("");
                myViewHolder.rlPic.setOnClickListener(null);
            }

        }


    }


    @Override
    public int getItemCount()
    {
        // Null and empty both give 0 rows, so binding normally reaches the filled branch above.
        return file_img == null || file_img.size() == 0 ? 0 : file_img.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.center_detail)
        ImageView center_detail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rl_pic)
        LinearLayout rlPic;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
