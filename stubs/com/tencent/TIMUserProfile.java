/*
 * Stand-in for the Tencent IM SDK's TIMUserProfile (the SDK is not served by any registry): a
 * user's profile as the logged-in user sees it: nickname and face URL, and the viewer's remark and
 * friend group for that user.
 */
package com.tencent;

public class TIMUserProfile {

    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String remark;
    private final String friendGroup;

    TIMUserProfile(String identifier, String nickName, String faceUrl, String remark, String friendGroup) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.remark = remark;
        this.friendGroup = friendGroup;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getFriendGroup() {
        return friendGroup;
    }
}
