/*
 * Lays out one meeting bean as a detail list: position 0 uses the head layout and shows the
 * meeting itself, and every later position shows one article from its list2. The head's join
 * button forwards the isJoinState flag given at construction, together with the meeting's group id
 * and title, so the listener decides between chat and registration. An article tap forwards the
 * article's aid. Both listeners are optional.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingBean;

/**
 * A meeting's detail page: row 0 the meeting (time, place, contact, content, who registered, the
 * group-chat button for the registered, registration for the others), then its related articles.
 */
public class MeetingProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private final MeetingBean.ListBean bean;
    private final boolean isJoinState;
    private JoinGroupListener joinGroupListener;
    private OnItenClickListener onItenClickListener;

    public MeetingProgressAdapter(Activity activity, MeetingBean.ListBean bean, String id, boolean isJoinState, String zc) {
        mActivity = activity;
        this.bean = bean;
        this.isJoinState = isJoinState;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the meeting head and 0 is an article row.
        return position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(viewType == 1
                ? R.layout.item_meeting_progress_head : R.layout.item_meeting_state_head, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        if (position > 0) {
            // Articles start at position 1, so position 3 shows list2[2].
            final MeetingBean.ListBean.List2Bean article = bean.list2.get(position - 1);
            ((TextView) v.findViewById(R.id.tv_state)).setText(article.title);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItenClickListener != null) onItenClickListener.onItemClick(article.aid);
                }
            });
            return;
        }
        // Joins the names of those registered with "、": entries a, b and c give "a、b、c", and a
        // null or empty join list gives an empty string.
        StringBuilder names = new StringBuilder();
        if (bean.join != null) {
            for (MeetingBean.ListBean.JoinBean j : bean.join) {
                names.append(names.length() == 0 ? "" : "、").append(j.name);
            }
        }
        ((TextView) v.findViewById(R.id.title)).setText(bean.title);
        ((TextView) v.findViewById(R.id.time)).setText(bean.time);
        ((TextView) v.findViewById(R.id.tv_address)).setText(bean.address);
        ((TextView) v.findViewById(R.id.tv_contact)).setText(bean.contact + " " + bean.tel);
        ((TextView) v.findViewById(R.id.tv_describe)).setText(bean.content);
        ((TextView) v.findViewById(R.id.degree_num)).setText(bean.num + "人已报名：" + names);
        TextView join = v.findViewById(R.id.tv_join);
        // This sets only the label; the same flag is passed on to the listener below.
        join.setText(isJoinState ? "进入群聊" : "报名参加");
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinGroupListener != null) joinGroupListener.JoinGroup(isJoinState, bean.groupid, bean.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always one head row. A null list2 leaves only that row, which is why list2 is
        // read only for positions above 0.
        return 1 + (bean.list2 == null ? 0 : bean.list2.size());
    }

    public void setJoinGroupListener(JoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    public interface JoinGroupListener {
        void JoinGroup(Boolean isJoinState, String groupid, String title);
    }

    public interface OnItenClickListener {
        void onItemClick(String aid);
    }
}
