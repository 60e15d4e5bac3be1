/*
 * Shows the current user's organization members as an expandable list. onCreate builds the
 * progress dialog and calls initView. initView sets the title from the admin id, binds the adapter
 * to the shared friends_lxr list, and starts one POST request. The response callback parses a
 * ZzjgBean with Gson and rebuilds friends_lxr with up to two groups, from u1 and u2. Each member
 * of a group becomes a FriendProfile_custorm. The callback then refreshes the adapter and
 * dismisses the dialog. Tapping a child hands off to that profile's own onClick.
 */
package com.tencent.qcloud.timchat_mg.ui.customview;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.qcloud.timchat_mg.adapters.ExpandGroupListAdapter_searchfriend;
import com.tencent.qcloud.timchat_mg.model.FriendProfile_custorm;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgBean;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DialogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyJgActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private TemplateTitle jg_title;
    private ExpandableListView groupList_lxr;
    /**
     * This is the list passed to the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter works on the same contents that are rebuilt here.
     */
    private List<ZzjgInfo> friends_lxr = new ArrayList<>();
    private ExpandGroupListAdapter_searchfriend mGroupListAdapter_lxr;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. A
     * message with what == 2 triggers an adapter refresh there; other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                mGroupListAdapter_lxr.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jg);
        // The dialog is created before initView(), because initMyFriends_lxr() shows it
        // immediately.
        progressDialog = DialogUtils.getInstence(this).getProgressDialog("正在加载数据...");
        initView();
    }

    private void initView() {
        jg_title = findViewById(R.id.jg_title);
        groupList_lxr = findViewById(R.id.groupList_lxr);
        // An admin id of "2" or "3" gets the organization title; any other value gets the
        // branch-member title.
        if (UserInfo.getInstance().getAdminid().equals("2") || UserInfo.getInstance().getAdminid().equals("3")) {
            jg_title.setTitleText("所在组织人员");
        } else {
            jg_title.setTitleText("所在支部党员");
        }

        jg_title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mGroupListAdapter_lxr = new ExpandGroupListAdapter_searchfriend(this, friends_lxr, false);
        groupList_lxr.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // The adapter is set before the request starts, so the list is empty until the response
        // arrives.
        groupList_lxr.setAdapter(mGroupListAdapter_lxr);
        groupList_lxr.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // groupPosition indexes friends_lxr and childPosition indexes that group's objects
                // list. Returning false leaves the click unconsumed.
                ProfileSummary summary = friends_lxr.get(groupPosition).getObjects().get(childPosition);
                summary.onClick(MyJgActivity.this, "");
                return false;
            }
        });
        initMyFriends_lxr();
    }

    //======联系人列表请求
    private void initMyFriends_lxr() {
        // Shown here; each branch of the callback, success, empty or failure, dismisses it.
        progressDialog.show();

        // A POST to tokenUrl that sends the uid both as a header and as a parameter; the "mod"
        // parameter carries MyUrlConnection.getLxr.
        OkHttpUtils
                .post()
                .url(MyUrlConnection.tokenUrl)
                .addHeader("uid", UserInfo.getInstance().getUid())
                .addParams("mod", MyUrlConnection.getLxr)
                .addParams("uid", UserInfo.getInstance().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error, friends_lxr and the adapter are left as they were.
                        Toast.makeText(MyJgActivity.this, "获取所在组织人员或所在支部党员失败！", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("lxr_", response);
                        try {
                            // The list is cleared before parsing, so a repeated load does not
                            // duplicate groups. If parsing then throws, the list stays empty and
                            // the catch refreshes the adapter.
                            friends_lxr.clear();
                            Gson gson = new Gson();
                            ZzjgBean zzjgBean = gson.fromJson(response, ZzjgBean.class);
                            // A group is added only when it has a non-empty name. If it has a name
                            // but no members, it is still added, with an empty child list, and
                            // setZzjgSize is never called for it.
                            if (!TextUtils.isEmpty(zzjgBean.u1_name)) {
                                List<ProfileSummary> friendProfiles = new ArrayList<>();
                                ZzjgInfo zzjgInfo = new ZzjgInfo();
                                zzjgInfo.setZzjgName(zzjgBean.u1_name);
                                if (zzjgBean.u1 != null && zzjgBean.u1.size() > 0) {
                                    zzjgInfo.setZzjgSize(zzjgBean.u1.size());
                                    List<ZzjgBean.U1Bean> zzjg = zzjgBean.u1;
                                    for (int i = 0; i < zzjg.size(); i++) {
                                        FriendProfile_custorm profile = new FriendProfile_custorm();
                                        profile.setGroupName(zzjgBean.u1_name);
                                        // The friend flag comes from FriendshipInfo's local state
                                        // at the time the list is built.
                                        profile.setFriends(FriendshipInfo.getInstance().isFriend(zzjg.get(i).username));
                                        // The username fills identify, name and remark; realname
                                        // and photo are stored separately.
                                        profile.setIdentify(zzjg.get(i).username);
                                        profile.setDescription("添加好友");
                                        profile.setName(zzjg.get(i).username);
                                        profile.setRemark(zzjg.get(i).username);
                                        profile.setRealName(zzjg.get(i).realname);
                                        profile.setAvatarUrl(zzjg.get(i).photo);
                                        friendProfiles.add(profile);
                                    }
                                }
                                zzjgInfo.setObjects(friendProfiles);
                                friends_lxr.add(zzjgInfo);
                            }
                            // The second group has the same structure, built from the u2 fields.
                            if (!TextUtils.isEmpty(zzjgBean.u2_name)) {
                                List<ProfileSummary> friendProfiles_party = new ArrayList<>();
                                ZzjgInfo zzjgInfo_party = new ZzjgInfo();
                                zzjgInfo_party.setZzjgName(zzjgBean.u2_name);
                                if (zzjgBean.u2 != null && zzjgBean.u2.size() > 0) {
                                    zzjgInfo_party.setZzjgSize(zzjgBean.u2.size());
                                    List<ZzjgBean.U2Bean> zzjg_party = zzjgBean.u2;
                                    for (int j = 0; j < zzjg_party.size(); j++) {
                                        FriendProfile_custorm profile_party = new FriendProfile_custorm();
                                        profile_party.setFriends(FriendshipInfo.getInstance().isFriend(zzjg_party.get(j).username));
                                        profile_party.setGroupName(zzjgBean.u2_name);
                                        profile_party.setIdentify(zzjg_party.get(j).username);
                                        profile_party.setDescription("添加好友");
                                        profile_party.setName(zzjg_party.get(j).username);
                                        profile_party.setRemark(zzjg_party.get(j).username);
                                        profile_party.setRealName(zzjg_party.get(j).realname);

                                        profile_party.setAvatarUrl(zzjg_party.get(j).photo);
                                        friendProfiles_party.add(profile_party);
                                    }
                                }

                                zzjgInfo_party.setObjects(friendProfiles_party);
                                friends_lxr.add(zzjgInfo_party);
                            }

                            // The list is empty when neither group name was present, and the user
                            // is told there is no data.
                            if (friends_lxr == null || friends_lxr.size() == 0) {
                                Toast.makeText(MyJgActivity.this, "数据暂无", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                mGroupListAdapter_lxr.notifyDataSetChanged();
                            } else {
                                // In this branch the refresh goes through the handler with what ==
                                // 2; the other branches call notifyDataSetChanged directly.
                                handler.sendEmptyMessage(2);
                                progressDialog.dismiss();

                            }

                        } catch (Exception e) {
                            // Catches any exception thrown while parsing or building, such as a
                            // malformed JSON body.
                            Toast.makeText(MyJgActivity.this, "获取所在组织人员或所在支部党员失败！", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            mGroupListAdapter_lxr.notifyDataSetChanged();
                        }

                    }
                });
    }

}
