/*
 * Shows the participants of one meeting as a five-column grid and lets the user open, or first
 * join, the meeting's chat group. The static launcher puts the ids and names into Intent extras.
 * onCreate reads those extras, wires the refresh listener and starts a refresh whose callback asks
 * the PersonPresenter for the list. The presenter answers through showSuccessView or
 * showFailureView, and a join request answers through showJoijGroupSuccess. The presenter is
 * created lazily and shared by the load path and the join path, whichever runs first.
 */
package com.lorvoria.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingPersonAdapter;
import com.lorvoria.home.contract.PersonContract;
import com.lorvoria.home.entity.PersonBean;
import com.lorvoria.home.presenter.PersonPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SmartRefreshUtils;
import com.lorvoria.util.ToastUtil;
import com.lorvoria.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;

import java.util.List;

public class MeetingPersonActivity extends BaseActivity implements PersonContract.View {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.title_topLevel)
    TextView titleTopLevel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.openGroup)
    TextView openGroup;
    /**
     * Meeting id from the "tid" extra, sent with every load request.
     */
    private String tid;
    private String state;
    /**
     * Chat group id from the "groupid" extra; when it is null or empty the join button does
     * nothing.
     */
    private String groupId;
    /**
     * Value stored under the "id" preference key, passed as the user argument of a join request.
     */
    private String userName;
    private String groupName;
    /**
     * Handler created on the main thread, used to delay opening the chat after a successful join.
     */
    private Handler handler = new Handler();
    private PersonContract.Presenter personPresenter;


    /**
     * Packs the arguments into extras under the keys initView reads back; the "title" extra is
     * stored, but this class never reads it, because the screen title is fixed in initView.
     */
    public static void startMeetingPersonActivity(Context context, String tid, String title, String groupid, String groupname, String state) {
        Intent intent = new Intent(context, MeetingPersonActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("title", title);
        intent.putExtra("state", state);
        intent.putExtra("groupid", groupid);
        intent.putExtra("groupName", groupname);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_person);
        // Binding has to come before initView, because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        // The listener is set first, so this automatic refresh calls initData and loads the list
        // as soon as the screen opens.
        smartRefreshLayout.autoRefresh();
    }

    private void initView() {
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        state = intent.getStringExtra("state");
        groupId = intent.getStringExtra("groupid");
        groupName = intent.getStringExtra("groupName");

        // Falls back to an empty string when nothing is stored.
        userName = (String) SharedPreferencesUtils.getParam(MeetingPersonActivity.this, "id", "");

        title.setText("参与人员");
        openGroup.setText("进入群组");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Only pull-to-refresh is used, because the whole list arrives in one request.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });
        openGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupId != null && !groupId.equals("")) {
                    // A member goes straight to the group chat; a non-member has the group checked
                    // on the server before a join request is sent.
                    boolean join = GroupInfo.getInstance().isInGroup(groupId);
                    if (join) {
                        ChatActivity.navToChat(MeetingPersonActivity.this, groupId, TIMConversationType.Group);
                    } else {
                        // The presenter may still be null if the button is pressed before the
                        // first refresh has created it.
                        if (personPresenter == null) {
                            personPresenter = new PersonPresenter(MeetingPersonActivity.this);
                        }
                        // 10010: the group no longer exists; any other outcome applies to join
                        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                if (code == 10010) {
                                    showToast("该群组已不存在");
                                } else {
                                    personPresenter.getJoinGroup(true, "gorup", groupId, userName);
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> result) {
                                personPresenter.getJoinGroup(true, "gorup", groupId, userName);
                            }
                        });

                    }
                }
            }
        });
    }

    private void initData() {
        // The uid falls back to an empty string and is still sent.
        String uid = (String) SharedPreferencesUtils.getParam(MeetingPersonActivity.this, "uid", "");
        if (personPresenter == null) {
            personPresenter = new PersonPresenter(MeetingPersonActivity.this);
        }
        // The result comes back through showSuccessView or showFailureView.
        personPresenter.getDataToServer(uid, tid, false);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the user comes back to this screen.
        initData();
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showSuccessView(PersonBean personBean) {
        // The refresh indicator is closed first, so it also stops when the early return below is
        // taken.
        SmartRefreshUtils.successCloseLayout(smartRefreshLayout);
        // When Utils.JumpFinger returns 0 for the response state, the method stops here and the
        // previous adapter stays in place.
        if (Utils.JumpFinger(this, personBean.state, false) == 0) {
            return;
        }
        List<PersonBean.ListBean> list = personBean.list;
        // A new adapter replaces the old one on every load.
        MeetingPersonAdapter adapter = new MeetingPersonAdapter(MeetingPersonActivity.this, list);
        recyclerView.setAdapter(adapter);

        // The join button shows only when the first participant has goin equal to 1. A null or
        // empty list, or any other goin value, hides it.
        if (list != null && list.size() > 0 && 1 == list.get(0).goin) {
            openGroup.setVisibility(View.VISIBLE);
        } else {
            openGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailureView() {
        SmartRefreshUtils.errorCloseLayout(smartRefreshLayout);
        showToast(getString(R.string.error));
    }

    @Override
    public void showJoijGroupSuccess(String codes, String groupid) {
        // Code "1" means the join went through: the group cache is refreshed and the chat opens
        // 1000 ms later. Any other code shows a failure toast and closes the dialog.
        if ("1".equals(codes)) {
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(MeetingPersonActivity.this, groupid, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);

        } else {
            ToastUtil.showShort(MeetingPersonActivity.this, "加入群组失败");

            hideDialog();
        }
    }
}
