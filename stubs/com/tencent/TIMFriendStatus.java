/*
 * Stand-in for the Tencent IM SDK's TIMFriendStatus (the SDK is not served by any registry): the
 * outcome of a friendship operation.
 */
package com.tencent;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC, TIM_FRIEND_STATUS_UNKNOWN, TIM_ADD_FRIEND_STATUS_PENDING,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND, TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST
}
