/*
 * Shows a feed of circle posts in a RecyclerView, one row per CircleMsgBean.DataBean, with avatar,
 * name, expandable text, poster and time, images and a likes-and-comments block. onBindViewHolder
 * fills each row from the list and wires its taps. Names open a profile or add-friend screen, and
 * images open a detail screen. Like and delete taps go to an OnLickClickListener that the caller
 * sets. The update methods change the shared list in place and then notify the affected rows so
 * they are bound again.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.view.CircleCommentView;
import com.lorvoria.circle.view.ImagesDetailActivity;
import com.lorvoria.customview.ExpandableTextView;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.MyGlide;
import com.lorvoria.util.ViewUtil;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子信息
 */

public class CircleAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's own list, stored by reference, so edits made by the update methods
     * below show up in it too.
     */
    private List<CircleMsgBean.DataBean> mList;
    private Activity mActivity;
    /**
     * This stays null until setOnLickClickListener is called, and until then like and delete taps
     * do nothing.
     */
    private OnLickClickListener mOnLickClickListener;//点赞评论和删除点击事件
    /**
     * Handed to each row's CircleCommentView when the holder is created.
     */
    private Object object;

    public CircleAdapter(Activity activity, List<CircleMsgBean.DataBean> formList, Object owner) {
        mActivity = activity;
        mList = formList;
        object = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_circle, parent, false);
        return new MyViewHolder(parent.getContext(), view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CircleMsgBean.DataBean bean = mList.get(position);
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // clickItem is refreshed on every bind, so the image click listeners below open the images
        // of the row now shown.
        myViewHolder.setPosition(position);
        // A null or empty photo URL falls back to the default avatar, which also replaces any
        // image left over from a recycled row.
        if (bean.getPhoto() != null && !bean.getPhoto().equals("")) {
            MyGlide.LoadNormalPersonImg(mActivity, bean.getPhoto(), myViewHolder.header);
        } else {
            myViewHolder.header.setImageResource(R.mipmap.picasso_person_default);
        }
        myViewHolder.name.setText(bean.getDic());
        //设置名字点击事件
        myViewHolder.name.setTag(position);
        myViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // 点击自己时不跳转
                if (UserInfo.getInstance().getId().equals(mList.get(position).getZid())) {
                    return;
                }
                FriendshipInfo friendshipInfo = FriendshipInfo.getInstance();
                // Friends open their profile. Anyone else opens the add-friend screen with the
                // zid, the poster's realname and an empty face URL.
                if (friendshipInfo.isFriend(mList.get(position).getZid())) {
                    ProfileActivity.navToProfile(mActivity, mList.get(position).getZid());
                } else {
                    Intent intent = new Intent(mActivity, AddFriendActivity.class);
                    intent.putExtra("id", mList.get(position).getZid());
                    intent.putExtra("name", mList.get(position).getRealname());
                    intent.putExtra("faceUrl", "");
                    mActivity.startActivity(intent);
                }
            }
        });
        // 内容
        myViewHolder.detail.setContent(EmojiUtil.getEmoji(mActivity, bean.getText()));
        // The detail view is hidden when the emoji-converted text is empty.
        ViewUtil.setViewsVisible(!TextUtils.isEmpty(EmojiUtil.getEmoji(mActivity, bean.getText())) ? View.VISIBLE : View.GONE, myViewHolder.detail);
        // 发布人和发布时间
        myViewHolder.hour.setText("发布人:" + bean.getRealname() + "    " + bean.getIssuer_time());
        // 点赞和评论图标
        myViewHolder.like_commen_img.setTag(position);
        // Only the post's author, matched by uid, sees the delete button. The GONE branch resets a
        // recycled row.
        if (mList.get(position).getUid().equals(UserInfo.getInstance().getUid())) {
            myViewHolder.delete_btn.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.delete_btn.setVisibility(View.GONE);
        }
        myViewHolder.delete_btn.setTag(position);
        // As with the name, the delete and like taps read the row index from the tag set during
        // this bind.
        myViewHolder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLickClickListener != null) {
                    int position = (int) v.getTag();
                    mOnLickClickListener.OnDeleteClick(position);
                }
            }
        });
        myViewHolder.like_commen_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLickClickListener != null) {
                    int position = (int) v.getTag();
                    mOnLickClickListener.OnLickClick(position, myViewHolder.like_commen_img);
                }
            }
        });
        // There are three image layouts: a null or empty list hides both image views, exactly one
        // URL uses the single image view, and two or more URLs use the grid.
        if (bean.getImg_app() == null || bean.getImg_app().size() == 0) {
            myViewHolder.gridView_images.setVisibility(View.GONE);
            myViewHolder.imageView_oneImg.setVisibility(View.GONE);
        } else if (bean.getImg_app().size() == 1) {
            myViewHolder.gridView_images.setVisibility(View.GONE);
            myViewHolder.imageView_oneImg.setVisibility(View.VISIBLE);
            // A lone empty URL hides the single image view instead of loading it. Glide shows
            // loading_image_error if the load fails.
            if (bean.getImg_app().get(0).equals("")) {
                myViewHolder.imageView_oneImg.setVisibility(View.GONE);
            } else {
                myViewHolder.imageView_oneImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(bean.getImg_app().get(0)).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.loading_image_error).into(myViewHolder.imageView_oneImg);
            }
            myViewHolder.imageView_oneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagesDetailActivity.startCircleImageDetailActivity(mActivity, (ArrayList) mList.get(myViewHolder.clickItem).getImg(), 0);
                }
            });
        } else {
            myViewHolder.gridView_images.setVisibility(View.VISIBLE);
            myViewHolder.imageView_oneImg.setVisibility(View.GONE);
            // The holder's list is emptied and refilled on each bind, and a new grid adapter is
            // set over it, so a recycled grid never shows another post's images.
            myViewHolder.list.clear();
            myViewHolder.list.addAll(bean.getImg_app());
            myViewHolder.circleGridViewAdapter = new CircleGridViewAdapter(mActivity, myViewHolder.list);
            myViewHolder.gridView_images.setAdapter(myViewHolder.circleGridViewAdapter);
            myViewHolder.gridView_images.setTag(position);
            myViewHolder.gridView_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the grid cell that was tapped, so the detail screen starts
                    // at that image.
                    ImagesDetailActivity.startCircleImageDetailActivity(mActivity, (ArrayList) mList.get(myViewHolder.clickItem).getImg(), position);
                }
            });
        }

        // 评论和点赞
        if ((bean.getPraise_list() != null && bean.getPraise_list().size() != 0) || (bean.getDiscuss_list() != null && bean.getDiscuss_list().size() != 0)) {
            myViewHolder.linear_pinglun.removeAllViews();
            myViewHolder.linear_pinglun.addView(myViewHolder.circleCommentView.getData(bean));
            myViewHolder.linear_pinglun.setVisibility(View.VISIBLE);
        } else {
            // 评论和点赞
            myViewHolder.linear_pinglun.removeAllViews();
            myViewHolder.linear_pinglun.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a row's views, which ButterKnife binds, plus state kept across recycling: the grid
     * list and adapter, one comment view, and the last bound position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        // 头像
        @BindView(R.id.header)
        ImageView header;
        // 标题
        @BindView(R.id.name)
        TextView name;
        // 内容
        @BindView(R.id.detail)
        ExpandableTextView detail;
        // 图标
        @BindView(R.id.detail_img)
        ImageView detail_img;
        // 发布人和时间
        @BindView(R.id.hour)
        TextView hour;
        // 点赞和评论图标
        @BindView(R.id.like_commen_img)
        ImageView like_commen_img;
        // 分割线
        @BindView(R.id.devide)
        View devide;
        // 展示图片
        @BindView(R.id.gridView_images)
        GridView gridView_images;
        // 展示图片
        @BindView(R.id.imageView_oneImg)
        ImageView imageView_oneImg;
        //评论和点赞
        @BindView(R.id.linear_pinglun)
        LinearLayout linear_pinglun;
        @BindView(R.id.delete_btn)
        TextView delete_btn;
        //gridView Adapter
        CircleGridViewAdapter circleGridViewAdapter;
        //gridView list
        List<String> list = new ArrayList<>();
        CircleCommentView circleCommentView = null;
        int clickItem = 0;

        public MyViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            circleCommentView = new CircleCommentView(context, object);
        }

        void setPosition(int position) {
            clickItem = position;
        }
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    public void setOnLickClickListener(OnLickClickListener onLickClickListener) {
        mOnLickClickListener = onLickClickListener;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids shift when rows are removed.
        return position;
    }

    public interface OnLickClickListener {
        public void OnLickClick(int position, ImageView imageView);

        public void OnDeleteClick(int position);
    }

    /**
     * Toggles the current user's like on the post at that position, locally, only when
     * praise_limit is "0". If praise_state is not "0", it is set to "0" and the first praise entry
     * with the user's uid is removed. Otherwise it becomes "1" and an entry with the user's name,
     * uid and id is appended. The row is then rebound.
     */
    public void updateZanData(int position) {
        CircleMsgBean.DataBean bean = mList.get(position);
        if (!bean.getPraise_limit().equals("0")) {
            return;
        }
        if (!bean.getPraise_state().equals("0")) {
            bean.setPraise_state("0");
            List<CircleMsgBean.DataBean.PraiseListBean> list = bean.getPraise_list();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(UserInfo.getInstance().getUid())) {
                    list.remove(list.get(i));
                    break;
                }
            }
            bean.setPraise_list(list);
        } else {
            bean.setPraise_state("1");
            CircleMsgBean.DataBean.PraiseListBean item = new CircleMsgBean.DataBean.PraiseListBean();
            // 用户名
            item.setRealname(UserInfo.getInstance().getUserName());
            // uid
            item.setUid(UserInfo.getInstance().getUid());
            // ID
            item.setZid(UserInfo.getInstance().getId());
            // getPraise_list() is used without a null check here, so the list must already exist.
            bean.getPraise_list().add(item);
        }
        notifyItemChanged(position);
    }

    /**
     * Adds a comment by the current user to the first post whose id equals ZQ_ID, storing ZID2,
     * UID2 and REALNAME2 as the comment's second party, then rebinds that row. The scan stops with
     * no change if that post's discuss_limit is not "0", and nothing changes if no post matches.
     */
    public void updateCommentData(String COMMENT_ID, String COMMENT_CONTENT, String ZQ_ID, String ZID2, String UID2, String REALNAME2) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(ZQ_ID)) {
                CircleMsgBean.DataBean bean = mList.get(i);
                List<CircleMsgBean.DataBean.DiscussListBean> list = bean.getDiscuss_list();

                if (!bean.getDiscuss_limit().equals("0")) {
                    break;
                }
                CircleMsgBean.DataBean.DiscussListBean item = new CircleMsgBean.DataBean.DiscussListBean();
                item.setUid(UserInfo.getInstance().getUid());
                // 用户名
                item.setRealname(UserInfo.getInstance().getUserName());
                // ID
                item.setZid(UserInfo.getInstance().getId());
                // 内容
                item.setWord(COMMENT_CONTENT);

                item.setZid2(ZID2);
                item.setUid2(UID2);
                item.setId(COMMENT_ID);
                item.setRealname2(REALNAME2);
                list.add(item);
                bean.setDiscuss_list(list);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Scans every post's discuss list in order, removes the first comment whose id equals
     * COMMENT_ID, and rebinds only that post's row. Each discuss list must be non-null.
     */
    public void updateDeleteCommentMsg(String COMMENT_ID, int position) {
        for (int i = 0; i < mList.size(); i++) {
            List<CircleMsgBean.DataBean.DiscussListBean> list = mList.get(i).getDiscuss_list();
            for (int j = 0; j < list.size(); j++) {
                if (COMMENT_ID.equals(list.get(j).getId())) {
                    mList.get(i).getDiscuss_list().remove(j);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Rows after the removed one still hold old indices in their tags and clickItem, so they are
     * rebound. For example, removing index 2 of five leaves four posts, and rows 2 to 3 are
     * rebound because the count is 4 - 2 = 2.
     */
    public void updateDeleteMsg(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }
}
