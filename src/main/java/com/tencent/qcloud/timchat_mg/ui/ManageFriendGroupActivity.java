/*
 * Lets the user add, rename and delete friend groups. reload rebuilds groupList from
 * FriendshipInfo, with two header markers around the default group. The adapter calls back into
 * deleteGroup, deleteSoon, updateDialog and updateSoon with list positions. Every new name comes
 * through nameDialog, which rejects empty and existing names. A rename is done in three steps:
 * create the new group, move each friend one at a time, then delete the old group. result builds
 * the callback that shows a toast and, on success, announces the change through FriendshipEvent
 * and reloads.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.timchat_mg.adapters.GroupListAdapterFinal;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组管理：默认分组和自定义分组，添加、改名和删除自定义分组（删除后其中的好友回到默认分组）。
 */
public class ManageFriendGroupActivity extends BaseActivity {

    /** 列表项："topElement"、"customElement" 为两段标题，"" 为默认分组，其余为自定义分组名 */
    private final List<String> groupList = new ArrayList<>();
    /**
     * The adapter is given this activity so its rows can call the public delete and rename
     * methods.
     */
    private GroupListAdapterFinal adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_friend_group);
        TemplateTitle title = findViewById(R.id.manage_group_title);
        // The title's text action adds a new group.
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameDialog("添加分组", "", new NameListener() {
                    @Override
                    public void onName(String name) {
                        TIMFriendshipManager.getInstance().createFriendGroup(name, result("添加分组"));
                    }
                });
            }
        });
        adapter = new GroupListAdapterFinal(this, groupList, this);
        ((ListView) findViewById(R.id.manage_group_list)).setAdapter(adapter);
        reload();
    }

    private void reload() {
        // Order is header, default group "", header, then the custom names. For example, groups
        // ["", "Work"] become ["topElement", "", "customElement", "Work"].
        FriendshipInfo.getInstance().refresh();
        groupList.clear();
        groupList.add("topElement");
        groupList.add("");
        groupList.add("customElement");
        for (String name : FriendshipInfo.getInstance().getGroups()) {
            // The empty name is skipped because the default group was already added at index 1.
            if (!name.isEmpty()) groupList.add(name);
        }
        adapter.notifyDataSetChanged();
    }

    /** 确认后删除分组 */
    public void deleteGroup(final int position) {
        DialogUtils.groupDialog(this, "删除分组后，组内好友将移至默认分组，是否删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSoon(position, null);
            }
        });
    }

    /** 立即删除分组 */
    public void deleteSoon(int position, TextView detail) {
        // The group name is looked up by position in groupList at call time.
        TIMFriendshipManager.getInstance().deleteFriendGroup(groupList.get(position), result("删除分组"));
    }

    /** 修改分组名称，输入框中是原名称 */
    public void updateDialog(int position) {
        // Uses the row's current name as the text the dialog starts with.
        updateSoon(groupList.get(position), position, null);
    }

    /** 修改分组名称，输入框中是 text */
    public void updateSoon(String text, int position, TextView detail) {
        // The old name is captured before the dialog opens, and the onName callback uses this
        // value.
        final String oldName = groupList.get(position);
        nameDialog("修改分组名称", text, new NameListener() {
            @Override
            public void onName(final String name) {
                // 新建分组，把好友移过去，再删除原分组
                final List<FriendProfile> friends = FriendshipInfo.getInstance().getFriends().get(oldName);
                // Friends are read before the new group is created. A group with no entry gives
                // null, which moveFriends treats as nothing to move and goes straight to deletion.
                TIMFriendshipManager.getInstance().createFriendGroup(name, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        result("修改分组名称").onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Starts moving friends at index 0.
                        moveFriends(friends, 0, name, oldName);
                    }
                });
            }
        });
    }

    /** 依次把好友移到新分组，全部完成后删除原分组 */
    private void moveFriends(final List<FriendProfile> friends, final int index, final String name, final String oldName) {
        // The end of the chain deletes the old group, and result's success then reloads. With 3
        // friends, indices 0, 1 and 2 are moved, and index 3 triggers the delete.
        if (friends == null || index >= friends.size()) {
            TIMFriendshipManager.getInstance().deleteFriendGroup(oldName, result("修改分组名称"));
            return;
        }
        // Each move starts only from the previous one's success, so requests never overlap. An
        // error stops the chain, leaving the new group created and the old one still holding the
        // remaining friends.
        TIMFriendshipManager.getInstance().changeFriendGroup(friends.get(index).getIdentify(), name, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                result("修改分组名称").onError(code, desc);
            }

            @Override
            public void onSuccess(TIMFriendResult friendResult) {
                moveFriends(friends, index + 1, name, oldName);
            }
        });
    }

    /**
     * One callback per action label. Success announces the change through FriendshipEvent so other
     * screens can update, then rebuilds this list.
     */
    private TIMCallBack result(final String action) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ManageFriendGroupActivity.this, action + "失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(ManageFriendGroupActivity.this, action + "成功", Toast.LENGTH_SHORT).show();
                FriendshipEvent.getInstance().OnFriendGroupChange();
                reload();
            }
        };
    }

    private interface NameListener {
        void onName(String name);
    }

    /** 输入分组名称；空名称和已有的名称不接受 */
    private void nameDialog(String title, String text, final NameListener listener) {
        final EditText input = new EditText(this);
        input.setSingleLine();
        input.setText(text);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so " Work " counts as "Work".
                        String name = input.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(ManageFriendGroupActivity.this, "分组名称不能为空", Toast.LENGTH_SHORT).show();
                        } else if (groupList.contains(name) || name.equals(getString(R.string.default_group_name))) {
                            Toast.makeText(ManageFriendGroupActivity.this, "分组已存在", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onName(name);
                        }
                    }
                }).show();
    }
}
