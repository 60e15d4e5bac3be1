/*
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (the SDK is not served by any registry): a
 * group member: id, name card, role and end of silence (Unix seconds, 0 = none).
 */
package com.tencent;

public class TIMGroupMemberInfo {

    private final String user;
    private final String nameCard;
    private final TIMGroupMemberRoleType role;
    private final long silenceSeconds;

    TIMGroupMemberInfo(String user, String nameCard, TIMGroupMemberRoleType role, long silenceSeconds) {
        this.user = user;
        this.nameCard = nameCard;
        this.role = role;
        this.silenceSeconds = silenceSeconds;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
