/*
 * Stand-in for GroupInfoView of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: what shows found groups.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoView {

    void showGroupInfo(List<TIMGroupDetailInfo> groups);

    void error(String module);
}
