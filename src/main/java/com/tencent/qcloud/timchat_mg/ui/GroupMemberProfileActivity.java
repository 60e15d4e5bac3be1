/*
 * Shows one group member's profile and lets the current user act on that member according to both
 * users' roles. The member comes in as a serialized GroupMemberProfile in the intent, along with
 * the group id, group type and the member's index in the caller's list. Admin toggling, muting,
 * removal and name-card edits call TIMGroupManager and update the local profile on success. The
 * screen always returns RESULT_OK with the profile and an isKick flag, so the caller can refresh
 * or drop its row.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.ui.CircleImageView;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.ListPickerDialog;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DialogUtils;
import com.utils.moreImages.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class GroupMemberProfileActivity extends BaseActivity {

    private GroupMemberProfile profile;
    private TIMGroupMemberRoleType currentUserRole;

    private String userIdentify;
    private String groupIdentify;
    private String userName;
    private String groupType;
    private String userCard;


    private int position;

    LineControllerView nameCard;

    public List<ProfileSummary> mList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        setBackResult(false);
        super.onBackPressed();
    }

    private LineControllerView setManager;
    /**
     * Reacts when the admin switch changes. It counts the current admins in mList and refuses a
     * promotion once five already exist, so no server call is made. For example, with five Admin
     * entries and the switch turned on, typeTotal is 5 and the switch goes back off. Otherwise the
     * member's role is set to Admin or Normal on the server.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

            int typeTotal=0;
            if (mList != null&&mList!=null){
                for (int i=0;i<mList.size();i++){
                    if (((GroupMemberProfile) mList.get(i)).getRole()==TIMGroupMemberRoleType.Admin){
                        typeTotal++;
                    }
                }
            }
            if (isChecked&&typeTotal>=5){
                // The listener is detached while the switch is reset by code, so the reset does
                // not call this method again and send a second role change.
                setManager.setCheckListener(null);
                setManager.setSwitch(false);
                setManager.setCheckListener(checkListener);
                Toast.makeText(GroupMemberProfileActivity.this,"该群管理员人数已达上限！",Toast.LENGTH_SHORT).show();
            }else {
                TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(groupIdentify, userIdentify, isChecked?TIMGroupMemberRoleType.Admin: TIMGroupMemberRoleType.Normal, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // Error code 10004 gets its own message. Any other code gets a set-failed
                        // or cancel-failed message that depends on the direction of the toggle.
                        if (code != 10004) {
                            if (isChecked) {
                                Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_manage_set_err), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_manage_cancel_err), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_manage_set_type_err), Toast.LENGTH_SHORT).show();
                        }

                        // After any failure the switch goes back to its previous state, using the
                        // same detach-and-reattach step.
                        setManager.setCheckListener(null);
                        setManager.setSwitch(!isChecked);
                        setManager.setCheckListener(checkListener);
                    }

                    @Override
                    public void onSuccess() {
                        if (isChecked) {
                            Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_manage_set_succ), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_manage_cancel_succ), Toast.LENGTH_SHORT).show();
                        }
                        // Both the profile returned to the caller and the shared list entry at
                        // position are updated, so the next admin count sees the new role.
                        profile.setRoleType(isChecked? TIMGroupMemberRoleType.Admin: TIMGroupMemberRoleType.Normal);
                        ((GroupMemberProfile) mList.get(position)).setRoleType(isChecked? TIMGroupMemberRoleType.Admin: TIMGroupMemberRoleType.Normal);
                    }
                });
            }
        }
    };

    private String[] quietingOpt;
    private String[] quietOpt;
    /**
     * Mute durations in seconds, matched by index to the four labels in quietOpt. Index 3 is 86400
     * seconds, one day.
     */
    private long[] quietTimeOpt = new long[]{60, 600, 3600, 24 * 3600};


    private ImageLoader mImageLoader;
    private CircleImageView circleImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_profile);
       // Picks the display name. A non-empty friend remark wins, then the member's nickname, then
       // the raw identifier.
       mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        profile = (GroupMemberProfile) getIntent().getSerializableExtra("data");
        userIdentify = profile.getIdentify();
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(userIdentify);
        if (friend != null) {
            if (friend.getRemark() != null && !friend.getRemark().equals("")) {
                userName = friend.getRemark();
            } else if (!TextUtils.isEmpty(profile.getNickName())) {
                userName = profile.getNickName();
            } else {
                userName = profile.getIdentify();
            }
        } else {
            if (!TextUtils.isEmpty(profile.getNickName())) {
                userName = profile.getNickName();
            } else {
                userName = profile.getIdentify();
            }
        }

        // An empty string stands in for a null identifier so later equals calls on userIdentify do
        // not fail.
        if (userIdentify == null) userIdentify ="";
        groupIdentify = getIntent().getStringExtra("groupId");
        groupType = getIntent().getStringExtra("type");
        // Defaults to -1 when the caller passes no position.
        position = getIntent().getIntExtra("position",-1);
        userCard = profile.getNameCard();

        // The current user's role in this group decides which of the controls below are shown or
        // enabled.
        currentUserRole = GroupInfo.getInstance().getRole(groupIdentify);


        quietingOpt = new String[]{getString(R.string.group_member_quiet_cancel)};
        quietOpt = new String[]{"一分钟",getString(R.string.group_member_quiet_ten_min),
                getString(R.string.group_member_quiet_one_hour), getString(R.string.group_member_quiet_one_day)};
        circleImageView = findViewById(R.id.circleImageView);
        setFace(profile.getAvatarUrl());
        //标题栏
        TemplateTitle title = findViewById(R.id.GroupMemTitle);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackResult(false);
                finish();
            }
        });
        TextView name = findViewById(R.id.name);
        name.setText(""+userName);

        //查看详细资料
        if(profile.getIdentify().equals(TIMManager.getInstance().getLoginUser()))
        {
            ImageView ic_right = findViewById(R.id.ic_right);
            ic_right.setVisibility(View.GONE);
        }else {
            //查看详细资料
            ImageView ic_right = findViewById(R.id.ic_right);
            ic_right.setVisibility(View.VISIBLE);
            LinearLayout ll_userdetails = findViewById(R.id.ll_userdetails);
            ll_userdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friends open the full profile page. Anyone else opens the add-friend screen
                    // with the id, the chosen display name and the avatar URL.
                    if (FriendshipInfo.getInstance().isFriend(profile.getIdentify()))
                    {
                        ProfileActivity.navToProfile(GroupMemberProfileActivity.this, profile.getIdentify());
                    }else{
                        Intent intentjumpuserdetails = new Intent(GroupMemberProfileActivity.this,AddFriendActivity.class);
                        intentjumpuserdetails.putExtra("id",profile.getIdentify());
                        intentjumpuserdetails.putExtra("name",getName(profile));
                        intentjumpuserdetails.putExtra("faceUrl",profile.getAvatarUrl());
                        startActivity(intentjumpuserdetails);
                    }
                  }
            });
        }

        //移除成员
        TextView kick = findViewById(R.id.kick);

        // The remove button appears only when canManage allows it. Removal happens only after the
        // confirmation dialog is accepted.
        kick.setVisibility(canManage() ? View.VISIBLE : View.GONE);
        kick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.groupDialog(GroupMemberProfileActivity.this, "是否要将该用户移出本群？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TIMGroupManager.getInstance().deleteGroupMember(groupIdentify, Collections.singletonList(userIdentify), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                            @Override
                            public void onSuccess(List<TIMGroupMemberResult> TIMGroupMemberResults) {
                                Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_del_succ), Toast.LENGTH_SHORT).show();
                                // A successful removal returns isKick true, so the caller can drop
                                // this member from its list.
                                setBackResult(true);
                                finish();
                            }

                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_del_err), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        });


        setManager = findViewById(R.id.manager);
        // The admin switch is offered only to the group owner, for a target whose role differs
        // from Owner, and never in a group of type "Private".
        setManager.setVisibility((currentUserRole == TIMGroupMemberRoleType.Owner && currentUserRole != profile.getRole() && !groupType.equals("Private")) ? View.VISIBLE : View.GONE);
        setManager.setSwitch(profile.getRole() == TIMGroupMemberRoleType.Admin ? true : false);
        // The listener is attached after the initial switch state is set, the same pattern
        // checkListener uses to keep code-driven changes from reaching the server.
        setManager.setCheckListener(checkListener);

        final LineControllerView setQuiet = findViewById(R.id.setQuiet);
        // Muting is hidden from users who cannot manage this member and in "Private" groups.
        setQuiet.setVisibility(!canManage() || groupType.equals("Private")? View.GONE : View.VISIBLE);
        if (canManage()) {
            if (isQuiet()) {
                setQuiet.setContent(getString(R.string.group_member_quiet_ing));
            }
            setQuiet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the member is muted the picker shows only the cancel option, whose
                    // duration is 0. Otherwise it shows the four timed options.
                    new ListPickerDialog().show(getQuietOption(), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, final int which) {
                            TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(groupIdentify, userIdentify,getQuietTime(which), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    Toast.makeText(GroupMemberProfileActivity.this, getString(R.string.group_member_quiet_err), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess() {
                                    // A duration of 0 means the mute was lifted, so the muted
                                    // label is cleared.
                                    if (getQuietTime(which) == 0) {
                                        setQuiet.setContent("");
                                    } else {
                                        setQuiet.setContent(getString(R.string.group_member_quiet_ing));
                                    }
                                    // Stores the mute end time as epoch seconds. Choosing one hour
                                    // at now = 1,000,000 stores 1,003,600. Cancelling stores the
                                    // current time, which isQuiet treats as not muted because it
                                    // is not later than now.
                                    profile.setQuietTime(getQuietTime(which) + Calendar.getInstance().getTimeInMillis() / 1000);
                                }
                            });
                        }
                    });
                }
            });
        }

        //群名片
        nameCard = findViewById(R.id.groupCard);
        nameCard.setContent(userCard);
        // The name card can be edited by the member themself, or by the group owner or an admin.
        if (UserInfo.getInstance().getId() != null && (UserInfo.getInstance().getId().equals(userIdentify) ||
                currentUserRole == TIMGroupMemberRoleType.Owner || currentUserRole == TIMGroupMemberRoleType.Admin)) {
            nameCard.setVisibility(View.VISIBLE);

            // An owner's card stays editable only by the owner. Every other member's card is
            // editable by whoever passed the check above.
            if (profile.getRole() == TIMGroupMemberRoleType.Owner) {
                if (UserInfo.getInstance().getId().equals(userIdentify)) {
                    nameCard.setCanNav(true);
                } else {
                    nameCard.setCanNav(false);
                }
            } else nameCard.setCanNav(true);

            nameCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nameCard.getCanNav()) {
                        EditActivity.navToEdit(GroupMemberProfileActivity.this, getResources().getString(R.string.group_member_change_card),
                                nameCard.getContent(), CARD_REQ, new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(final String str, TIMCallBack callBack) {
                                // The edit screen passes in the new text and its own callback, so
                                // the server update's result goes back to EditActivity.
                                TIMGroupManager.getInstance().modifyGroupMemberInfoSetNameCard(groupIdentify, userIdentify, str, callBack);
                            }
                        }, 20);
                    }
                }
            });
        } else {
            // Users without edit rights still see the card, but tapping it does nothing.
            nameCard.setVisibility(View.VISIBLE);
            nameCard.setCanNav(false);
        }
            // Copies the member list held by the open GroupMemberActivity. checkListener counts
            // admins in this list and updates the entry at position.
            if (GroupMemberActivity.mGroupMemberActivity!=null&&GroupMemberActivity.mGroupMemberActivity.list!=null){
                mList.addAll(GroupMemberActivity.mGroupMemberActivity.list);
            }
    }

    /**
     * An owner may manage any member who is not the owner. An admin may manage only normal
     * members.
     */
    private boolean canManage() {
        return (currentUserRole == TIMGroupMemberRoleType.Owner && profile.getRole() != TIMGroupMemberRoleType.Owner) || (currentUserRole == TIMGroupMemberRoleType.Admin && profile.getRole() == TIMGroupMemberRoleType.Normal);
    }

    private String[] getQuietOption() {
        if (!isQuiet()) {
            return quietOpt;
        } else {
            return quietingOpt;
        }
    }

    /**
     * The picker index is read against quietTimeOpt only when the member is not muted. Otherwise
     * the single option always means a duration of 0, which unmutes.
     */
    private long getQuietTime(int i) {
        if (!isQuiet()) {
            return quietTimeOpt[i];
        } else {
            return 0;
        }
    }

    /**
     * Every way of leaving the screen sends RESULT_OK. isKick tells the caller whether the member
     * was removed.
     */
    private void setBackResult(boolean isKick){
        Intent intent = new Intent();
        intent.putExtra("data", profile);
        intent.putExtra("isKick", isKick);
        GroupMemberProfileActivity.this.setResult(RESULT_OK, intent);
    }

    private final int CARD_REQ = 100;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the name-card edit screen is handled. The new card text is
        // shown and written into the returned profile.
        if (requestCode == CARD_REQ && resultCode == RESULT_OK) {
            LineControllerView card = findViewById(R.id.groupCard);
            card.setContent(data.getStringExtra("result"));
            profile.setName(data.getStringExtra("result"));
        }
    }
    /**
     * Returns the display name used for the add-friend screen. A non-empty name card comes first,
     * then a non-empty nickname, then the identifier.
     */
    public String getName(GroupMemberProfile data){
        if (!data.getNameCard().equals("")){
            return data.getNameCard();
        }
        else if (!data.getNickName().equals("")){
            return data.getNickName();
        }else
            return data.getIdentify();
    }
    /**
     * A quiet time of 0 means the member was never muted. Otherwise the member is muted only while
     * the stored end time, in epoch seconds, is later than now.
     */
    private boolean isQuiet() {
        if (profile == null) return false;
        return profile.getQuietTime() != 0 &&
                profile.getQuietTime() > Calendar.getInstance().getTimeInMillis() / 1000;
    }


    /**
     * A non-empty URL is loaded through Glide into simpleTarget, using the default head image as
     * both placeholder and error image. A null or empty URL shows the default head image directly.
     */
    private void setFace(String url){
        if (url!=null && !url.equals("")){
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_other)
                    .error(R.drawable.head_other).into(simpleTarget);
        }else {
            circleImageView.setImageResource(R.drawable.head_other);
        }
    }

    /**
     * Receives the decoded avatar from Glide and puts it into the circular image view.
     */
    SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            circleImageView.setImageDrawable(resource);
        }
    };
}
