/*
 * Stand-in for the Tencent IM SDK's TIMFriendFutureItem (the SDK is not served by any registry):
 * an entry of a user's friend requests: one received, one sent, or one decided; with the request's
 * wording and time (Unix seconds).
 */
package com.tencent;

public class TIMFriendFutureItem {

    private final String identifier;
    private TIMFutureFriendType type;
    private final String addWording;
    private final long addTime;
    /** For a sent request: the remark and friend group the sender gives the new friend. */
    final String remark, group;
    boolean read;

    TIMFriendFutureItem(String identifier, TIMFutureFriendType type, String addWording, long addTime,
                        String remark, String group) {
        this.identifier = identifier;
        this.type = type;
        this.addWording = addWording;
        this.addTime = addTime;
        this.remark = remark;
        this.group = group;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    void setType(TIMFutureFriendType type) {
        this.type = type;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getProfile() {
        return IMServer.S.profile(identifier);
    }
}
