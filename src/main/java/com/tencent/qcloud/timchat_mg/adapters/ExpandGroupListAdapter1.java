/*
 * Expandable friend list grouped by friend group, built entirely by ExpandGroupListAdapter, with
 * the third constructor argument passed as null.
 */
package com.tencent.qcloud.timchat_mg.adapters;

import android.content.Context;

import com.tencent.qcloud.timchat_mg.model.FriendProfile;

import java.util.List;
import java.util.Map;

/**
 * 按好友分组展开的好友列表（通讯录、转发选好友），没有已加入成员的标记。
 */
public class ExpandGroupListAdapter1 extends ExpandGroupListAdapter {

    public ExpandGroupListAdapter1(Context context, List<String> groups, Map<String, List<FriendProfile>> friends,
                                   boolean selectable) {
        // Groups, friend map and selectable are handed on unchanged; only the slot between groups
        // and friends is filled with null.
        super(context, groups, null, friends, selectable);
    }
}
