/*
 * Adapts an IM user profile to ProfileSummary for friend lists. The display name and group name
 * fall back to other values when empty. The selection flag lives here rather than in the IM
 * profile, so selection screens can mark friends while a list is shown. A click opens the profile
 * page by user id.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;

/**
 * 好友资料：昵称、头像、备注和所在分组，以及选择好友时的选中状态。
 */
public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    /** 昵称，没有昵称时为用户 id */
    @Override
    public String getName() {
        return TextUtils.isEmpty(profile.getNickName()) ? profile.getIdentifier() : profile.getNickName();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    /** 所在分组名，默认分组返回默认分组的显示名 */
    public String getGroupName() {
        // For a null or empty group this returns a display name, so the value is not necessarily
        // the key FriendshipInfo uses for the same group.
        return TextUtils.isEmpty(profile.getFriendGroup())
                ? BaseApplication.getContext().getString(R.string.default_group_name) : profile.getFriendGroup();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getDescription() {
        // Friends carry no description or creation time here, so these return null and 0.
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    /** 打开好友资料页 */
    @Override
    public void onClick(Context context, String chatName) {
        // chatName is not passed on; only the id reaches the profile page.
        ProfileActivity.navToProfile(context, getIdentify());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
