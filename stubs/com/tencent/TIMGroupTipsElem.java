/*
 * Stand-in for the Tencent IM SDK's TIMGroupTipsElem (the SDK is not served by any registry): a
 * group tip: what changed, who did it, the profiles of the users it concerns and, for member
 * changes, their new silence.
 */
package com.tencent;

import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {

    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUserInfo;
    private final Map<String, TIMUserProfile> changedUserInfo;
    private final List<TIMGroupTipsElemMemberInfo> memberInfoList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMUserProfile opUserInfo,
                     Map<String, TIMUserProfile> changedUserInfo, List<TIMGroupTipsElemMemberInfo> memberInfoList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.opUserInfo = opUserInfo;
        this.changedUserInfo = changedUserInfo;
        this.memberInfoList = memberInfoList;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
