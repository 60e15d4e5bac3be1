/*
 * Shows historical picture records as cards, one item_historical_painting row each, sized to half
 * the screen width. onBindViewHolder scales the image to the record's stored proportions and fills
 * in the title, owner and date. It also makes the whole card open PictureDetailActivity with that
 * single picture. The state string from the constructor passes through unchanged as the "from"
 * extra. A record with no url shows a dialog on tap instead.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvoria.R;
import com.lorvoria.customview.CircleImageView;
import com.lorvoria.home.entity.HistoricalPicBean;
import com.lorvoria.home.entity.PaintingShowBean;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.Utils;
import com.tencent.qcloud.timchat_mg.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoricalPicAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<HistoricalPicBean.DataBean> mList;
    /**
     * Holds the row most recently inflated; each onCreateViewHolder overwrites it.
     */
    private View view;
    private String state;

    private HistoricalPicAdapter.OnItemClick mOnItemClick;

    public HistoricalPicAdapter(Activity mActivity, List<HistoricalPicBean.DataBean> dataBeans, String state) {
        this.mActivity = mActivity;
        this.mList = dataBeans;
        this.state = state;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(mActivity).inflate(R.layout.item_historical_painting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HistoricalPicBean.DataBean dataBean = mList.get(position);
        ViewHolder mholder = (ViewHolder) holder;
        try {
            // Sizing runs only when the record has a height; otherwise the image keeps whatever
            // layout size the row already had.
            if (!TextUtils.isEmpty(dataBean.getImg_height())) {

                //屏幕宽度减去padding--
                int width = (Utils.getScreenWidth(mActivity) - 24) / 2;
                // Width is half of the screen width less 24 pixels; for example, a 1080-pixel
                // screen gives (1080 - 24) / 2 = 528.
                mholder.imageItem.getLayoutParams().width = width;
                // The ratio maps the stored width onto that column. With img_width 1056 and
                // img_height 792, f is 0.5 and the height becomes 396, keeping the 4:3 shape.
                float f = (float) width / Float.parseFloat(dataBean.getImg_width());
                mholder.imageItem.getLayoutParams().height = (int) (Float.parseFloat(dataBean.getImg_height()) * f);

                // Glide is asked for exactly the computed width and height, so the loaded picture
                // matches the cell.
                MyGlide.LoadOverrideImg(mActivity, "https://www.portal-host.example/" + dataBean.getUrl(), width, mholder.imageItem.getLayoutParams().height, mholder.imageItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The avatar loads from the same url as the main picture.
        MyGlide.LoadPersonImg(mActivity, "https://www.portal-host.example/" + dataBean.getUrl(), mholder.headImg);
        mholder.title.setText("" + dataBean.getRealFileName());
        mholder.name.setText("" + dataBean.getRealname());
        mholder.picture_name.setVisibility(View.GONE);
        // A null or empty formatted date shows as blank text.
        String d = TimeUtil.timeStamp2Date(dataBean.getDateline(), "yyyy-MM-dd");
        if (!TextUtils.isEmpty(d)) {
            mholder.date.setText(d);
        } else {
            mholder.date.setText("");
        }
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen gets a one-element list built from this record, so position is
                // 0 and only this picture is shown.
                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                    ArrayList<PaintingShowBean.ImgBean> list = new ArrayList<>();
                    PaintingShowBean.ImgBean imgBean = new PaintingShowBean.ImgBean();
                    imgBean.setPic("https://www.portal-host.example/" + dataBean.getUrl());
                    list.add(imgBean);
                    Intent intent = new Intent(mActivity, PictureDetailActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("title", dataBean.getRealFileName());
                    intent.putExtra("position", 0);
                    intent.putExtra("from", state);
                    intent.putExtra("text",dataBean.getText());
                    intent.putExtra("img", list);
                    mActivity.startActivity(intent);
                }else {
                    // With no url, the tap shows a dialog with a fixed message and one button that
                    // only dismisses it.
                    Utils.showAlertListenerDialog(mActivity, "暂无图片内容浏览", "", "确定", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_item)
        ImageView imageItem;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.picture_name)
        TextView picture_name;

        @BindView(R.id.date)
        TextView date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClick {
        void OnItem();
    }

    public void setOnItemClick(HistoricalPicAdapter.OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

}
