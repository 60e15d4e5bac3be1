/*
 * Stand-in for the Tencent IM SDK's TIMGroupSelfInfo (the SDK is not served by any registry): the
 * logged-in user's place in a group, with the end of their silence (Unix seconds, 0 = none).
 */
package com.tencent;

public class TIMGroupSelfInfo extends TIMGroupBasicSelfInfo {

    private final long silenceSeconds;

    TIMGroupSelfInfo(TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt recvMsgOption, long silenceSeconds) {
        super(role, recvMsgOption);
        this.silenceSeconds = silenceSeconds;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
