/*
 * Stand-in for the Tencent IM SDK's TIMGroupTipsElemMemberInfo (the SDK is not served by any
 * registry): a member named by a group tip and the silence set on them, in seconds (0 = lifted).
 */
package com.tencent;

public class TIMGroupTipsElemMemberInfo {

    private final String identifier;
    private final long shutupTime;

    TIMGroupTipsElemMemberInfo(String identifier, long shutupTime) {
        this.identifier = identifier;
        this.shutupTime = shutupTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getShutupTime() {
        return shutupTime;
    }
}
