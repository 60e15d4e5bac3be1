/*
 * A person found on the server, filled in through setters rather than from an IM profile. It
 * carries a real name and a friend flag, which the organisation list adapter uses to pick the
 * shown name and the "已添加" state. A click opens the add friend page with the id, the shown name,
 * the avatar and where the person was found.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;

import com.lorvoria.R;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;

/**
 * 从服务器查到的人员（组织人员、搜索结果），点击时好友打开资料页，其他人打开添加好友页。
 */
public class FriendProfile_custorm implements ProfileSummary {

    private String identify;
    private String name;
    private String realName;
    private String remark;
    private String groupName;
    private String avatarUrl;
    private String description;
    /**
     * This stays false unless the builder calls setFriends, so such rows show their description.
     */
    private boolean isFriends;

    @Override
    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public long getCreateTime() {
        // No creation time is known for server results, so this is 0.
        return 0;
    }

    public boolean isFriends() {
        return isFriends;
    }

    public void setFriends(boolean friends) {
        isFriends = friends;
    }

    /** chatName 是找到此人的位置，作为 "from" 交给添加好友页 */
    @Override
    public void onClick(Context context, String chatName) {
        // A non-empty real name wins over the name. For example, realName null with name "zhang"
        // passes "zhang", and realName "Zhang San" passes "Zhang San".
        AddFriendActivity.navToUser(context, identify, realName == null || realName.isEmpty() ? name : realName,
                avatarUrl, chatName);
    }
}
