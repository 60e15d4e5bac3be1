/*
 * Lets the user pick group members to remind and returns the choice to the caller through
 * setResult. Members load in the background: getGroupMembers calls back onSuccess, which builds
 * one GroupMemberProfile row per member, then getUserName requests profiles to fill in nicknames
 * and avatars. Tapping a row toggles it, and selected_ids and selected_name change together with
 * the row's selected flag, while select-all and select-none rewrite all three at once. The title's
 * more action returns both lists plus an isAll flag and finishes, and it does nothing when no one
 * is selected.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.adapters.ProfileSummaryAdapter_selectMember;
import com.tencent.qcloud.timchat_mg.model.GroupMemberProfile;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupMemberActivity extends BaseActivity implements TIMValueCallBack<List<TIMGroupMemberInfo>> {

    private ListView listView;
    private ProfileSummaryAdapter_selectMember adapter;
    private TemplateTitle title;
    private String groupId;
    private TextView textView_selectAll, textView_selectNo;
    /**
     * Rows shown by the adapter; every element is created as a GroupMemberProfile, which the casts
     * below depend on.
     */
    List<ProfileSummary> list = new ArrayList<>();
    /**
     * Ids and names of the selected members; entries are added and removed together at the same
     * moment the row's selected flag changes.
     */
    ArrayList<String> selected_ids = new ArrayList<>();
    ArrayList<String> selected_name = new ArrayList<>();
    /**
     * Member ids in the same order as list, rebuilt in onSuccess; getUserName depends on index i
     * here naming the member at index i in list.
     */
    List<String> users = null;

    private void initView() {
        title = findViewById(R.id.group_mem_title);
        listView = findViewById(R.id.list);
        textView_selectAll = findViewById(R.id.textView_selectAll);
        textView_selectNo = (TextView) findViewById(R.id.textView_selectNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ViewUtils.getScreenPar(this);
        initView();
        title.setTitleText("请选择要提醒的人");
        groupId = getIntent().getStringExtra("id");
        listView = findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter_selectMember(this, R.layout.item_childmember, list, null);
        listView.setAdapter(adapter);
        // The adapter is attached before this request, so results fill a list that is already on
        // screen; this activity receives the callback.
        TIMGroupManager.getInstance().getGroupMembers(groupId, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //注册监听
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //选择
                if (((GroupMemberProfile) list.get(i)).isSelected()) {
                    selected_ids.remove(list.get(i).getIdentify());
                    selected_name.remove(list.get(i).getName());
                    ((GroupMemberProfile) list.get(i)).setSelected(false);
                } else {
                    selected_ids.add(list.get(i).getIdentify());
                    selected_name.add(list.get(i).getName());
                    ((GroupMemberProfile) list.get(i)).setSelected(true);
                }

                // Redraws only the tapped row instead of the whole list.
                adapter.updataView(i, (GroupMemberProfile) list.get(i), listView);

                // Swaps the two buttons: with 5 of 5 selected only select-none shows, and with 4
                // of 5 only select-all shows.
                if (selected_ids.size()==list.size()) {
                    textView_selectAll.setVisibility(View.GONE);
                    textView_selectNo.setVisibility(View.VISIBLE);
                } else {
                    textView_selectAll.setVisibility(View.VISIBLE);
                    textView_selectNo.setVisibility(View.GONE);
                }
            }
        });
        //发送监听
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected no result is set and the screen stays open.
                if (selected_ids.size() == 0)
                    return;
                Intent data = new Intent();
                data.putStringArrayListExtra("@info", selected_name);
                data.putStringArrayListExtra("select_id", selected_ids);
                // isAll is true exactly when every row is selected, for example 3 ids for 3
                // members.
                if (list.size()==selected_ids.size()) {
                    data.putExtra("isAll",true);
                } else {
                    data.putExtra("isAll",false);
                }
                setResult(Activity.RESULT_OK,data);
                finish();
            }
        });
        //全选
        textView_selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first avoids duplicates for members who were already selected before
                // the loop adds every row.
                selected_ids.clear();
                selected_name.clear();
                for (int i=0;i<list.size();i++) {
                    selected_ids.add(list.get(i).getIdentify());
                    selected_name.add(list.get(i).getName());
                    ((GroupMemberProfile) list.get(i)).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                textView_selectAll.setVisibility(View.GONE);
                textView_selectNo.setVisibility(View.VISIBLE);
            }
        });
        //全不选
        textView_selectNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both lists and every row flag brings the screen back to the empty
                // state, which the send action ignores.
                selected_ids.clear();
                selected_name.clear();
                for (int i=0;i<list.size();i++) {
                    ((GroupMemberProfile) list.get(i)).setSelected(false);
                }
                adapter.notifyDataSetChanged();
                textView_selectAll.setVisibility(View.VISIBLE);
                textView_selectNo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // Rows are rebuilt from scratch, and users starts fresh at the same time so its indexes
        // line up with list.
        list.clear();
        users = new ArrayList<>();
        // A null member list leaves the rows empty and no profile request is made.
        if (timGroupMemberInfos == null) return;
        for (TIMGroupMemberInfo info : timGroupMemberInfos) {
            users.add(info.getUser());
            list.add(new GroupMemberProfile(info));
        }
        // The rows exist before names arrive; this second request fills in nicknames and avatars
        // later.
        getUserName(users);
    }

    @Override
    public void onError(int i, String s) {
        // A failure is logged and shown as a toast; the rows are left as they were.
        Log.e("TAG","getGroupMembers failed: " + i + " " + s);
        Toast.makeText(this, "获取群成员失败: " + s, Toast.LENGTH_SHORT).show();
    }
    public void getUserName(final List<String> users) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the rows keep only what GroupMemberProfile took from the member info.
                Log.e("TAG","getUsersProfile failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                Log.e("TAG","getUsersProfile succ");
                // For each returned profile, scans users for the matching identifier and updates
                // the row at the same index; the cost grows as profiles times members, for example
                // 20 × 20 = 400 comparisons.
                for (TIMUserProfile res : result) {
                    for (int i = 0;i<users.size();i++) {
                        if (users.get(i).equals(res.getIdentifier())) {
                            ((GroupMemberProfile) list.get(i)).setNickName(res.getNickName());
                            ((GroupMemberProfile) list.get(i)).setAvatarRes(res.getFaceUrl());
                        }
                    }
                }
                // A single refresh after all rows are updated.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
