/*
 * Shows one group's details and the actions open to the current user. onCreate wires the four
 * buttons and asks the SDK for the group's details. show then fills the views and derives type,
 * isMember and isOwner from the refreshed GroupInfo cache; those fields decide which buttons
 * appear and what onClick and quit do. A click before the details arrive sees the defaults, with
 * isMember false. Quitting dismisses the group for its owner and leaves it for anyone else, while
 * joining applies to a Public group and opens its chat on success.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.ui.LineControllerView;
import com.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

/**
 * 群资料（extra "identify"）：群名、群号、类型、简介和人数。群成员进入聊天、查看成员、退出或解散（群主）；
 * 不在群中时可申请加入会议群。
 */
public class GroupProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only once show runs, after the detail request succeeds.
     */
    private String identify;
    private String type;
    private boolean isMember;
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile);
        identify = getIntent().getStringExtra("identify");
        findViewById(R.id.group_member).setOnClickListener(this);
        findViewById(R.id.btnChat).setOnClickListener(this);
        findViewById(R.id.btnQuit).setOnClickListener(this);
        findViewById(R.id.btnJoin).setOnClickListener(this);
        // Asks for one group's details. Any error shows a message and closes the screen.
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(GroupProfileActivity.this, "群不存在或已解散", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                // Only one id was requested, so the first entry is the group.
                show(infos.get(0));
            }
        });
    }

    private void show(TIMGroupDetailInfo info) {
        // Refreshes the local group cache before membership and role are read from it.
        GroupInfo.getInstance().refresh();
        type = info.getGroupType();
        isMember = GroupInfo.getInstance().isInGroup(identify);
        // The role is consulted only for members, so a non-member is never treated as owner.
        isOwner = isMember && GroupInfo.getInstance().getRole(identify) == TIMGroupMemberRoleType.Owner;
        ((TextView) findViewById(R.id.group_name)).setText(new GroupProfile(info).getName());
        ((LineControllerView) findViewById(R.id.group_id)).setContent(identify);
        ((LineControllerView) findViewById(R.id.group_type)).setContent(GroupInfo.getTypeName(type));
        ((LineControllerView) findViewById(R.id.group_intro)).setContent(info.getGroupIntroduction());
        LineControllerView member = findViewById(R.id.group_member);
        member.setContent(info.getMemberNum() + "人");
        // The member row navigates only for members; onClick checks isMember again.
        member.setCanNav(isMember);
        findViewById(R.id.btnChat).setVisibility(isMember ? View.VISIBLE : View.GONE);
        TextView quit = findViewById(R.id.btnQuit);
        quit.setVisibility(isMember ? View.VISIBLE : View.GONE);
        // The label joins a verb (dismiss for the owner, quit for anyone else) to the type name
        // from GroupInfo.getTypeName.
        quit.setText(isOwner ? "解散" + GroupInfo.getTypeName(type) : "退出" + GroupInfo.getTypeName(type));
        // The join button is shown only to non-members, and only for Public groups.
        findViewById(R.id.btnJoin).setVisibility(!isMember && "Public".equals(type) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_member:
                if (isMember) GroupMemberActivity.navToGroupMember(this, identify, type);
                break;
            case R.id.btnChat:
                ChatActivity.navToChat(this, identify, TIMConversationType.Group);
                // Closing this screen after opening the chat means Back skips past it.
                finish();
                break;
            case R.id.btnQuit:
                // The confirmation text depends on isOwner, and quit runs only if the user
                // confirms.
                DialogUtils.groupDialog(this, isOwner ? "解散后所有成员将被移出，是否解散？" : "是否退出？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quit();
                    }
                });
                break;
            case R.id.btnJoin:
                // Applies with an empty reason. On success it refreshes the local cache, then
                // opens the group chat.
                TIMGroupManager.getInstance().applyJoinGroup(identify, "", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(GroupProfileActivity.this, "加入失败：" + desc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        Toast.makeText(GroupProfileActivity.this, "已加入", Toast.LENGTH_SHORT).show();
                        GroupInfo.getInstance().refresh();
                        ChatActivity.navToChat(GroupProfileActivity.this, identify, TIMConversationType.Group);
                        finish();
                    }
                });
                break;
        }
    }

    /** 群主解散群，其他成员退出群；成功后关闭这个群的聊天 */
    private void quit() {
        TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(GroupProfileActivity.this, "操作失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupProfileActivity.this, isOwner ? "已解散" : "已退出", Toast.LENGTH_SHORT).show();
                GroupInfo.getInstance().refresh();
                // Closes the chat as well as this screen, because the user is no longer in the
                // group.
                ChatActivity.closeChat();
                finish();
            }
        };
        if (isOwner) {
            // The owner's dismissal goes through the presenter, while others quit straight through
            // the SDK. Both share one callback, whose message also reads isOwner.
            GroupManagerPresenter.dismissGroup(identify, callBack);
        } else {
            TIMGroupManager.getInstance().quitGroup(identify, callBack);
        }
    }
}
