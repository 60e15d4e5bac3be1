/*
 * Drives a post's comment list. Each row shows the commenter's avatar, a name that prefers the
 * friend remark, a time, and a body built from spans. A reply body starts with " 回复 " and the
 * clickable name of the person replied to, followed by the clickable comment text. Tapping the
 * text opens a delete dialog for one's own comment or starts a reply through the activity, and a
 * long press on it asks the activity to delete. The adapter hands these actions to
 * CommentListActivity (startFriendView, setCommentWord, deleteMyComment, deleteDiscus), and
 * updateDeleteCommentMsg removes a row by its id.
 */
package com.lorvoria.circle.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvoria.R;
import com.lorvoria.circle.customview.CircleMovementMethod;
import com.lorvoria.circle.customview.MyClickableSpan;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.home.adapter.ItemAdapter;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private CommentListActivity context;
    private List<CommentBean.DataBean> list;
    /**
     * Post id, passed on to showBottomDialog.
     */
    private String issus_id;
    /**
     * Only the most recently built dialog is kept; its item listener dismisses this one.
     */
    private Dialog mCameraDialog;
    /**
     * Dialog labels; index 0 deletes and index 1 cancels, matching the switch in showBottomDialog.
     */
    private String[] array = {"删除", "取消"};

    public CommentListAdapter(CommentListActivity context, List<CommentBean.DataBean> list, String issus_id) {
        this.context = context;
        this.list = list;
        this.issus_id = issus_id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommentViewHolder myCommentViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commentlist_layout, null, false);
            myCommentViewHolder = new MyCommentViewHolder(convertView);
            convertView.setTag(myCommentViewHolder);
        } else {
            myCommentViewHolder = (MyCommentViewHolder) convertView.getTag();
        }
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than the activity's. An empty URL sets the default avatar, so a recycled row
        // never shows a stale one.
        if (list.get(position).getPhoto() != null && !list.get(position).getPhoto().equals("")) {//头像
            Glide.with(context.getApplicationContext())
                    .load(list.get(position).getPhoto())
                    .into(myCommentViewHolder.face_image);
        } else {
            myCommentViewHolder.face_image.setImageResource(R.mipmap.picasso_person_default);
        }
        // For a friend, a non-empty remark takes the place of the real name; a non-friend always
        // shows the real name.
        if(FriendshipInfo.getInstance().isFriend(list.get(position).getZid())){
            String remark = FriendshipInfo.getInstance().getProfile(list.get(position).getZid()).getRemark();
            if (remark!=null&&!remark.equals("")){
                myCommentViewHolder.name.setText(remark);
            }else {
                myCommentViewHolder.name.setText(list.get(position).getRealname());
            }
        }else {
            myCommentViewHolder.name.setText(list.get(position).getRealname());
        }

        // The position is stored in the tag and read back on click, so a recycled view always acts
        // on the position from its latest bind.
        myCommentViewHolder.name.setTag(position);
        myCommentViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                context.startFriendView(list.get(position).getZid(),
                        list.get(position).getRealname(),
                        list.get(position).getPhoto());
            }
        });//名字
        myCommentViewHolder.tvTime.setText(list.get(position).getDiscuss_time());//时间
        setContentText(list.get(position), myCommentViewHolder.content, position);
        return convertView;
    }

    /**
     * Builds the body. For a reply from A to B with the word "hi" it yields " 回复 B : hi", where B
     * opens B's profile or the add-friend screen, and "hi" carries this row's index. A new
     * CircleMovementMethod with gray colors is made on each bind and kept in the view's tag.
     */
    private void setContentText(CommentBean.DataBean discussListBean, TextView holderContent, int myPosition) {//评论内容
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        if (discussListBean.getZid2() != null && !discussListBean.getZid2().equals("")) {//回复
            //设置前面不可点击
            String face1 = " 回复 ";
            spanBuilder.append(face1);
            SpannableString span3 = setClickableSpan(discussListBean.getRealname2(), discussListBean.getZid2());
            spanBuilder.append(span3);
            String face2 = " : ";
            spanBuilder.append(face2);
        }
        SpannableString span1 = setClickableSpanContent(EmojiUtil.getEmoji(context, discussListBean.getWord()), myPosition);
        spanBuilder.append(span1);
        holderContent.setText(spanBuilder);
        // A transparent highlight keeps the default highlight background from being painted over
        // the tapped span.
        holderContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));//设置背景透明
        final CircleMovementMethod movementMethod = new CircleMovementMethod(context.getResources().getColor(R.color.gray), context.getResources().getColor(R.color.gray));
        holderContent.setMovementMethod(movementMethod);
        holderContent.setTag(movementMethod);
        // The long press reads the span under the touch. Only MyClickableSpan with an index other
        // than -1, meaning the comment-text span, leads to deletion; the replied-to name uses a
        // plain ClickableSpan and is ignored.
        movementMethod.setOnLongClickListener(new CircleMovementMethod.OnLongClickListener() {
            @Override
            public void longClick() {
                if (movementMethod.currClickSpan instanceof MyClickableSpan) {
                    if (((MyClickableSpan) movementMethod.currClickSpan).index != -1) {
                        //确认删除
                        context.deleteMyComment(list.get(((MyClickableSpan) movementMethod.currClickSpan).index),
                                ((MyClickableSpan) movementMethod.currClickSpan).index);
                    }
                }
            }
        });
    }

    /**
     * Makes the whole name clickable, drawn in blue with no underline; a tap routes like the other
     * name clicks, with an empty faceUrl.
     */
    public SpannableString setClickableSpan(String name, String id) {
        SpannableString spanableInfo = new SpannableString(name);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(UserInfo.getInstance().getId().equals(id)){
                    return;
                }
                if (FriendshipInfo.getInstance().isFriend(id)) {
                    ProfileActivity.navToProfile(context, id);
                } else {
                    Intent intent = new Intent(context, AddFriendActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("faceUrl", "");
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_blue1));
                ds.setUnderlineText(false);
            }
        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * The span's index is myPosition. A tap compares the stored "uid" preference (default "") with
     * the comment's uid: a match opens the delete dialog, and any other value starts a reply
     * through setCommentWord with that comment's uid, real name and zid.
     */
    public SpannableString setClickableSpanContent(String picTexts, int myPosition) {
        SpannableString spanableInfo = new SpannableString(picTexts);
        spanableInfo.setSpan(new MyClickableSpan(myPosition) {
            @Override
            public void onClick(View widget) {
                String uid = (String) SharedPreferencesUtils.getParam(context, "uid", "");
                CommentBean.DataBean discussListBean = list.get(myPosition);
                if (uid.equals(discussListBean.getUid())) {
                    showBottomDialog(context, array, discussListBean.getId(), issus_id);
                } else {
                    context.setCommentWord(discussListBean.getUid(), discussListBean.getRealname(), discussListBean.getZid());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.rgb(42, 42, 42));
                ds.setUnderlineText(false);
            }
        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


    /**
     * Shows a dialog at the bottom of the screen listing array through ItemAdapter, as wide as the
     * screen. measure(0, 0) passes UNSPECIFIED specs of size 0, so the height is the root's
     * wrap-content height.
     */
    private void showBottomDialog(Context context, String[] array, String discussListBeanId, String issus_id) {
        mCameraDialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popwindow_util, null);
        //初始化视图
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ItemAdapter itemAdapter = new ItemAdapter(context, array);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnSelectListener(new ItemAdapter.OnSelectListener() {
            @Override
            public void select(int pos) {
                switch (pos) {
                    case 0:
                        //删除请求
                        CommentListAdapter.this.context.deleteDiscus(discussListBeanId);
                        mCameraDialog.dismiss();
                        break;
                    case 1:
                        mCameraDialog.dismiss();
                        break;
                }
            }
        });

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth;
        //wrap内容高度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Removes the first row whose id equals id and refreshes the list; it stops there, so any
     * duplicates stay, and when nothing matches the list is left unchanged. id must not be null,
     * since equals is called on it.
     */
    public void updateDeleteCommentMsg(String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).getId())) {
                list.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Holds the row's views so they are looked up only once per inflated row.
     */
    class MyCommentViewHolder {
        private TextView name, content, tvTime;
        private ImageView face_image;

        public MyCommentViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.name);
            this.content = (TextView) view.findViewById(R.id.content);
            this.face_image = (ImageView) view.findViewById(R.id.face_image);
            this.tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
