/*
 * Stand-in for the Tencent IM SDK's TIMFriendResult (the SDK is not served by any registry): the
 * outcome of a friendship operation for one user.
 */
package com.tencent;

public class TIMFriendResult {

    private final String identifier;
    private final TIMFriendStatus status;

    TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
