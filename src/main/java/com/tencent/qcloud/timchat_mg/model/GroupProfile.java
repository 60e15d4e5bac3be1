/*
 * Wraps a group's SDK detail record and, optionally, the current user's membership record, and
 * serves them through the ProfileSummary accessors. The detail record backs the id, name,
 * description, avatar and creation time. getRole and getMessagOpt read the membership record, so
 * it must be supplied by a constructor or setProfile(cacheInfo) before they are called. A click
 * opens a group chat for the group id.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvoria.R;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupBasicSelfInfo;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;

/**
 * 群组资料
 */
public class GroupProfile implements ProfileSummary {

    /**
     * Starts false and changes only through setMeetIsFinish; nothing else in this class reads it.
     */
    private boolean meetIsFinish = false;//记录会议是否结束会议：false会议尚未结束
    /**
     * 群成员资料
     */
    public TIMGroupBasicSelfInfo selfInfo;
    /**
     * 群详细信息 包括了基础信息
     */
    public TIMGroupDetailInfo profile;

    /**
     * 群信息构造函数
     */
    public GroupProfile(TIMGroupBasicSelfInfo selfInfo, TIMGroupDetailInfo profile) {
        this.selfInfo = selfInfo;
        this.profile = profile;
    }
    public GroupProfile(TIMGroupCacheInfo cacheInfo) {
        this.profile = cacheInfo.getGroupInfo();
        this.selfInfo = cacheInfo.getSelfInfo();
    }

    /**
     * Leaves selfInfo null, so getRole and getMessagOpt would throw until setProfile(cacheInfo)
     * supplies it.
     */
    public GroupProfile(TIMGroupDetailInfo profile) {
        this.profile = profile;
    }

    public String getIdentify() {
        return profile.getGroupId();
    }

    public void setProfile(TIMGroupCacheInfo cacheInfo){
        this.profile = cacheInfo.getGroupInfo();
        this.selfInfo = cacheInfo.getSelfInfo();
    }

    /**
     * Replaces only the detail record; selfInfo keeps whatever value it had.
     */
    public void setProfile_detail(TIMGroupDetailInfo cacheInfo){
        this.profile = cacheInfo;
    }
    public long getCreateTime() {
        return profile.getCreateTime();
    }

    public int getAvatarRes() {
        String type = profile.getGroupType();

        GroupInfo.getInstance();
        // Only the exact type string "Public" gets the public-group icon; any other type,
        // including null, gets the private icon.
        int resId = "Public".equals(type) ? R.drawable.head_group
                : R.drawable.head_private_group;
        return resId;
    }

    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    public String getName() {
        // 公开群优先使用自定义字段 v_title 作为名称
        if (profile.getGroupType().equals("Public")) {
            try {
                // If the custom map lacks v_title, the null byte array makes new String throw, and
                // the catch falls back to the group name, as an empty title does.
                String name = new String(profile.getCustom().get("v_title"));
                if (TextUtils.isEmpty(name)) {
                    return profile.getGroupName();
                } else {
                    return name;
                }
            } catch (Exception e) {
                return profile.getGroupName();
            }
        } else {
            return profile.getGroupName();
        }
    }

    public String getDescription() {
        return profile.getGroupIntroduction();
    }

    public TIMGroupMemberRoleType getRole() {
        return selfInfo.getRole();
    }

    public TIMGroupReceiveMessageOpt getMessagOpt() {
        return selfInfo.getRecvMsgOption();
    }


    public void onClick(Context context, String name) {
        ChatActivity.navToChat(context, profile.getGroupId(), TIMConversationType.Group);
    }

    public boolean isMeetIsFinish() {
        return meetIsFinish;
    }

    public void setMeetIsFinish(boolean meetIsFinish) {
        this.meetIsFinish = meetIsFinish;
    }
}
