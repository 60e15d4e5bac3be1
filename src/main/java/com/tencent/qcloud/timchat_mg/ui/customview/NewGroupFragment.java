/*
 * Shows a one-line summary of pending group join requests. onCreateView builds a centered TextView
 * and asks a GroupManagerPresenter for the latest group management message. The presenter's
 * onGetGroupManageLastMessage callback then sets the text from the unread count, and the full-list
 * callback is left empty.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.TIMGroupPendencyItem;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.List;

/**
 * 系统消息的"新的群消息"页：等待处理的入群申请。
 */
public class NewGroupFragment extends Fragment implements GroupManageMessageView {

    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 60, 0, 60);
        // Requested only after textView exists, because the callback writes to it.
        new GroupManagerPresenter(this).getGroupManageLastMessage();
        return textView;
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
        // A count of 3 reads "3 条入群申请待处理"; 0 or less shows the no-new-messages text.
        textView.setText(unreadCount > 0 ? unreadCount + " 条入群申请待处理" : "暂无新的群消息");
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> items) {
    }
}
