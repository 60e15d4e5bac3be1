/*
 * Stand-in for GroupManageMessageView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what shows the requests waiting for
 * a group's decision.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMGroupPendencyItem;

import java.util.List;

public interface GroupManageMessageView {

    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount);

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> items);
}
