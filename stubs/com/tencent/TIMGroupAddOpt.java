/*
 * Stand-in for the Tencent IM SDK's TIMGroupAddOpt (the SDK is not served by any registry):
 * whether a group takes new members.
 */
package com.tencent;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_FORBID, TIM_GROUP_ADD_ANY
}
