/*
 * Stand-in for the Tencent IM SDK's TIMGroupTipsType (the SDK is not served by any registry): what
 * a group tip reports.
 */
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
