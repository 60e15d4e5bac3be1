/*
 * Screen for sending a friend request. navToUser is the entry point: it routes existing friends to
 * ProfileActivity, and otherwise starts this activity with id, name, avatar URL and source as
 * extras. onCreate fills the header from those extras, prefills the greeting and starts the group
 * picker on the default group. The send button hands id, remark, group and greeting to
 * FriendshipManagerPresenter, which answers through onAddFriend.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMFriendStatus;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.ListPickerDialog;

/**
 * 添加好友：附言、备注和分组，发出好友申请。extras: id, name, faceUrl, from（在哪里找到的此人）。
 */
public class AddFriendActivity extends BaseActivity implements FriendshipManageView, View.OnClickListener {

    private String id;
    private EditText editMessage;
    private EditText editRemark;
    private LineControllerView groupView;
    /** 选中的分组，"" 为默认分组 */
    private String group = "";
    private FriendshipManagerPresenter presenter;

    /** 好友打开资料页，其他人打开添加好友页 */
    public static void navToUser(Context context, String id, String name, String faceUrl, String from) {
        // Decided by the local FriendshipInfo cache, so a friend the cache does not yet know gets
        // the add screen.
        if (FriendshipInfo.getInstance().isFriend(id)) {
            ProfileActivity.navToProfile(context, id);
            return;
        }
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("faceUrl", faceUrl);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String faceUrl = getIntent().getStringExtra("faceUrl");
        String from = getIntent().getStringExtra("from");
        ((TextView) findViewById(R.id.add_friend_name)).setText(TextUtils.isEmpty(name) ? id : name);
        ((TextView) findViewById(R.id.add_friend_id)).setText(id);
        TextView fromView = findViewById(R.id.add_friend_from);
        // The text is always set, but the label is visible only when from is non-empty.
        fromView.setVisibility(TextUtils.isEmpty(from) ? View.GONE : View.VISIBLE);
        fromView.setText("来源：" + from);
        ImageView avatar = findViewById(R.id.add_friend_avatar);
        if (TextUtils.isEmpty(faceUrl)) {
            avatar.setImageResource(R.drawable.head_other);
        } else {
            // DiskCacheStrategy.RESULT caches the final transformed image. Load errors fall back
            // to the default head picture.
            Glide.with(getApplicationContext()).load(faceUrl).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.drawable.head_other).into(avatar);
        }
        editMessage = findViewById(R.id.add_friend_message);
        editMessage.setText("我是" + UserInfo.getInstance().getUserName());
        editRemark = findViewById(R.id.add_friend_remark);
        groupView = findViewById(R.id.add_friend_group);
        // group stays "" until a choice is made, which matches this default label.
        groupView.setContent(getString(R.string.default_group_name));
        groupView.setCanNav(true);
        groupView.setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        presenter = new FriendshipManagerPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_friend_group) {
            // names is a clone, so the display label can replace "" while groups keeps the raw
            // value. Example: groups ["", "Work"] gives names [default name, "Work"]; picking 0
            // sets group to "" and shows the default name.
            final String[] groups = FriendshipInfo.getInstance().getGroupsArray();
            final String[] names = groups.clone();
            for (int i = 0; i < names.length; i++) {
                if (names[i].isEmpty()) names[i] = getString(R.string.default_group_name);
            }
            new ListPickerDialog().show(names, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    group = groups[which];
                    groupView.setContent(names[which]);
                }
            });
        } else if (v.getId() == R.id.btnAdd) {
            // A missing id or the user's own id stops here, and no request is sent.
            if (id == null || id.equals(UserInfo.getInstance().getId())) {
                Toast.makeText(this, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
                return;
            }
            // Remark and greeting are trimmed before sending.
            presenter.addFriend(id, editRemark.getText().toString().trim(), group, editMessage.getText().toString().trim());
        }
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {
        switch (status) {
            case TIM_FRIEND_STATUS_SUCC:
            // Success and already-friend take the same path: refresh the friend cache, update the
            // search screen if its static reference is set, then close.
            case TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND:
                Toast.makeText(this, status == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC ? "添加好友成功" : "对方已是您的好友",
                        Toast.LENGTH_SHORT).show();
                FriendshipInfo.getInstance().refresh();
                if (SearchFriendActivity.searchFriendActivity != null) {
                    SearchFriendActivity.searchFriendActivity.updateSearchFriend();
                }
                finish();
                break;
            // Pending closes the screen without a refresh, since the other side has not yet
            // accepted.
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, "好友申请已发送，等待对方同意", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Being blacklisted leaves the screen open but shows that adding is impossible.
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(this, "对方已将您加入黑名单，无法添加", Toast.LENGTH_SHORT).show();
                break;
            // Any other status leaves the screen open so the user can send again.
            default:
                Toast.makeText(this, "添加好友失败，请重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {
    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String groupName) {
    }
}
