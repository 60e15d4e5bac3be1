/*
 * Shows one meeting's detail page: a list of progress items, a sign-up button and, for users
 * already signed up, a row for joining the meeting's chat group. onCreate reads the meeting id and
 * calls MeetingPresenter. showSuccessView then checks access, works out the sign-up state, sets
 * how the buttons behave and installs a MeetingProgressAdapter. Join taps from the row and from
 * the adapter both go through setJoinGroup, which checks the group and calls ApplyGroupPresenter;
 * the result arrives in showJoijGroupSuccess or showJoijGroupFailureView. The isOnItemClick and
 * isShowTips flags carry state across reloads.
 */
package com.lorvoria.home.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingProgressAdapter;
import com.lorvoria.home.contract.ApplyGroupContract;
import com.lorvoria.home.contract.MeetingContract;
import com.lorvoria.home.entity.MeetingBean;
import com.lorvoria.home.presenter.ApplyGroupPresenter;
import com.lorvoria.home.presenter.MeetingPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.utils.MyUtils;

import java.util.List;

public class MeetingProgressActivity extends BaseActivity implements MeetingContract.View, ApplyGroupContract.View {
    private static final String TAG = "MeetingProgressActivity";
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_bnt)
    TextView tvBnt;
    @BindView(R.id.join_group)
    TextView join_group;
    @BindView(R.id.join_group_lln)
    LinearLayout join_group_lln;
    /**
     * Meeting id from the "id" extra, used to load data, to open the file page and to open the
     * sign-up page.
     */
    private String id;
    private MeetingContract.Presenter meetingPresenter;
    private String uid;
    /**
     * Value zc from the first list item, passed on to the sign-up page and to the adapter.
     */
    private String zc;
    private String from;
    /**
     * True when the current uid appears in the loaded join list.
     */
    private boolean isJoinState;
    /**
     * Cleared once the signed-up notice has been shown, so later reloads do not show it again.
     */
    private boolean isShowTips = true;
    /**
     * Set to false before an article page opens, so the next onRestart skips exactly one reload.
     */
    private boolean isOnItemClick = true;
    private ApplyGroupPresenter applyGroupPresenter;
    private Handler handler = new Handler();

    public static void startMeetingProgressActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, MeetingProgressActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_progress);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Created here, before any tap can reach setJoinGroup.
        applyGroupPresenter = new ApplyGroupPresenter(this);

        Intent intent = getIntent();
        uid = (String) SharedPreferencesUtils.getParam(MeetingProgressActivity.this, "uid", "");
        id = intent.getStringExtra("id");
        from = intent.getStringExtra("title");
        title.setText("详情页面");
        rightTv.setText("查看文件");

        // Both refresh gestures are off; data comes only from initData and onRestart.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
    }

    private void initData() {
        String uid = (String) SharedPreferencesUtils.getParam(MeetingProgressActivity.this, "uid", "");
        if (meetingPresenter == null) {
            meetingPresenter = new MeetingPresenter(MeetingProgressActivity.this);
        }
        // The result comes back through showSuccessView or showFailureView.
        meetingPresenter.getDataToServer(uid, id, true);
    }

    @OnClick({R.id.left_back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_tv:
                MeetingFileActivity.startMeetingFileActivity(MeetingProgressActivity.this, id);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // skip the reload once when returning from an opened item page
        if (isOnItemClick) {
            initData();
        }
        // The flag is reset so that only one return skips the reload. For example, after an
        // article is opened and closed there is no reload and the flag goes back to true; a later
        // return from the chat reloads.
        isOnItemClick = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any progress dialog once the screen is no longer visible.
        hideDialog();
    }

    @Override
    public void showProgress(boolean show) {
        // Only shows the dialog; the result callbacks hide it.
        if (show) {
            showDialog();
        }
    }

    @Override
    public void showSuccessView(final MeetingBean bean) {
        hideDialog();
        if (Utils.JumpFinger(this, bean.state, false) == 0) {
            return;
        }
        // Only the first list item drives this screen.
        final MeetingBean.ListBean listBean = bean.list.get(0);
        if ("2".equals(listBean.main)) {//未授权返回
            // The dialog cannot be cancelled, so its confirm button is the only way out, and that
            // button finishes the activity.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.window_nolimit, null);
            builder.setView(view);
            final AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
            TextView view1 = view.findViewById(R.id.confirm);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            return;
        }
        zc = listBean.zc;
        // Any entry with the current uid sets isJoinState to true and ends the loop; for example,
        // with uids [a, b] and user b the value is false after a and true at b. A null or empty
        // join list keeps the value from the previous load.
        if (listBean.join != null && listBean.join.size() > 0) {
            List<MeetingBean.ListBean.JoinBean> join = listBean.join;
            for (int i = 0; i < join.size(); i++) {
                if (uid.equals(join.get(i).uid)) {
                    isJoinState = true;
                    break;
                } else {
                    isJoinState = false;
                }
            }
        }

        // A btn value of 2 greys out the button, and a tap only shows the server message. Any
        // other value makes the button open the sign-up result page.
        if (2 == listBean.btn) {
            tvBnt.setBackgroundResource(R.drawable.tv_bg_dark_gray);
            tvBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("" + listBean.message);
                }
            });
        } else {
            tvBnt.setBackgroundResource(R.drawable.tv_bg_blue);
            tvBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttendMeetingResultActivity.startAttendMeetingResultActivity(MeetingProgressActivity.this, id, listBean.title, zc);
                }
            });

        }
        // The group row is visible only to users who have signed up.
        if (isJoinState) {
            join_group_lln.setVisibility(View.VISIBLE);
        } else {
            join_group_lln.setVisibility(View.GONE);
        }

        join_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When MyUtils.isFastClick returns true, the tap is ignored.
                if (MyUtils.isFastClick()) {
                    return;
                }
                // isJoinState is read at tap time, so it reflects the latest load.
                setJoinGroup(isJoinState, listBean.groupid, listBean.title);


            }
        });

        // A new adapter is built from the first item on every load, with the current sign-up state
        // and zc.
        MeetingProgressAdapter adapter = new MeetingProgressAdapter(MeetingProgressActivity.this, bean.list.get(0), id, isJoinState, zc);
        recyclerView.setAdapter(adapter);
        // Adapter taps pass their own state and group id but follow the same setJoinGroup path as
        // the row button.
        adapter.setJoinGroupListener(new MeetingProgressAdapter.JoinGroupListener() {
            @Override
            public void JoinGroup(Boolean isJoinState, String groupid, String title) {
                if (MyUtils.isFastClick()) {
                    return;
                }
                setJoinGroup(isJoinState, groupid, title);
            }
        });
        adapter.setOnItenClickListener(new MeetingProgressAdapter.OnItenClickListener() {
            @Override
            public void onItemClick(String url) {
                // Makes the coming onRestart skip its reload.
                isOnItemClick = false;
                String userID = (String) SharedPreferencesUtils.getParam(MeetingProgressActivity.this, "uid", "");
                if (TextUtils.isEmpty(from)) {
                    from = "";
                }
                // The article id and the uid are appended as query parameters.
                String openUrl = "https://www.portal.example/article/list.php?aid=" + url + "&uid=" + userID;
                WebActivity.startWebActivity(MeetingProgressActivity.this, openUrl, -1, "通知/资讯详情");
            }
        });
        if (isJoinState) {
            // The notice appears on the first load that finds the user signed up, because
            // showJoinGroupTis clears isShowTips.
            if (isShowTips) {
                rightTv.setVisibility(View.VISIBLE);
                showJoinGroupTis();
            }
        }
    }

    /**
     * Reuses the no-access layout with its tip text replaced, and the confirm button only
     * dismisses the dialog.
     */
    private void showJoinGroupTis() {
        isShowTips = false;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.window_nolimit, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        TextView view1 = view.findViewById(R.id.confirm);
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        tv_tips.setText("已经报名");
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Signed-up users go on to group handling, and everyone else goes to the sign-up page for this
     * meeting. A null or empty group id shows a "not created" toast instead.
     */
    private void setJoinGroup(boolean isJoinState, final String groupid, final String title) {
        if (isJoinState) {
            if (groupid != null && !groupid.equals("")) {
                boolean join = GroupInfo.getInstance().isInGroup(groupid);
                if (join) {
                    ChatActivity.navToChat(MeetingProgressActivity.this, groupid, TIMConversationType.Group);
                } else {
                    // Read again on every join attempt.
                    String userName = (String) SharedPreferencesUtils.getParam(MeetingProgressActivity.this, "id", "");
                    // 10010: the group no longer exists; any other outcome applies to join
                    TIMGroupManager.getInstance().getGroupMembers(groupid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                        @Override
                        public void onError(int code, String desc) {
                            if (code == 10010) {
                                showToast("该群组已不存在");
                            } else {
                                applyGroupPresenter.getJoinGroup(true, "gorup", groupid, userName);
                            }
                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberInfo> result) {
                            applyGroupPresenter.getJoinGroup(true, "gorup", groupid, userName);
                        }
                    });
                }
            } else {
                showToast("该群组未创建");
            }
        } else {
            // Uses this activity's meeting id and zc together with the title passed in.
            AttendMeetingResultActivity.startAttendMeetingResultActivity(MeetingProgressActivity.this, id, title, zc);
        }
    }


    @Override
    public void showFailureView() {
        hideDialog();
        showToast(getString(R.string.error));
    }

    @Override
    public void showJoijGroupProgress(boolean show) {
        if (show) {
            // Shown with a message and closed in the success or failure callback.
            showDialog("正在申请加入群组");
        }
    }

    @Override
    public void showJoijGroupFailureView() {
        hideDialog();
        showToast("加入群组失败");
    }

    @Override
    public void showJoijGroupSuccess(String codes, final String groupid) {
        // The dialog is closed first; the delayed runnable calls hideDialog again after it
        // navigates.
        hideDialog();
        // Code "1" refreshes the group cache and opens the chat 1000 ms later. Any other code
        // shows a failure toast.
        if ("1".equals(codes)) {
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(MeetingProgressActivity.this, groupid, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);
        } else {
            showToast("加入群组失败");
        }
    }
}
