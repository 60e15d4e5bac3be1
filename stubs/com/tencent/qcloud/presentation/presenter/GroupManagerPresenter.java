/*
 * Stand-in for GroupManagerPresenter of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: creating and dismissing groups,
 * finding a group by id, and the requests waiting for a group's decision (groups here take members
 * at once or not at all, so there are none).
 */
package com.tencent.qcloud.presentation.presenter;

import android.os.Handler;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerPresenter {

    private GroupManageMessageView messageView;
    private GroupInfoView infoView;

    public GroupManagerPresenter(GroupManageMessageView view) {
        messageView = view;
    }

    public GroupManagerPresenter(GroupInfoView view) {
        infoView = view;
    }

    public void getGroupManageLastMessage() {
        messageView.onGetGroupManageLastMessage(null, 0);
    }

    /** Shows the group with that id; when there is none, handler gets message 1 with the reason. */
    public void searchGroupByID(final String groupId, final Handler handler) {
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        TIMGroupManager.getInstance().getGroupDetailInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                handler.sendMessage(handler.obtainMessage(1, "没有找到群组 " + groupId + "（" + code + "）"));
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> groups) {
                infoView.showGroupInfo(groups);
            }
        });
    }

    public static void createGroup(String name, String type, String introduction, List<String> members,
                                   TIMValueCallBack<String> callBack) {
        TIMGroupManager.getInstance().createGroup(type, members, name, introduction, callBack);
    }

    public static void dismissGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, callBack);
    }
}
