/*
 * Stand-in for the Tencent IM SDK's TIMGroupManager (the SDK is not served by any registry):
 * groups of type "Public" and "Private" with an owner, admins (Public only) and members; joining,
 * leaving, kicking, roles, name cards, silence, the add option and custom info, each change
 * leaving a group tip; over the in-process service. The logged-in user is the one acting.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final IMServer s = IMServer.S;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Makes a group owned by the logged-in user with the given members; answers its id. */
    public void createGroup(String type, List<String> members, String name, String introduction, TIMValueCallBack<String> cb) {
        if (!s.loggedIn() || name == null || name.isEmpty() || !("Public".equals(type) || "Private".equals(type))) {
            IMServer.done(cb, s.loggedIn() ? IMServer.ERR_PARAM : IMServer.ERR_NOT_LOGGED_IN, null);
            return;
        }
        IMServer.Group g = s.createGroup(type, name, introduction, s.loginUser,
                members == null ? new ArrayList<String>() : members);
        IMServer.done(cb, 0, g.id);
    }

    /** Dismisses a group; only its owner may. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && !s.loginUser.equals(g.owner)) err = IMServer.ERR_PERMISSION;
        if (err == 0) s.dismiss(g);
        IMServer.done(cb, err);
    }

    /** The logged-in user joins a Public group that takes members. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : g == null ? IMServer.ERR_NO_GROUP
                : g.members.containsKey(s.loginUser) ? IMServer.ERR_ALREADY_MEMBER
                : !"Public".equals(g.type) ? IMServer.ERR_GROUP_TYPE
                : g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID ? IMServer.ERR_JOIN_FORBIDDEN : 0;
        if (err == 0) s.join(g, s.loginUser, s.loginUser);
        IMServer.done(cb, err);
    }

    /** Members bring others into a Private group; in a Public group only its owner and admins may. */
    public void inviteGroupMember(String groupId, List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && "Public".equals(g.type) && !s.isManager(g, s.loginUser)) err = IMServer.ERR_PERMISSION;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (int i = 0; err == 0 && i < identifiers.size(); i++) {
            String id = identifiers.get(i);
            boolean add = !g.members.containsKey(id);
            if (add) s.join(g, id, s.loginUser);
            results.add(new TIMGroupMemberResult(id, add ? 1 : 0));
        }
        IMServer.done(cb, err, results);
    }

    /** The logged-in user leaves; an owner must dismiss the group instead. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && s.loginUser.equals(g.owner)) err = IMServer.ERR_PERMISSION;
        if (err == 0) s.leave(g, s.loginUser, s.loginUser, TIMGroupTipsType.Quit);
        IMServer.done(cb, err);
    }

    public void deleteGroupMember(String groupId, List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && !s.isManager(g, s.loginUser)) err = IMServer.ERR_PERMISSION;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        for (int i = 0; err == 0 && i < identifiers.size(); i++) {
            String id = identifiers.get(i);
            boolean kick = !id.equals(s.loginUser) && s.canManage(g, s.loginUser, id);
            if (kick) s.leave(g, id, s.loginUser, TIMGroupTipsType.Kick);
            results.add(new TIMGroupMemberResult(id, kick ? 1 : 0));
        }
        IMServer.done(cb, err, results);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMServer.Group g = s.group(groupId);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        if (g != null) for (IMServer.Member m : g.members.values()) list.add(s.memberInfo(m));
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : g == null ? IMServer.ERR_NO_GROUP : 0, list);
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        IMServer.done(cb, err, err == 0 ? s.cacheInfo(g).getSelfInfo() : null);
    }

    /** The details of the groups that exist among groupIds. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : groupIds) if (s.group(id) != null) list.add(s.detail(s.group(id)));
        IMServer.done(cb, !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : list.isEmpty() ? IMServer.ERR_NO_GROUP : 0, list);
    }

    public void modifyGroupAddOpt(String groupId, TIMGroupAddOpt opt, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = checkManager(g);
        if (err == 0 && g.addOpt != opt) {
            g.addOpt = opt;
            s.tip(g, s.loginUser, TIMGroupTipsType.ModifyGroupInfo, null, null);
        }
        IMServer.done(cb, err);
    }

    public void modifyGroupCustomInfo(String groupId, String key, byte[] value, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = checkManager(g);
        if (err == 0) {
            g.custom.put(key, value);
            s.tip(g, s.loginUser, TIMGroupTipsType.ModifyGroupInfo, null, null);
        }
        IMServer.done(cb, err);
    }

    /** Only the owner names admins, and only in Public groups. */
    public void modifyGroupMemberInfoSetRole(String groupId, String identifier, TIMGroupMemberRoleType role, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        IMServer.Member m = s.member(g, identifier);
        int err = check(g);
        if (err == 0 && !"Public".equals(g.type)) err = IMServer.ERR_GROUP_TYPE;
        else if (err == 0 && (!s.loginUser.equals(g.owner) || m == null || identifier.equals(g.owner)
                || role == TIMGroupMemberRoleType.Owner)) err = IMServer.ERR_PERMISSION;
        if (err == 0 && m.role != role) {
            m.role = role;
            s.tip(g, s.loginUser, role == TIMGroupMemberRoleType.Admin ? TIMGroupTipsType.SetAdmin
                    : TIMGroupTipsType.CancelAdmin, IMServer.single(identifier), null);
        }
        IMServer.done(cb, err);
    }

    /** Silences a member for seconds from now; 0 lifts the silence. */
    public void modifyGroupMemberInfoSetSilence(String groupId, String identifier, long seconds, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && (identifier.equals(s.loginUser) || !s.canManage(g, s.loginUser, identifier))) {
            err = IMServer.ERR_PERMISSION;
        }
        if (err == 0) {
            s.member(g, identifier).silenceUntil = seconds <= 0 ? 0 : IMServer.now() + seconds;
            List<TIMGroupTipsElemMemberInfo> infos = new ArrayList<>();
            infos.add(new TIMGroupTipsElemMemberInfo(identifier, Math.max(seconds, 0)));
            s.tip(g, s.loginUser, TIMGroupTipsType.ModifyMemberInfo, IMServer.single(identifier), infos);
        }
        IMServer.done(cb, err);
    }

    /** Members set their own card; the owner and admins set those of members they manage. */
    public void modifyGroupMemberInfoSetNameCard(String groupId, String identifier, String nameCard, TIMCallBack cb) {
        IMServer.Group g = s.group(groupId);
        int err = check(g);
        if (err == 0 && !s.canManage(g, s.loginUser, identifier)) err = IMServer.ERR_PERMISSION;
        if (err == 0) {
            s.member(g, identifier).nameCard = nameCard == null ? "" : nameCard;
            s.groupChanged(g);
        }
        IMServer.done(cb, err);
    }

    /** 0, or why the logged-in user can't act in g. */
    private int check(IMServer.Group g) {
        return !s.loggedIn() ? IMServer.ERR_NOT_LOGGED_IN : g == null ? IMServer.ERR_NO_GROUP
                : !g.members.containsKey(s.loginUser) ? IMServer.ERR_NOT_MEMBER : 0;
    }

    private int checkManager(IMServer.Group g) {
        int err = check(g);
        return err == 0 && !s.isManager(g, s.loginUser) ? IMServer.ERR_PERMISSION : err;
    }
}
