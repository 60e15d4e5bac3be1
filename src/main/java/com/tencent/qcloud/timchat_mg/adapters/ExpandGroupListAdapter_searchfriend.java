/*
 * Shows people grouped by organisation in an expandable list, where each ZzjgInfo is one group and
 * its getObjects list supplies the child rows. Group and child views come from the static helpers
 * of ExpandGroupListAdapter, so these rows share the friend list's layout. For
 * FriendProfile_custorm children, a non-empty real name replaces the name, and a friend's
 * description is replaced with "已添加". Other ProfileSummary types are shown with their own name and
 * description.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.tencent.qcloud.timchat_mg.model.FriendProfile_custorm;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;

import java.util.List;

/**
 * 按组织分组展开的人员（组织人员、查找好友结果），已是好友的显示"已添加"，其他人显示"添加好友"。
 */
public class ExpandGroupListAdapter_searchfriend extends BaseExpandableListAdapter {

    private final Context context;
    private final List<ZzjgInfo> groups;
    /**
     * Passed to every child row so the helper can show or hide the selection control.
     */
    private final boolean selectable;

    public ExpandGroupListAdapter_searchfriend(Context context, List<ZzjgInfo> groups, boolean selectable) {
        this.context = context;
        this.groups = groups;
        this.selectable = selectable;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose object list is null counts as having no children, so the list view asks
        // for none of its rows and getChild never sees the null list.
        List<ProfileSummary> list = groups.get(groupPosition).getObjects();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getObjects().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not keep ids
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return ExpandGroupListAdapter.groupView(context, convertView, groups.get(groupPosition).zzjgName,
                getChildrenCount(groupPosition), isExpanded);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProfileSummary profile = (ProfileSummary) getChild(groupPosition, childPosition);
        String name = profile.getName();
        String state = profile.getDescription();
        // Only people found on the server carry a real name and a friend flag. For example,
        // realName "" with name "li" still shows "li", and isFriends true shows "已添加" whatever the
        // description says.
        if (profile instanceof FriendProfile_custorm) {
            FriendProfile_custorm custorm = (FriendProfile_custorm) profile;
            if (!TextUtils.isEmpty(custorm.getRealName())) name = custorm.getRealName();
            if (custorm.isFriends()) state = "已添加";
        }
        return ExpandGroupListAdapter.childView(context, convertView, profile, name, state, selectable, false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
