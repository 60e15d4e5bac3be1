/*
 * Wraps one TIMGroupMemberInfo as a ProfileSummary, so group members can be listed and opened like
 * other profiles. The constructor copies the user id, the name card (null becomes ""), the role
 * and the silence seconds. Nickname and avatar URL start as "" and are filled later through their
 * setters. getName picks the best display name, and onClick passes that name and the avatar URL to
 * AddFriendActivity.navToUser.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvoria.R;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;

import java.io.Serializable;

/**
 * 群成员资料：群名片、角色、禁言结束时间（秒，0 为未禁言），以及选择成员时的选中状态。
 */
public class GroupMemberProfile implements ProfileSummary, Serializable {

    private String identify;
    /**
     * Defaults to "" so that getName's isEmpty check falls through to the id until setNickName
     * supplies a value.
     */
    private String nickName = "";
    private String nameCard;
    private String avatarUrl = "";
    private TIMGroupMemberRoleType roleType;
    private long quietTime;
    private boolean selected;

    public GroupMemberProfile(TIMGroupMemberInfo info) {
        identify = info.getUser();
        // Null is stored as "", and setName does the same, so getNameCard never returns null.
        nameCard = info.getNameCard() == null ? "" : info.getNameCard();
        roleType = info.getRole();
        quietTime = info.getSilenceSeconds();
    }

    @Override
    public String getIdentify() {
        return identify;
    }

    /** 群名片，其次昵称，最后用户 id */
    @Override
    public String getName() {
        if (!TextUtils.isEmpty(nameCard)) return nameCard;
        // Example: with name card "" and nickname "", id "u100" gives "u100"; if the nickname is
        // "Li", it gives "Li".
        return TextUtils.isEmpty(nickName) ? identify : nickName;
    }

    /** 修改群名片 */
    public void setName(String name) {
        nameCard = name == null ? "" : name;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public TIMGroupMemberRoleType getRole() {
        return roleType;
    }

    public void setRoleType(TIMGroupMemberRoleType roleType) {
        this.roleType = roleType;
    }

    public long getQuietTime() {
        return quietTime;
    }

    public void setQuietTime(long quietTime) {
        this.quietTime = quietTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getAvatarRes() {
        // The same drawable is returned for every member; the member's own picture comes from
        // getAvatarUrl.
        return R.drawable.head_other;
    }

    /** 设置头像地址 */
    public void setAvatarRes(String url) {
        avatarUrl = url == null ? "" : url;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    /** 好友打开资料页，其他人打开添加好友页 */
    @Override
    public void onClick(Context context, String chatName) {
        // chatName is passed as navToUser's "from" argument, which AddFriendActivity shows as the
        // source. navToUser opens the profile page instead when the member is already a friend.
        AddFriendActivity.navToUser(context, identify, getName(), avatarUrl, chatName);
    }
}
