/*
 * Stand-in for the Tencent IM SDK's TIMGroupMemberResult (the SDK is not served by any registry):
 * the outcome of a member operation for one user (1 = done, 0 = not done).
 */
package com.tencent;

public class TIMGroupMemberResult {

    private final String user;
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    public long getResult() {
        return result;
    }
}
