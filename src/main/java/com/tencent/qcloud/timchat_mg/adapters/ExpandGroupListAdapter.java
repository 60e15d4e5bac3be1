/*
 * Shows friends as an expandable list, one group per friend-group name with its members under it.
 * Members are read from a map keyed by group name. In pick mode each member row shows a choose
 * mark that reflects the profile's selected flag, and friends whose id is in alreadySelect show
 * "已添加" with no mark. The static groupView and childView helpers build both row kinds from layout
 * ids, reusing convertView when one is passed.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;

import java.util.List;
import java.util.Map;

/**
 * 按好友分组展开的好友列表。selectable 时每行显示选择标记，alreadySelect 中的好友显示"已添加"。
 */
public class ExpandGroupListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groups;
    /**
     * May be null, which means no friend counts as already added.
     */
    private final List<String> alreadySelect;
    /**
     * Keyed by the names in groups; a group with no map entry has zero children.
     */
    private final Map<String, List<FriendProfile>> friends;
    private final boolean selectable;

    public ExpandGroupListAdapter(Context context, List<String> groups, List<String> alreadySelect,
                                  Map<String, List<FriendProfile>> friends, boolean selectable) {
        this.context = context;
        this.groups = groups;
        this.alreadySelect = alreadySelect;
        this.friends = friends;
        this.selectable = selectable;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FriendProfile> list = friends.get(groups.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return friends.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        String name = groups.get(groupPosition);
        // An empty group name shows the default group string; the count beside it is the number of
        // children.
        return groupView(context, convertView, TextUtils.isEmpty(name) ? context.getString(R.string.default_group_name) : name,
                getChildrenCount(groupPosition), isExpanded);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FriendProfile profile = (FriendProfile) getChild(groupPosition, childPosition);
        // A friend with a remark shows as name(remark); without one, just the name.
        String name = TextUtils.isEmpty(profile.getRemark()) ? profile.getName() : profile.getName() + "(" + profile.getRemark() + ")";
        // Friends are matched by their identify value, not by their display name.
        boolean added = alreadySelect != null && alreadySelect.contains(profile.getIdentify());
        // Already-added friends get the state text and no mark; the others show a mark only when
        // the adapter is selectable.
        return childView(context, convertView, profile, name, added ? "已添加" : null,
                selectable && !added, profile.isSelected());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every member row can be clicked, including already-added ones.
        return true;
    }

    /** 分组行：名称和人数 */
    static View groupView(Context context, View convertView, String name, int count, boolean isExpanded) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_group, null);
        }
        ((TextView) convertView.findViewById(R.id.groupName)).setText(name);
        ((TextView) convertView.findViewById(R.id.groupCount)).setText(String.valueOf(count));
        // The arrow turns 90 degrees while the group is open and returns to 0 when it closes.
        convertView.findViewById(R.id.groupArrow).setRotation(isExpanded ? 90 : 0);
        return convertView;
    }

    /** 人员行：头像、名称，state 不为空时显示状态文字，否则按 selectable 显示选择标记 */
    static View childView(Context context, View convertView, ProfileSummary profile, String name, String state,
                          boolean selectable, boolean selected) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_childmember, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(name);
        // The shared member layout has description and meeting-flag views that these rows never
        // use, so both are hidden.
        convertView.findViewById(R.id.description).setVisibility(View.GONE);
        convertView.findViewById(R.id.textView_meetflag).setVisibility(View.GONE);
        TextView stateView = convertView.findViewById(R.id.state);
        stateView.setVisibility(state == null ? View.GONE : View.VISIBLE);
        stateView.setText(state);
        ImageView tag = convertView.findViewById(R.id.chooseTag);
        // The mark shows only when there is no state text and selection is allowed; its image is
        // set either way, so a reused row shows the current state.
        tag.setVisibility(state == null && selectable ? View.VISIBLE : View.GONE);
        tag.setImageResource(selected ? R.drawable.selected : R.drawable.unselected);
        // The avatar loads from the profile's URL, with the profile's drawable shown if the load
        // fails.
        Glide.with(context.getApplicationContext()).load(profile.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(profile.getAvatarRes()).into((ImageView) convertView.findViewById(R.id.avatar));
        return convertView;
    }
}
