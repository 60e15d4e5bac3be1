/*
 * Stand-in for FriendshipManagerPresenter of the Tencent IM demo's presentation library
 * (com.tencent.qcloud.presentation), which no registry serves: friend requests (the latest with
 * the unread count, pages of them, marking them read, answering them), adding and deleting
 * friends, moving them between friend groups, remarks and the blacklist, reported to the view it
 * was given.
 */
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFutureFriendType;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.viewfeatures.FriendInfoView;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

import java.util.List;

public class FriendshipManagerPresenter {

    private static final int PAGE = 20;

    private FriendshipMessageView messageView;
    private FriendshipManageView manageView;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        messageView = view;
    }

    public FriendshipManagerPresenter(FriendshipManageView view) {
        manageView = view;
    }

    /** Users are found through the app's own server; this view gets nothing from here. */
    public FriendshipManagerPresenter(FriendInfoView view) {
    }

    /** The newest received request (else the newest entry) and how many received ones are unread. */
    public void getFriendshipLastMessage() {
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                messageView.onGetFriendshipFailureView();
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                TIMFriendFutureItem last = items.isEmpty() ? null : items.get(0);
                for (TIMFriendFutureItem item : items) {
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                        last = item;
                        break;
                    }
                }
                messageView.onGetFriendshipLastMessage(last, TIMFriendshipManager.getInstance().getUnreadFutureFriendNum());
            }
        });
    }

    /** Page page (from 1) of the friend requests, newest first. */
    public void getFriendshipMessage(final int page) {
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                messageView.onGetFriendshipFailureView();
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                int from = Math.min(Math.max(page - 1, 0) * PAGE, items.size());
                messageView.onGetFriendshipMessage(items.subList(from, Math.min(from + PAGE, items.size())));
            }
        });
    }

    /** Marks the requests received up to time read. */
    public void readFriendshipMessage(long time) {
        TIMFriendshipManager.getInstance().readFutureFriends(time);
        FriendshipEvent.getInstance().OnFriendshipMessageRead();
    }

    public void addFriend(String identify, String remark, String group, String message) {
        TIMFriendshipManager.getInstance().addFriend(identify, remark, group, message, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                manageView.onAddFriend(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                manageView.onAddFriend(result.getStatus());
            }
        });
    }

    public void delFriend(String identify) {
        TIMFriendshipManager.getInstance().delFriend(identify, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                delFriendDone(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                delFriendDone(result.getStatus());
            }
        });
    }

    private void delFriendDone(TIMFriendStatus status) {
        if (manageView != null) manageView.onDelFriend(status);
        else messageView.onDelFriend(status);
    }

    /** Moves a friend from oldGroup into newGroup (null = the default group). */
    public void changeFriendGroup(String identify, String oldGroup, final String newGroup) {
        TIMFriendshipManager.getInstance().changeFriendGroup(identify, newGroup, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                manageView.onChangeGroup(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN, newGroup);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                manageView.onChangeGroup(result.getStatus(), newGroup);
            }
        });
    }

    public static void acceptFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendshipManager.getInstance().acceptFriendRequest(identify, callBack);
    }

    public static void refuseFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendshipManager.getInstance().refuseFriendRequest(identify, callBack);
    }

    public static void setRemarkName(String identify, String name, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().setFriendRemark(identify, name, callBack);
    }

    public static void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManager.getInstance().addBlackList(identifiers, callBack);
    }
}
