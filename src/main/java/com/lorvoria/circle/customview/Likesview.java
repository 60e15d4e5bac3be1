/*
 * Draws a post's likers as one line of text. setlist only stores the list, and
 * notifydatasetchanged must be called afterwards to rebuild the text. The click handler set in the
 * constructor does nothing unless both isClickMore and issus_id are set.
 */
package com.lorvoria.circle.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.view.ZanListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Who liked a post: "♥ name, name, ...". When the post has more likes than the list holds
 * (isClickMore), the line ends in "等人觉得很赞" and a tap opens the full list of the post
 * issus_id.
 */
public class Likesview extends AppCompatTextView {

    public String issus_id;
    public boolean isClickMore;
    /**
     * Starts empty, so calling notifydatasetchanged before setlist shows just the heart. A null
     * passed to setlist makes it throw.
     */
    private List<CircleMsgBean.DataBean.PraiseListBean> list = new ArrayList<>();

    public Likesview(Context context) {
        this(context, null);
    }

    public Likesview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.rgb(0x57, 0x6b, 0x95));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickMore && !TextUtils.isEmpty(issus_id)) {
                    // The post id travels as the "id" extra.
                    getContext().startActivity(new Intent(getContext(), ZanListActivity.class).putExtra("id", issus_id));
                }
            }
        });
    }

    public void setlist(List<CircleMsgBean.DataBean.PraiseListBean> list) {
        this.list = list;
    }

    public void notifydatasetchanged() {
        StringBuilder text = new StringBuilder("\u2665 ");
        for (int i = 0; i < list.size(); i++) {
            // Names are joined with a full-width comma, with no separator before the first. Likers
            // A and B give "♥ A，B".
            text.append(i == 0 ? "" : "，").append(list.get(i).realname);
        }
        // The suffix depends only on isClickMore, not on the list's size.
        if (isClickMore) {
            text.append(" 等人觉得很赞");
        }
        setText(text);
    }
}
