/*
 * Renders a flat list in which rows of type "1" become state headers and all other rows become
 * meeting cards. The view type decides both the inflated layout and how the row is bound. Meeting
 * cards forward three taps to three optional listeners: the whole row, the file area and the group
 * area. Headers get no listeners.
 */
package com.lorvoria.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.entity.PartyMemberBean;

import java.util.List;

/**
 * Training / meeting / activity rows of train_list2, grouped by state: a row of type "1" is the
 * header of its state, any other row a meeting with its files and group-chat actions.
 */
public class PartyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private final List<PartyMemberBean.List2Bean> mList;
    private OnItemClick mOnItemClick;
    private OnDownLoadClick mOnDownLoadClick;
    private OnJoinGroupClick mOnJoinGroupClick;

    public PartyMemberAdapter(Activity activity, List<PartyMemberBean.List2Bean> list) {
        mActivity = activity;
        mList = list;
    }

    /** The header text of a state: 1 upcoming, 2 in progress, else over. */
    public static String stateName(String state) {
        // A null state, or any value other than "1" and "2", gives the ended text.
        return "1".equals(state) ? "即将召开" : "2".equals(state) ? "正在召开" : "已结束";
    }

    @Override
    public int getItemViewType(int position) {
        // Only a type of exactly "1" is a header; null or any other value makes a meeting row.
        return "1".equals(mList.get(position).type) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(viewType == 1 ? R.layout.item_meeting_state_head
                : R.layout.item_train_meeting, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views
        // are looked up again on each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PartyMemberBean.List2Bean bean = mList.get(position);
        View v = holder.itemView;
        // Headers return right after setting their text, so no meeting listeners are attached to
        // them.
        if (getItemViewType(position) == 1) {
            ((TextView) v.findViewById(R.id.tv_state)).setText(stateName(bean.state));
            return;
        }
        ((TextView) v.findViewById(R.id.title)).setText(bean.title);
        ((TextView) v.findViewById(R.id.time)).setText(bean.time);
        ((TextView) v.findViewById(R.id.tv_address)).setText(bean.address);
        // All three listeners are set anew on each bind, so a recycled card reports the bean it
        // now shows. Each one checks its listener at tap time, so a listener set after binding
        // still works.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null) mOnItemClick.OnItem(bean);
            }
        });
        v.findViewById(R.id.file_lln).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDownLoadClick != null) mOnDownLoadClick.onDataDownLoad(bean);
            }
        });
        v.findViewById(R.id.group_lln).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean's username, groupid and id in the order the interface declares.
                if (mOnJoinGroupClick != null) mOnJoinGroupClick.onJoinGroup(bean.username, bean.groupid, bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setmOnDownLoadClick(OnDownLoadClick onDownLoadClick) {
        mOnDownLoadClick = onDownLoadClick;
    }

    public void setmOnJoinGroupClick(OnJoinGroupClick onJoinGroupClick) {
        mOnJoinGroupClick = onJoinGroupClick;
    }

    public interface OnItemClick {
        void OnItem(PartyMemberBean.List2Bean bean);
    }

    public interface OnDownLoadClick {
        void onDataDownLoad(PartyMemberBean.List2Bean bean);
    }

    /** userName: the IM identifier to add; groupId: the meeting's group; id: the meeting. */
    public interface OnJoinGroupClick {
        void onJoinGroup(String userName, String groupId, String id);
    }
}
