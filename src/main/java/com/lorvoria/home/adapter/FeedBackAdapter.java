/*
 * Shows a list of training file images as picture tiles in a RecyclerView and opens a full-screen
 * viewer on tap. Each row is inflated from item_pic_center, bound through ButterKnife in
 * MyViewHolder, and filled with the image at that index through MyGlide. A tap rebuilds a list of
 * picture beans from every file in the adapter's list, in the same order. It then starts
 * PictureDetailActivity with that list and the tapped index, so the viewer can page through all
 * images starting at the one touched.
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
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.entity.TrainBean;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    /**
     * Held by reference, not copied, so the row count follows the list's current size.
     */
    private List<TrainBean.ListBean.FileBean> file_img;

    public FeedBackAdapter(Context context, List<TrainBean.ListBean.FileBean> file_img) {
        mActivity = context;
        this.file_img = file_img;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_center, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            if (file_img != null && file_img.size() > 0) {
                TrainBean.ListBean.FileBean bean = file_img.get(position);
                MyGlide.LoadNormalImg(mActivity, bean.url, holder1.center_detail);
                // The title view is hidden on every filled row; only the picture is shown.
                holder1.title.setVisibility(View.GONE);
                holder1.rlPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is built at tap time from the adapter's current file list, so
                        // the viewer gets every image, not just the tapped one. With three files
                        // and a tap on the second row, data holds three urls and position is 1.
                        ArrayList<PaintingShowBean.ImgBean> data = new ArrayList<>();
                        if (file_img != null && file_img.size() > 0) {
                            for (TrainBean.ListBean.FileBean bean : file_img) {
                                PaintingShowBean.ImgBean imgBean = new PaintingShowBean.ImgBean();
                                imgBean.setPic(bean.url);
                                data.add(imgBean);
                            }
                            Intent intent = new Intent(mActivity, PictureDetailActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("title", "");
                            // position is the value captured when this row was bound, and it
                            // matches the tapped image's index in data because both follow
                            // file_img order.
                            intent.putExtra("position", position);
                            intent.putExtra("from", "1");
                            intent.putExtra("text", "");
                            intent.putExtra("img", data);
                            mActivity.startActivity(intent);
                        } else {
                            Utils.showAlertListenerDialog(mActivity, "暂无图片内容浏览", "", "确定", "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                        }
                    }
                });
            } else {
                holder1.center_detail.setImageResource(R.drawable.pic_center_error);
                holder1.title.setText("");
                holder1.rlPic.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        int count = 0;
        if (file_img != null && file_img.size() != 0)
            count = file_img.size();
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_detail)
        ImageView center_detail;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.rl_pic)
        LinearLayout rlPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
