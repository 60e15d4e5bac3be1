/*
 * Part of the stand-in for the Tencent IM SDK (com.tencent.TIM*), which no registry serves: the
 * in-process service all TIM* classes work over. It holds, in memory for the life of the process,
 * users and their profiles, friendships, friend groups, friend requests and blacklists, groups
 * with members, roles, name cards and silence, and every user's own conversations with their
 * messages. A user exists as soon as a call names one (nickname = id). A sent message is stored in
 * the sender's conversation and copied into each recipient's (the logged-in user's copy goes to the
 * message listeners); membership changes leave group tips.
 * Callbacks run at once, on the caller's thread. Only the logged-in user's listeners are told.
 */
package com.tencent;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state lives in this single in-memory instance, S, rather than on a remote service, so it is
 * lost when the process ends. Sends, group changes and friend changes take effect and reach the
 * listeners before the calling method returns. Error codes go to callbacks through the two done
 * methods, with texts taken from describe.
 */
final class IMServer {

    static final int ERR_FILE = 6004, ERR_NOT_LOGGED_IN = 6014, ERR_PARAM = 6017,
            ERR_GROUP_TYPE = 10004, ERR_PERMISSION = 10007, ERR_NOT_MEMBER = 10009, ERR_NO_GROUP = 10010,
            ERR_ALREADY_MEMBER = 10013, ERR_JOIN_FORBIDDEN = 10014, ERR_SILENCED = 10017,
            ERR_NOT_FRIEND = 30001, ERR_NO_REQUEST = 30002, ERR_BLACKLISTED = 20007;

    static final IMServer S = new IMServer();

    TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    String loginUser = "";
    boolean readReceipt;
    TIMMessageReceiptListener receiptListener;
    final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    TIMGroupAssistantListener groupListener;
    TIMFriendshipListener friendshipListener;

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private long lastSeq;

    static final class User {
        String nick, face = "";
        /** friend id -> [remark, friend group ("" = default group)] */
        final Map<String, String[]> friends = new LinkedHashMap<>();
        final List<String> friendGroups = new ArrayList<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final List<TIMFriendFutureItem> futures = new ArrayList<>();
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

        User(String id) {
            nick = id;
        }
    }

    static final class Group {
        String id, type, name, intro, face = "", owner;
        long createTime;
        TIMGroupAddOpt addOpt = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        final Map<String, byte[]> custom = new HashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Member {
        final String id;
        TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
        String nameCard = "";
        long silenceUntil;
        TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        Member(String id) {
            this.id = id;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized long nextSeq() {
        return ++lastSeq;
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) users.put(id, u = new User(id));
        return u;
    }

    boolean loggedIn() {
        return !loginUser.isEmpty();
    }

    User me() {
        return user(loginUser);
    }

    Group group(String id) {
        return id == null ? null : groups.get(id);
    }

    Member member(Group g, String id) {
        return g == null ? null : g.members.get(id);
    }

    List<Group> groupsOf(String userId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) if (g.members.containsKey(userId)) list.add(g);
        return list;
    }

    /** The profile of id as the logged-in user sees it (remark and friend group are the viewer's). */
    TIMUserProfile profile(String id) {
        User u = user(id);
        String[] f = loggedIn() ? me().friends.get(id) : null;
        return new TIMUserProfile(id, u.nick, u.face, f == null ? "" : f[0], f == null ? "" : f[1]);
    }

    TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> map = user(owner).conversations;
        String key = type + "/" + peer;
        TIMConversation c = map.get(key);
        if (c == null) map.put(key, c = new TIMConversation(owner, type, peer));
        return c;
    }

    boolean removeConversation(String owner, TIMConversationType type, String peer) {
        return user(owner).conversations.remove(type + "/" + peer) != null;
    }

    // ---- messages ----

    /** Stores msg in from's conversation and copies it to the recipients; 0 or an error code. */
    int send(TIMConversation conv, TIMMessage msg) {
        String from = conv.owner;
        int err = msg.getElementCount() == 0 ? ERR_PARAM : 0;
        for (int i = 0; err == 0 && i < msg.getElementCount(); i++) {
            if (!msg.getElement(i).upload()) err = ERR_FILE;
        }
        List<String> to = new ArrayList<>();
        TIMConversationType type = conv.getType();
        if (err == 0 && type == TIMConversationType.C2C) {
            if (user(conv.getPeer()).blacklist.contains(from)) err = ERR_BLACKLISTED;
            else if (!conv.getPeer().equals(from)) to.add(conv.getPeer());
        } else if (err == 0 && type == TIMConversationType.Group) {
            Group g = group(conv.getPeer());
            Member m = member(g, from);
            if (g == null) err = ERR_NO_GROUP;
            else if (m == null) err = ERR_NOT_MEMBER;
            else if (m.silenceUntil > now()) err = ERR_SILENCED;
            else for (String id : g.members.keySet()) if (!id.equals(from)) to.add(id);
        } else if (err == 0) {
            err = ERR_PARAM;
        }
        msg.bind(conv, from, nextSeq(), now(), err == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail);
        conv.messages.add(msg);
        for (String id : to) {
            TIMConversation c = conversation(id, type, type == TIMConversationType.C2C ? from : conv.getPeer());
            TIMMessage copy = msg.copyFor(c);
            c.messages.add(copy);
            if (id.equals(loginUser)) deliver(copy);
        }
        if (logLevel.ordinal() >= TIMLogLevel.INFO.ordinal()) {
            Log.i("imsdk", "send " + type + " " + conv.getPeer() + " from " + from + " -> " + (err == 0 ? "ok" : err));
        }
        return err;
    }

    /** Marks conv's messages read up to last (all when null); the C2C peer's copies become peer-read. */
    void markRead(TIMConversation conv, TIMMessage last) {
        long upTo = last == null ? Long.MAX_VALUE : last.seq;
        for (TIMMessage m : conv.messages) if (m.seq <= upTo) m.read = true;
        if (!readReceipt || conv.getType() != TIMConversationType.C2C) return;
        TIMConversation theirs = conversation(conv.getPeer(), TIMConversationType.C2C, conv.owner);
        boolean changed = false;
        for (TIMMessage m : theirs.messages) {
            if (m.isSelf() && !m.peerRead && m.seq <= upTo) changed = m.peerRead = true;
        }
        if (changed && theirs.owner.equals(loginUser) && receiptListener != null) {
            List<TIMMessageReceipt> receipts = new ArrayList<>();
            receipts.add(new TIMMessageReceipt(theirs));
            receiptListener.onRecvReceipt(receipts);
        }
    }

    void deliver(TIMMessage m) {
        List<TIMMessage> list = new ArrayList<>();
        list.add(m);
        for (TIMMessageListener l : messageListeners) if (l.onNewMessages(list)) break;
    }

    // ---- groups ----

    TIMGroupDetailInfo detail(Group g) {
        return new TIMGroupDetailInfo(g.id, g.name, g.type, g.face, g.intro, g.createTime,
                new HashMap<>(g.custom), g.members.size());
    }

    TIMGroupMemberInfo memberInfo(Member m) {
        return new TIMGroupMemberInfo(m.id, m.nameCard, m.role, m.silenceUntil);
    }

    TIMGroupCacheInfo cacheInfo(Group g) {
        Member m = member(g, loginUser);
        return new TIMGroupCacheInfo(detail(g), new TIMGroupSelfInfo(m.role, m.recvOpt, m.silenceUntil));
    }

    /** op's rights over target in g: owner over everyone else, admin over normal members, self over self. */
    boolean canManage(Group g, String op, String target) {
        Member o = member(g, op), t = member(g, target);
        if (o == null || t == null) return false;
        if (op.equals(target)) return true;
        if (o.role == TIMGroupMemberRoleType.Owner) return true;
        return o.role == TIMGroupMemberRoleType.Admin && t.role == TIMGroupMemberRoleType.Normal;
    }

    boolean isManager(Group g, String id) {
        Member m = member(g, id);
        return m != null && m.role != TIMGroupMemberRoleType.Normal;
    }

    Group createGroup(String type, String name, String intro, String owner, List<String> members) {
        return createGroup("G" + now() + "_" + nextSeq(), type, name, intro, owner, members);
    }

    Group createGroup(String groupId, String type, String name, String intro, String owner, List<String> members) {
        Group g = new Group();
        g.id = groupId;
        g.type = type;
        g.name = name;
        g.intro = intro == null ? "" : intro;
        g.owner = owner;
        g.createTime = now();
        Member o = new Member(owner);
        o.role = TIMGroupMemberRoleType.Owner;
        g.members.put(owner, o);
        groups.put(g.id, g);
        List<String> joined = new ArrayList<>();
        for (String id : members) {
            if (!g.members.containsKey(id)) {
                g.members.put(id, new Member(id));
                joined.add(id);
            }
        }
        if (g.members.containsKey(loginUser) && groupListener != null) groupListener.onGroupAdd(cacheInfo(g));
        if (!joined.isEmpty()) tip(g, owner, TIMGroupTipsType.Join, joined, null);
        return g;
    }

    void join(Group g, String id, String op) {
        g.members.put(id, new Member(id));
        if (id.equals(loginUser) && groupListener != null) groupListener.onGroupAdd(cacheInfo(g));
        tip(g, op, TIMGroupTipsType.Join, single(id), null);
    }

    void leave(Group g, String id, String op, TIMGroupTipsType type) {
        tip(g, op, type, single(id), null);
        g.members.remove(id);
        if (id.equals(loginUser) && groupListener != null) groupListener.onGroupDelete(g.id);
        else groupChanged(g);
    }

    void dismiss(Group g) {
        boolean mine = g.members.containsKey(loginUser);
        groups.remove(g.id);
        if (mine && groupListener != null) groupListener.onGroupDelete(g.id);
    }

    void groupChanged(Group g) {
        if (g.members.containsKey(loginUser) && groupListener != null) groupListener.onGroupUpdate(cacheInfo(g));
    }

    /** Leaves a group tip in every member's conversation of g and hands the logged-in user's copy on. */
    void tip(Group g, String op, TIMGroupTipsType type, List<String> changed,
             List<TIMGroupTipsElemMemberInfo> memberInfos) {
        Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();
        if (changed != null) for (String id : changed) profiles.put(id, profile(id));
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type, profile(op), profiles,
                memberInfos == null ? new ArrayList<TIMGroupTipsElemMemberInfo>() : memberInfos);
        long seq = nextSeq();
        TIMMessage mine = null;
        for (String id : g.members.keySet()) {
            TIMConversation c = conversation(id, TIMConversationType.Group, g.id);
            TIMMessage m = new TIMMessage();
            m.addElement(elem);
            m.bind(c, op, seq, now(), TIMMessageStatus.SendSucc);
            c.messages.add(m);
            if (id.equals(loginUser)) mine = m;
        }
        if (type != TIMGroupTipsType.Quit && type != TIMGroupTipsType.Kick) groupChanged(g);
        if (mine != null) deliver(mine);
    }

    static List<String> single(String id) {
        List<String> list = new ArrayList<>();
        list.add(id);
        return list;
    }

    // ---- friends ----

    /** Makes a and b friends; a's side takes remark and friend group. */
    void befriend(String a, String b, String remark, String group) {
        addFriendGroup(user(a), group);
        user(a).friends.put(b, new String[]{remark == null ? "" : remark, group == null ? "" : group});
        user(b).friends.put(a, new String[]{"", ""});
        if (friendshipListener != null && (a.equals(loginUser) || b.equals(loginUser))) {
            List<TIMUserProfile> list = new ArrayList<>();
            list.add(profile(a.equals(loginUser) ? b : a));
            friendshipListener.onAddFriends(list);
        }
    }

    boolean unfriend(String a, String b) {
        boolean was = user(a).friends.remove(b) != null;
        user(b).friends.remove(a);
        if (was && a.equals(loginUser) && friendshipListener != null) friendshipListener.onDelFriends(single(b));
        return was;
    }

    static void addFriendGroup(User u, String name) {
        if (name != null && !name.isEmpty() && !u.friendGroups.contains(name)) u.friendGroups.add(name);
    }

    TIMFriendFutureItem future(User u, String id, TIMFutureFriendType type) {
        for (TIMFriendFutureItem f : u.futures) if (f.getIdentifier().equals(id) && f.getType() == type) return f;
        return null;
    }

    // ---- callbacks ----

    static String describe(int code) {
        switch (code) {
            case ERR_FILE: return "file not found";
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_GROUP_TYPE: return "not supported by this group type";
            case ERR_PERMISSION: return "no permission";
            case ERR_NOT_MEMBER: return "not a group member";
            case ERR_NO_GROUP: return "group does not exist";
            case ERR_ALREADY_MEMBER: return "already a group member";
            case ERR_JOIN_FORBIDDEN: return "the group accepts no new members";
            case ERR_SILENCED: return "silenced in this group";
            case ERR_NOT_FRIEND: return "not a friend";
            case ERR_NO_REQUEST: return "no such friend request";
            case ERR_BLACKLISTED: return "blacklisted by the receiver";
            default: return "invalid parameters";
        }
    }

    static void done(TIMCallBack cb, int err) {
        if (cb == null) return;
        if (err == 0) cb.onSuccess();
        else cb.onError(err, describe(err));
    }

    static <T> void done(TIMValueCallBack<T> cb, int err, T value) {
        if (cb == null) return;
        if (err == 0) cb.onSuccess(value);
        else cb.onError(err, describe(err));
    }
}
