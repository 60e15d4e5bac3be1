/*
 * Shows a post's comments as one multi-span text view inside a vertical layout, with an optional
 * "see more comments" link below it that opens CommentListActivity. Callers set the list with
 * setList and set currDataBean, issus_id, object and isClickMore, then call notifyDataSetChanged
 * to rebuild the children. Each entry adds a clickable author name (plus the replied-to name), a
 * separator and clickable content. Name taps open a profile or add-friend screen. Content taps
 * either offer a bottom delete dialog for the user's own comment or pass reply details to the host
 * in object. Long presses on content hand the entry to the host's deleteMyComment.
 */
package com.lorvoria.circle.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.circle.view.MyCircleListActivity;
import com.lorvoria.home.adapter.ItemAdapter;
import com.lorvoria.home.view.fragment.CircleFragment;
import com.lorvoria.util.EmojiUtil;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

import java.util.List;

public class CommentsView extends LinearLayout {
    private Activity mContext;
    private onItemClickListener listener;
    /**
     * Sent to CommentListActivity, and its id is passed as the issue id to the delete dialog, so
     * it must be set before a user taps one of their own comments.
     */
    public CircleMsgBean.DataBean currDataBean;
    /**
     * Sent as the "id" extra of the more-comments screen and passed to the host's setCommentWord
     * when replying.
     */
    public String  issus_id;
    /**
     * Holds the caller's list reference as given; getView and the click handlers index into it by
     * position.
     */
    private List<CircleMsgBean.DataBean.DiscussListBean> mDatas;
    /**
     * When true and the list is non-empty, notifyDataSetChanged adds the more-comments link below
     * the text.
     */
    public boolean isClickMore = false;
    /**
     * The host that receives reply and delete requests; only a CircleFragment or
     * MyCircleListActivity is acted on, and while it is null content taps do nothing.
     */
    public Object object  = null;
    /**
     * Replaced on every getView call, so after a rebuild it refers to the instance built for the
     * last entry.
     */
    CircleMovementMethod circleMovementMethod;
    private Dialog mCameraDialog;
    /**
     * Dialog entries: selecting index 0 deletes the comment and index 1 only dismisses.
     */
    private String[] array = {"删除","取消"};


    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Every constructor ends here, so inflating this view with a context that is not an
        // Activity throws ClassCastException.
        mContext = (Activity) context;
    }

    /**
     * Does not redraw; notifyDataSetChanged must be called afterwards.
     */
    public void setList(List<CircleMsgBean.DataBean.DiscussListBean> list) {
        mDatas = list;
    }

    public interface onItemClickListener {
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * UI显示
     */
    public void notifyDataSetChanged() {
        // Clears the previous text view and link so repeated calls do not stack children.
        removeAllViews();
        // A null or empty list leaves the view empty, and no more-comments link is added either.
        if (mDatas != null && mDatas.size() > 0) {
            LayoutParams textParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textParam.setMargins(0,10,0,0);
            final CommentTextView textView = new CommentTextView(mContext);
            LayoutParams laParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(laParam);
            textView.setTextColor(getResources().getColor(R.color.text_blue1));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // All entries share one builder and one text view, e.g. three comments give three
            // lines separated by two line breaks.
            for (int i = 0; i < mDatas.size(); i++) {
                    getView(textView,i,spannableStringBuilder);
            }
            textView.setText(spannableStringBuilder);
            // A transparent highlight keeps a tapped span from being tinted.
            textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // The params given here replace laParam, so the text view ends up with the 10-pixel
            // top margin.
            addView(textView,0,textParam);

            if(isClickMore) {
                TextView moreText = new TextView(mContext);
                LayoutParams lay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lay.setMargins(0,20,0,0);
                moreText.setLayoutParams(lay);
                moreText.setGravity(Gravity.CENTER);
                moreText.setTextColor(getResources().getColor(R.color.text_gray_deep));
                moreText.setText("点击查看更多评论");
                // Index 1 places the link directly below the comment text.
                addView(moreText,1);
                moreText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       Intent intent = new Intent(mContext,CommentListActivity.class);
                        intent.putExtra("data",currDataBean);
                        intent.putExtra("id",issus_id);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Appends one entry to the builder and reinstalls the movement method on the shared text view;
     * the long-click listener reads the span under the finger only when the press happens.
     */
    private void getView(final CommentTextView textView, final int positon, SpannableStringBuilder spannableStringBuilder) {
        CircleMsgBean.DataBean.DiscussListBean discussListBean = mDatas.get(positon);
        // A non-empty zid2 marks a reply, rendered as "A 回复 B : text"; otherwise the entry is "A :
        // text".
        boolean isReplay = discussListBean.getZid2() != null && !discussListBean.getZid2().equals("");
        if (isReplay) {
            spannableStringBuilder.append(setClickableSpan(discussListBean.getRealname(),discussListBean.getZid()));
            spannableStringBuilder.append(" 回复 ");
            spannableStringBuilder.append(setClickableSpan(discussListBean.getRealname2(),discussListBean.getZid2() + ""));
        } else {
            spannableStringBuilder.append(setClickableSpan(discussListBean.getRealname(),discussListBean.getZid()));
        }
            spannableStringBuilder.append(" : ");

        // The span stores its position, so later clicks and long presses can find the matching
        // entry in mDatas.
        spannableStringBuilder.append(setClickableSpanContent(EmojiUtil.getEmoji(mContext,discussListBean.getWord()),positon));

            // The break goes between entries, not after the last one.
            if (positon != mDatas.size() - 1)
                spannableStringBuilder.append("\r\n");

        circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.gray), getResources().getColor(R.color.gray));
        textView.setMovementMethod(circleMovementMethod);
        // Storing the movement method as the tag lets code holding the text view get it back with
        // getTag.
        textView.setTag(circleMovementMethod);
        circleMovementMethod.setOnLongClickListener(new CircleMovementMethod.OnLongClickListener() {
            @Override
            public void longClick() {

                    // Only content spans carry a real index; name spans and setHfContent spans use
                    // -1 and are ignored here.
                    if (circleMovementMethod.currClickSpan instanceof MyClickableSpan&&((MyClickableSpan)circleMovementMethod.currClickSpan).index!=-1) {
                        if(object instanceof CircleFragment){
                            ((CircleFragment)object).deleteMyComment(mDatas.get(((MyClickableSpan)circleMovementMethod.currClickSpan).index), ((MyClickableSpan) circleMovementMethod.currClickSpan).index);
                        }else if(object instanceof MyCircleListActivity){
                            ((MyCircleListActivity)object).deleteMyComment(mDatas.get(((MyClickableSpan)circleMovementMethod.currClickSpan).index), ((MyClickableSpan) circleMovementMethod.currClickSpan).index);
                        }
                    }

            }
        });
    }

    /**
     * Wraps comment text in a span that remembers its list position and reacts to taps according
     * to who wrote the comment.
     */
    public SpannableString setClickableSpanContent(String content, final int position) {
        SpannableString spanStr = new SpannableString(content);
        spanStr.setSpan(new MyClickableSpan(position) {
            @Override
            public void onClick(View view) {
                if(object!=null){
                    // Compares the uid stored in shared preferences with the comment author's uid.
                    String uid = (String) SharedPreferencesUtils.getParam(mContext,"uid","");
                    CircleMsgBean.DataBean.DiscussListBean discussListBean = mDatas.get(position);
                    if (uid.equals(discussListBean.getUid())) {//自己操作功能
                        // Own comment: offers the delete dialog with this comment's id and the
                        // post id.
                        showBottomDialog(mContext,array,discussListBean.getId(),currDataBean.getId());
                    } else {//不是自己操作功能

                        // Someone else's comment: asks the host to start a reply addressed to that
                        // author.
                        if(object instanceof CircleFragment){
                            ((CircleFragment)object).setCommentWord(mContext,issus_id,discussListBean.getUid(),discussListBean.getZid(),discussListBean.getRealname());
                        }else if(object instanceof MyCircleListActivity){
                            ((MyCircleListActivity)object).setCommentWord(mContext,issus_id,discussListBean.getUid(),discussListBean.getZid(),discussListBean.getRealname());
                        }


                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Content text is drawn dark gray without the default link underline.
                ds.setColor(Color.rgb(42, 42, 42));       //设置颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        }, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Builds a black span whose click does nothing; its index of -1 keeps it out of long-press
     * deletion.
     */
    public SpannableString setHfContent(String content) {
        SpannableString spanStr = new SpannableString(content);
        spanStr.setSpan(new MyClickableSpan(-1) {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);       //设置颜色
                ds.setUnderlineText(false);      //设置下划线
            }

        }, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    /**
     * Makes a user's name tappable, with id identifying whose profile or add-friend screen to
     * open.
     */
    public SpannableString setClickableSpan(final String item, final String id) {
        SpannableString spanStr = new SpannableString(item);
        spanStr.setSpan(new MyClickableSpan(-1) {
            @Override
            public void onClick(View view) {
                // Tapping the current user's own name does nothing.
                if (UserInfo.getInstance().getId().equals(id))
                    return;
                if (FriendshipInfo.getInstance().isFriend(id)) {// 是好友，直接打开资料页
                    ProfileActivity.navToProfile(mContext, id);
                } else {
                    // Non-friends go to the add-friend screen with their id, display name and an
                    // empty face URL.
                    Intent intent = new Intent(mContext, AddFriendActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", item);
                    intent.putExtra("faceUrl", "");
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_blue1));       //设置颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        }, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 打开底部删除/取消选择框
     */

    private void showBottomDialog(Context context, String[] array, final String discussListBeanId,final String issueId) {

        // A new dialog is built on every call, and the field keeps the latest one so the select
        // handler can dismiss it.
        mCameraDialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.popwindow_util, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter lists the entries in array, and select receives the tapped row index.
        final ItemAdapter itemAdapter = new ItemAdapter(context, array);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnSelectListener(new ItemAdapter.OnSelectListener() {
            @Override
            public void select(int position) {

                switch (position) {
                    case 0:
                        // Delete: the host removes the comment by id, then the dialog closes; an
                        // unknown host type only closes it.
                        if(object instanceof CircleFragment){
                            ((CircleFragment)object).deleteDiscus(discussListBeanId);
                        }else if(object instanceof MyCircleListActivity){
                            ((MyCircleListActivity)object).deleteDiscus(discussListBeanId);
                        }
                        mCameraDialog.dismiss();
                        break;
                    case 1:
                        mCameraDialog.dismiss();
                        break;
                }
            }
        });
        //将布局设置给Dialog
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        // Anchors the dialog to the bottom edge of the window.
        dialogWindow.setGravity(Gravity.BOTTOM);//可以让dialog位于窗体底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Stretches the dialog across the full screen width in pixels.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // Measuring with both specs 0 (unspecified) yields the layout's natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; //透明度
        dialogWindow.setAttributes(lp);

        // Shown only after all window attributes are applied.
        mCameraDialog.show();

    }

}
