/*
 * Builds the likes-and-comments block shown under one circle post. The layout is inflated once in
 * the constructor. Each getData call rebinds the same view to a post: it copies the post's praise
 * and discuss lists into lists owned by this object, sets the post id and a show-more flag on both
 * child views, and hides empty sections. Because the returned view and the lists are reused, one
 * instance shows only one post's data at a time.
 */
package com.lorvoria.circle.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.circle.customview.CommentsView;
import com.lorvoria.circle.customview.Likesview;
import com.lorvoria.circle.entity.CircleMsgBean;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentView {
    private Context context;
    private View view;
    /**
     * Handed to list_comment.object in initView; nothing else here reads it.
     */
    private Object object;

    private Likesview linear_zan;
    private TextView textView_line;
    private CommentsView list_comment;
    /**
     * Cleared and refilled on every getData call and passed to the child views by reference, so
     * the children always see the latest post's items.
     */
    private List<CircleMsgBean.DataBean.PraiseListBean> praiseListBeanList = new ArrayList<>();
    private List<CircleMsgBean.DataBean.DiscussListBean> discussListBeanList = new ArrayList<>();

    public CircleCommentView(Context context, Object obj) {
        this.context = context;
        object = obj;
        initView();
    }

    private void initView() {

        // Inflation runs only while view is null, so the child lookups happen once per instance.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.circle_comment_view, null, false);
            linear_zan = view.findViewById(R.id.linear_zan);
            textView_line = view.findViewById(R.id.textView_line);
            list_comment = view.findViewById(R.id.list_comment);
            list_comment.object = object;
        }

    }

    /**
     * Rebinds the shared view to currDataBean and returns it. currDataBean must be non-null, and
     * getPraise_limit and getDiscuss_limit must be non-null, because equals is called on them.
     */
    public View getData(final CircleMsgBean.DataBean currDataBean) {

        linear_zan.issus_id = currDataBean.getId();
        list_comment.issus_id = currDataBean.getId();
        list_comment.currDataBean = currDataBean;


        //点赞数据填充
        if (currDataBean.getPraise_list() == null || currDataBean.getPraise_list().size() == 0) {
            // With no likes, the likes view and the divider are both hidden.
            linear_zan.setVisibility(View.GONE);
            textView_line.setVisibility(View.GONE);
        } else {
            linear_zan.setVisibility(View.VISIBLE);
            textView_line.setVisibility(View.VISIBLE);
        }

        //评论数据填充
        if (currDataBean.getDiscuss_list() == null || currDataBean.getDiscuss_list().size() == 0) {
            list_comment.setVisibility(View.GONE);//没数据情况下隐藏
            // The divider is hidden whenever comments are empty, even if likes made it visible
            // above, so it shows only when both lists have items.
            textView_line.setVisibility(View.GONE);
        } else {
            list_comment.setVisibility(View.VISIBLE);
        }

        //点赞列表
        praiseListBeanList.clear();
        if (currDataBean.getPraise_list() != null) {
            praiseListBeanList.addAll(currDataBean.getPraise_list());
        }
        Log.i("moreindex", currDataBean.getPraise_limit() + "---" + currDataBean.getDiscuss_limit());
        // A limit of "0" turns off the more action on the likes view; any other string, for
        // example "5", turns it on.
        if (currDataBean.getPraise_limit().equals("0")) {
            linear_zan.isClickMore = false;
        } else {
            linear_zan.isClickMore = true;
        }
        // The list is passed by reference, then the view is told to redraw from it.
        linear_zan.setlist(praiseListBeanList);
        linear_zan.notifydatasetchanged();

        //评论列表
        discussListBeanList.clear();
        if (currDataBean.getDiscuss_list() != null) {
            discussListBeanList.addAll(currDataBean.getDiscuss_list());
        }
        // Same rule for comments: "0" disables the more action and any other value enables it.
        if (currDataBean.getDiscuss_limit().equals("0")) {
            list_comment.isClickMore = false;
        } else {
            list_comment.isClickMore = true;
        }
        list_comment.setList(discussListBeanList);
        list_comment.notifyDataSetChanged();

        return view;
    }

}
