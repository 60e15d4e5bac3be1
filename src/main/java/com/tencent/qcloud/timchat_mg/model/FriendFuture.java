/*
 * Wraps one IM friend request item for the request list. Its type is copied so that setType can
 * change what the list shows without touching the IM item. The name and avatar come from the
 * attached profile when there is one.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.text.TextUtils;

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;

/**
 * 一条好友申请：收到的、发出的或已处理的。
 */
public class FriendFuture {

    private final TIMFriendFutureItem future;
    private TIMFutureFriendType type;

    public FriendFuture(TIMFriendFutureItem future) {
        this.future = future;
        // The type is copied once, so later changes to the IM item's type are not seen here.
        type = future.getType();
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }

    public String getIdentify() {
        return future.getIdentifier();
    }

    /** 对方昵称，没有昵称时为用户 id */
    public String getName() {
        String nick = future.getProfile() == null ? null : future.getProfile().getNickName();
        // For example, nickname "" with identifier "u1" gives "u1", and a missing profile also
        // gives the identifier.
        return TextUtils.isEmpty(nick) ? future.getIdentifier() : nick;
    }

    /** 申请附言 */
    public String getMessage() {
        return future.getAddWording();
    }

    public String getFaceUrl() {
        return future.getProfile() == null ? null : future.getProfile().getFaceUrl();
    }
}
