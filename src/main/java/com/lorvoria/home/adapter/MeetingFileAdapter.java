/*
 * Feeds an ExpandableListView with meeting file groups: each MeetingFileBean.ListBean is a group
 * header showing name, add time and an arrow that follows its expanded state, and the beans in its
 * file list are its children. Both view methods reuse convertView through a holder stored as its
 * tag, so child views are looked up only once per inflated row. Tapping a child row passes its
 * FileBean to the OnDownLoadClick listener set via setmOnDownLoadClick, while the children
 * themselves report as not selectable.
 */
package com.lorvoria.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingFileBean;

import java.util.List;

public class MeetingFileAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<MeetingFileBean.ListBean> data;
    public OnDownLoadClick mOnDownLoadClick;
    public interface OnDownLoadClick{
        void onDataDownLoad(MeetingFileBean.ListBean.FileBean bean);
    }
    public MeetingFileAdapter(Context context, List<MeetingFileBean.ListBean> data) {
        this.mContext = context;
        this.data = data;
    }


    @Override
    public int getGroupCount() {
        // Requires a non-null data list, since its size is read directly.
        return data.size();

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose file list is null counts as having no children, so getChild is not asked
        // for it.
        return data.get(groupPosition).file == null ? 0 : data.get(groupPosition).file.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).file.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;

        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply layout params from the
            // row's root element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_meetingfile_head, null);
            groupHolder = new GroupHolder();
            groupHolder.fileTitle = convertView.findViewById(R.id.file_title);
            groupHolder.tvTime = convertView.findViewById(R.id.tv_time);
            groupHolder.fileOpen = convertView.findViewById(R.id.file_open);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Set in both states because a reused header may still carry the arrow of another group.
        if (isExpanded) {
            groupHolder.fileOpen.setBackgroundResource(R.mipmap.icon_down);
        } else {
            groupHolder.fileOpen.setBackgroundResource(R.mipmap.icon_right);
        }
        groupHolder.fileTitle.setText(data.get(groupPosition).name);
        groupHolder.tvTime.setText(data.get(groupPosition).addtime);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildrenHolder holder;

        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_meetingfile_child, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvSize = (TextView) convertView.findViewById(R.id.tv_size);
            holder.imgType = (ImageView) convertView.findViewById(R.id.img_type);
            holder.rlRootview = (RelativeLayout) convertView.findViewById(R.id.rl_rootview);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }
        // fileBean is final so the click listener created below captures the child bound in this
        // call.
        final MeetingFileBean.ListBean.FileBean fileBean = (MeetingFileBean.ListBean.FileBean) getChild(groupPosition, childPosition);
        holder.tvTitle.setText(fileBean.name);
        holder.tvTime.setText(fileBean.addtime);
        holder.tvSize.setText(fileBean.size);
        // Type "1" files are loaded as images from their file URL, with a thumbnail at 8% size
        // shown first and icon_image on failure; every other type shows the generic file icon.
        if ("1".equals(fileBean.type)) {
            Glide.with(mContext).load(fileBean.file).error(R.mipmap.icon_image).thumbnail(0.08f).into(holder.imgType);
        } else {
            holder.imgType.setImageResource(R.mipmap.pic_his_file);
        }
        // A new listener is set on every bind, replacing the one a reused row had for its earlier
        // child.
        holder.rlRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnDownLoadClick!=null){
                    mOnDownLoadClick.onDataDownLoad(fileBean);
                }
            }
        });
        return convertView;

    }
    public void setmOnDownLoadClick(OnDownLoadClick onDownLoadClick){
        this.mOnDownLoadClick=onDownLoadClick;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps on children are handled only by the row's own click listener, not by list
        // selection.
        return false;
    }

    /**
     * Cached views of a group header, kept as the convertView tag.
     */
    class GroupHolder {
        public TextView fileTitle;
        public ImageView fileOpen;
        public TextView tvTime;
    }

    /**
     * Cached views of a child row, kept as the convertView tag.
     */
    class ChildrenHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvSize;
        public ImageView imgType;
        public RelativeLayout rlRootview;
    }
}
