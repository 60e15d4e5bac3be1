/*
 * Shows a group's members, lets the user open one member's profile, and lets some users invite
 * friends. onCreate reads the group id and type and uses the cached GroupInfo role to decide
 * whether to offer the invite action. It then binds the shared list to the adapter and calls
 * loadMembers, which fetches the members and then fetches their nicknames and avatars in a second
 * request. A result from the profile screen updates or removes one entry in place, while a
 * successful invitation reloads the whole list. The public list and static instance let the member
 * profile screen reach all members while this screen is open.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter_groupMember;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表（extras "id" 群号、"type" 群类型）。点击成员进入成员资料页；讨论组成员和会议群的群主、
 * 管理员可以邀请好友入群。
 */
public class GroupMemberActivity extends BaseActivity {

    /** 打开中的成员列表，成员资料页从这里取全部成员 */
    public static GroupMemberActivity mGroupMemberActivity;

    /**
     * Holds only GroupMemberProfile objects, which the item click and result handling cast back.
     * The adapter reads this same list, so every change must be followed by notifyDataSetChanged.
     */
    public List<ProfileSummary> list = new ArrayList<>();

    /**
     * Request codes that tell onActivityResult whether a result came from a member profile or from
     * the friend picker.
     */
    private static final int MEM_REQ = 100;
    private static final int CHOOSE_MEM_CODE = 200;

    private String groupId;
    private String type;
    private ProfileSummaryAdapter_groupMember adapter;
    private TemplateTitle title;

    /**
     * "id" and "type" are the keys onCreate reads back.
     */
    public static void navToGroupMember(Context context, String groupId, String type) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("id", groupId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Set early so the member profile screen can reach this list.
        mGroupMemberActivity = this;
        groupId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        title = findViewById(R.id.group_member_title);
        TIMGroupMemberRoleType role = GroupInfo.getInstance().getRole(groupId);
        // In Private groups any member may invite. In other groups only a role other than Normal
        // gets the invite action, and that role comes from the cached GroupInfo.
        if ("Private".equals(type) || role != TIMGroupMemberRoleType.Normal) {
            title.setMoreTextContext("邀请");
            title.setMoreTextAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> members = new ArrayList<>();
                    // Every listed member's id goes out as "selected", with the group id. The
                    // picker's answer comes back under "select" in onActivityResult.
                    for (ProfileSummary item : list) members.add(item.getIdentify());
                    Intent intent = new Intent(GroupMemberActivity.this, ChooseFriendActivity.class);
                    intent.putStringArrayListExtra("selected", members);
                    intent.putExtra("groupid", groupId);
                    intent.putExtra("isHaveGroup", true);
                    startActivityForResult(intent, CHOOSE_MEM_CODE);
                }
            });
        }
        ListView listView = findViewById(R.id.group_member_list);
        adapter = new ProfileSummaryAdapter_groupMember(this, R.layout.item_profile_summary, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupMemberActivity.this, GroupMemberProfileActivity.class);
                // The position is sent too, but onActivityResult finds the returned member by
                // identifier, not by position.
                intent.putExtra("data", (GroupMemberProfile) list.get(position));
                intent.putExtra("groupId", groupId);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                startActivityForResult(intent, MEM_REQ);
            }
        });
        loadMembers();
    }

    /** 取成员，再取各成员的昵称和头像 */
    private void loadMembers() {
        // Works in two steps. Membership comes first, so the list and the count appear at once
        // with bare ids. A batch profile request then fills in names and faces. If that second
        // request fails, the error is ignored and the ids stay as they were.
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(GroupMemberActivity.this, "获取群成员失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infos) {
                // Cleared because loadMembers also runs after every successful invitation; without
                // this, existing members would appear twice.
                list.clear();
                final List<String> ids = new ArrayList<>();
                for (TIMGroupMemberInfo info : infos) {
                    list.add(new GroupMemberProfile(info));
                    ids.add(info.getUser());
                }
                title.setTitleText("群成员(" + list.size() + ")");
                adapter.notifyDataSetChanged();
                // A group with no members needs no profile request.
                if (ids.isEmpty()) return;
                TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        // Matches each profile to list items by identifier with a nested scan, so
                        // 40 profiles against 40 members means 1,600 comparisons. Members with no
                        // returned profile keep their current data.
                        for (TIMUserProfile profile : profiles) {
                            for (ProfileSummary item : list) {
                                if (!item.getIdentify().equals(profile.getIdentifier())) continue;
                                GroupMemberProfile member = (GroupMemberProfile) item;
                                member.setNickName(profile.getNickName());
                                member.setAvatarRes(profile.getFaceUrl());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == MEM_REQ) {
            // Finds the returned member by identifier; if it is no longer in the list, position
            // stays -1 and nothing changes.
            int position = -1;
            GroupMemberProfile member = (GroupMemberProfile) data.getSerializableExtra("data");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIdentify().equals(member.getIdentify())) position = i;
            }
            if (position < 0) return;
            // When "isKick" is true the entry is dropped. Otherwise the returned copy replaces it,
            // so edits made on the profile screen show here.
            if (data.getBooleanExtra("isKick", false)) {
                list.remove(position);
            } else {
                list.set(position, member);
            }
            title.setTitleText("群成员(" + list.size() + ")");
            adapter.notifyDataSetChanged();
        } else if (requestCode == CHOOSE_MEM_CODE) {
            // Identifiers of the friends chosen in the picker.
            List<String> ids = data.getStringArrayListExtra("select");
            TIMGroupManager.getInstance().inviteGroupMember(groupId, ids, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(GroupMemberActivity.this, "邀请失败：" + desc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(List<TIMGroupMemberResult> results) {
                    Toast.makeText(GroupMemberActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
                    // Reloads from the server so the new members and the new count appear.
                    loadMembers();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the field still points here, so an older instance finishing late does
        // not unset a newer one.
        if (mGroupMemberActivity == this) mGroupMemberActivity = null;
    }
}
