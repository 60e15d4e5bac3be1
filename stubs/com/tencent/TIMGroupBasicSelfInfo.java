/*
 * Stand-in for the Tencent IM SDK's TIMGroupBasicSelfInfo (the SDK is not served by any registry):
 * the logged-in user's role in a group and how they receive its messages.
 */
package com.tencent;

public class TIMGroupBasicSelfInfo {

    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvMsgOption;

    TIMGroupBasicSelfInfo(TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt recvMsgOption) {
        this.role = role;
        this.recvMsgOption = recvMsgOption;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }
}
