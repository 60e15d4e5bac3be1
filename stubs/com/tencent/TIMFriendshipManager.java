/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (the SDK is not served by any registry):
 * the logged-in user's profile, friends, friend groups, friend requests and blacklist, and the
 * profiles of any user, over the in-process service.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.tencent.TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
import static com.tencent.TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE;
import static com.tencent.TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    /**
     * Unlike the real SDK, which keeps friends, requests and blacklists on Tencent's servers,
     * every method here reads and changes the single in-process IMServer.S that TIMGroupAssistant
     * also holds, so a change made for one user shows at once on the other user's side.
     */
    private final IMServer s = IMServer.S;

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void setFriendshipListener(TIMFriendshipListener listener) {
        s.friendshipListener = listener;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) list.add(s.profile(id));
        IMServer.done(cb, identifiers.isEmpty() ? IMServer.ERR_PARAM : 0, list);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, s.loggedIn() ? s.profile(s.loginUser) : null);
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        if (s.loggedIn()) s.me().nick = nickName == null ? "" : nickName;
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        if (s.loggedIn()) s.me().face = faceUrl == null ? "" : faceUrl;
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN);
    }

    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        if (s.loggedIn()) for (String id : s.me().friends.keySet()) list.add(s.profile(id));
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, list);
    }

    /** The default group ("") first, then the named ones, each with its friends. */
    public void getFriendGroups(TIMValueCallBack<List<TIMFriendGroup>> cb) {
        List<TIMFriendGroup> list = new ArrayList<>();
        if (s.loggedIn()) {
            List<String> names = new ArrayList<>();
            names.add("");
            names.addAll(s.me().friendGroups);
            for (String name : names) {
                List<TIMUserProfile> profiles = new ArrayList<>();
                for (Map.Entry<String, String[]> f : s.me().friends.entrySet()) {
                    if (f.getValue()[1].equals(name)) profiles.add(s.profile(f.getKey()));
                }
                list.add(new TIMFriendGroup(name, profiles));
            }
        }
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, list);
    }

    public void createFriendGroup(String name, TIMCallBack cb) {
        if (s.loggedIn() && name != null && !name.isEmpty()) IMServer.addFriendGroup(s.me(), name);
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : name == null || name.isEmpty() ? IMServer.ERR_PARAM : 0);
    }

    /** Removes the group; its friends go to the default group. */
    public void deleteFriendGroup(String name, TIMCallBack cb) {
        boolean ok = s.loggedIn() && s.me().friendGroups.remove(name);
        if (ok) for (String[] f : s.me().friends.values()) if (f[1].equals(name)) f[1] = "";
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : ok ? 0 : IMServer.ERR_PARAM);
    }

    /** Moves a friend into group (null or "" = the default group), making the group when new. */
    public void changeFriendGroup(String identifier, String group, TIMValueCallBack<TIMFriendResult> cb) {
        String[] f = s.loggedIn() ? s.me().friends.get(identifier) : null;
        if (f != null) {
            f[1] = group == null ? "" : group;
            IMServer.addFriendGroup(s.me(), group);
        }
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : f == null ? IMServer.ERR_NOT_FRIEND : 0,
                new TIMFriendResult(identifier, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    public void setFriendRemark(String identifier, String remark, TIMCallBack cb) {
        String[] f = s.loggedIn() ? s.me().friends.get(identifier) : null;
        if (f != null) {
            f[0] = remark == null ? "" : remark;
            if (s.friendshipListener != null) {
                List<TIMUserProfile> list = new ArrayList<>();
                list.add(s.profile(identifier));
                s.friendshipListener.onFriendProfileUpdate(list);
            }
        }
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : f == null ? IMServer.ERR_NOT_FRIEND : 0);
    }

    /**
     * Asks identifier to become a friend. If identifier has already asked, both become friends at
     * once; otherwise the request waits for identifier's answer.
     */
    public void addFriend(String identifier, String remark, String group, String wording, TIMValueCallBack<TIMFriendResult> cb) {
        if (!s.loggedIn() || identifier == null || identifier.isEmpty() || identifier.equals(s.loginUser)) {
            IMServer.done(cb, s.loggedIn() ? IMServer.ERR_PARAM : IMServer.ERR_NOT_LOGGED_IN, null);
            return;
        }
        IMServer.User me = s.me(), other = s.user(identifier);
        TIMFriendStatus status;
        TIMFriendFutureItem asked = s.future(me, identifier, TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE);
        if (me.friends.containsKey(identifier)) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
        } else if (other.blacklist.contains(s.loginUser)) {
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST;
        } else if (asked != null) {
            asked.setType(TIM_FUTURE_FRIEND_DECIDE_TYPE);
            other.futures.remove(s.future(other, s.loginUser, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE));
            s.befriend(s.loginUser, identifier, remark, group);
            status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
        } else {
            long now = IMServer.now();
            me.futures.remove(s.future(me, identifier, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE));
            other.futures.remove(s.future(other, s.loginUser, TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE));
            TIMFriendFutureItem out = new TIMFriendFutureItem(identifier, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE,
                    wording, now, remark, group);
            out.read = true;
            me.futures.add(out);
            other.futures.add(new TIMFriendFutureItem(s.loginUser, TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE,
                    wording, now, null, null));
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
        }
        IMServer.done(cb, 0, new TIMFriendResult(identifier, status));
    }

    /** Accepts identifier's request: both become friends, with what the asker chose on their side. */
    public void acceptFriendRequest(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        TIMFriendFutureItem in = s.loggedIn() ? s.future(s.me(), identifier, TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) : null;
        if (in != null) {
            IMServer.User other = s.user(identifier);
            TIMFriendFutureItem out = s.future(other, s.loginUser, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE);
            other.futures.remove(out);
            in.setType(TIM_FUTURE_FRIEND_DECIDE_TYPE);
            in.read = true;
            s.befriend(identifier, s.loginUser, out == null ? null : out.remark, out == null ? null : out.group);
        }
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : in == null ? IMServer.ERR_NO_REQUEST : 0,
                new TIMFriendResult(identifier, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    public void refuseFriendRequest(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        TIMFriendFutureItem in = s.loggedIn() ? s.future(s.me(), identifier, TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) : null;
        if (in != null) {
            s.me().futures.remove(in);
            IMServer.User other = s.user(identifier);
            other.futures.remove(s.future(other, s.loginUser, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE));
        }
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : in == null ? IMServer.ERR_NO_REQUEST : 0,
                new TIMFriendResult(identifier, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** The logged-in user's friend requests, received, sent and decided, newest first. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        List<TIMFriendFutureItem> list = new ArrayList<>();
        if (s.loggedIn()) list.addAll(s.me().futures);
        Collections.reverse(list);
        Collections.sort(list, new Comparator<TIMFriendFutureItem>() {
            @Override
            public int compare(TIMFriendFutureItem a, TIMFriendFutureItem b) {
                return Long.compare(b.getAddTime(), a.getAddTime());
            }
        });
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, list);
    }

    /** Received requests that are not read yet. */
    public long getUnreadFutureFriendNum() {
        long n = 0;
        if (s.loggedIn()) for (TIMFriendFutureItem f : s.me().futures) if (!f.read) n++;
        return n;
    }

    /** Marks the requests received up to time (Unix seconds) read. */
    public void readFutureFriends(long time) {
        if (s.loggedIn()) for (TIMFriendFutureItem f : s.me().futures) if (f.getAddTime() <= time) f.read = true;
    }

    public void delFriend(String identifier, TIMValueCallBack<TIMFriendResult> cb) {
        boolean was = s.loggedIn() && s.unfriend(s.loginUser, identifier);
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : was ? 0 : IMServer.ERR_NOT_FRIEND,
                new TIMFriendResult(identifier, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Blacklisted users are no longer friends and can send the logged-in user nothing. */
    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        List<TIMFriendResult> list = new ArrayList<>();
        if (s.loggedIn()) {
            for (String id : identifiers) {
                s.me().blacklist.add(id);
                s.unfriend(s.loginUser, id);
                list.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
            }
        }
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, list);
    }

    public void getBlackList(TIMValueCallBack<List<String>> cb) {
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN,
                s.loggedIn() ? new ArrayList<>(s.me().blacklist) : new ArrayList<String>());
    }

    /** Takes users off the blacklist (they do not become friends again). */
    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        List<TIMFriendResult> list = new ArrayList<>();
        for (String id : identifiers) {
            boolean was = s.loggedIn() && s.me().blacklist.remove(id);
            list.add(new TIMFriendResult(id, was ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
        }
        IMServer.done(cb, s.loggedIn() ? 0 : IMServer.ERR_NOT_LOGGED_IN, list);
    }
}
