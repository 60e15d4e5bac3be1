/*
 * Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (the SDK is not served by any registry): a group member: id, name card,
 * role, end of silence (Unix seconds, 0 = none) and join time.
 */
package com.tencent;

public class TIMGroupMemberInfo {

    private final String user;
    private final String nameCard;
    private final TIMGroupMemberRoleType role;
    private final long silenceSeconds;
    private final long joinTime;

    TIMGroupMemberInfo(String user, String nameCard, TIMGroupMemberRoleType role, long silenceSeconds, long joinTime) {
        this.user = user;
        this.nameCard = nameCard;
        this.role = role;
        this.silenceSeconds = silenceSeconds;
        this.joinTime = joinTime;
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

    public long getJoinTime() {
        return joinTime;
    }
}
