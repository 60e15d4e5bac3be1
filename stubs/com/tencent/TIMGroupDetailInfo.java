/*
 * Stand-in for the Tencent IM SDK's TIMGroupDetailInfo (the SDK is not served by any registry): a
 * group's details at the time of asking.
 */
package com.tencent;

import java.util.Map;

public class TIMGroupDetailInfo {

    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;
    private final String groupIntroduction;
    private final long createTime;
    private final Map<String, byte[]> custom;
    private final long memberNum;

    TIMGroupDetailInfo(String groupId, String groupName, String groupType, String faceUrl, String groupIntroduction,
                       long createTime, Map<String, byte[]> custom, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.faceUrl = faceUrl;
        this.groupIntroduction = groupIntroduction;
        this.createTime = createTime;
        this.custom = custom;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
