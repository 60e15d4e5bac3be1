/*
 * Stand-in for the Tencent IM SDK's TIMGroupMemberRoleType (the SDK is not served by any
 * registry): a member's role in a group.
 */
package com.tencent;

public enum TIMGroupMemberRoleType {
    Owner, Admin, Normal
}
