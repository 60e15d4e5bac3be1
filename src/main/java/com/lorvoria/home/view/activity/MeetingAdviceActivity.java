/*
 * Shows the details of one meeting fetched by id through a MeetingContract presenter. The user can
 * sign up or, once signed up, enter the meeting's chat group. onCreate binds the views, reads the
 * id extra and requests the details. showSuccessView fills the page and sets joinState, groupid,
 * textTitle, zc and state, which the click handler reads later. When the user is already signed
 * up, the action button opens the group chat directly, or checks the group's members and asks
 * ApplyGroupPresenter to join; that request's success callback opens the chat after a one-second
 * delay. Details are requested again on every restart, so the join state follows changes made on
 * other pages.
 */
package com.lorvoria.home.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.home.adapter.MeetingAdapter;
import com.lorvoria.home.contract.ApplyGroupContract;
import com.lorvoria.home.contract.MeetingContract;
import com.lorvoria.home.entity.MeetingBean;
import com.lorvoria.home.presenter.ApplyGroupPresenter;
import com.lorvoria.home.presenter.MeetingPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;

import java.util.List;

public class MeetingAdviceActivity extends BaseActivity implements MeetingContract.View, ApplyGroupContract.View {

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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time11)
    TextView tvTime11;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_bnt)
    TextView tvBnt;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.rl_plan)
    RelativeLayout rlPlan;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ll_more)
    RelativeLayout llMore;
    @BindView(R.id.degree_num)
    TextView degreeNum;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    /**
     * Meeting id taken from the launching intent; it is sent in every detail request and passed on
     * to the agenda, attendee and attend-result pages.
     */
    private String id;
    //获取本地用户UID
    private String uid = "";
    private MeetingContract.Presenter meetingPresenter;
    private ApplyGroupContract.Presenter applyGroupPresenter;
    /**
     * True only when the local uid appears in the first meeting's join list. It is recomputed on
     * each detail response that carries data, and the tv_bnt click reads it to choose between
     * entering the group and signing up.
     */
    private boolean joinState = false;

    /**
     * Puts the meeting id under "id" and the given value under "from"; initView reads both keys
     * back.
     */
    public static void startMeetingAdviceActivity(Context context, String id,
                                                  String from) {
        Intent intent = new Intent(context, MeetingAdviceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_advice);
        ButterKnife.bind(this);
        initView();
        initData();


    }

    private void initView() {
        Intent okIntent = getIntent();
        //详情页面传过来的ID
        id = okIntent.getStringExtra("id");
        okIntent.getStringExtra("from");
        title.setText("详情页面");
        //网格布局，每行5个
        rcv.setLayoutManager(new GridLayoutManager(this, 5));
    }

    private void initData() {
        //获取本地UID
        uid = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // The presenter is created once and reused, since initData runs again from onRestart.
        if (meetingPresenter == null) {
            meetingPresenter = new MeetingPresenter(this);
        }
        //请求会议详情
        meetingPresenter.getDataToServer(uid, id, true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the details again whenever the page returns to view, so a sign-up made on the
        // attend-result page can change joinState and the button label without a new launch.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed chat navigation posted by showJoijGroupSuccess, so it cannot start
        // ChatActivity after this page is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.left_back, R.id.tv_bnt, R.id.join, R.id.rl_plan, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_bnt:
                if (joinState) {
                    //进入群组
                    if (groupid == null || groupid.equals("")) {
                        showToast("该群组未创建");
                        return;
                    }
                    // Members already in the group go straight to chat; everyone else goes through
                    // a member query and a join request.
                    if (GroupInfo.getInstance().isInGroup(groupid)) {
                        ChatActivity.navToChat(MeetingAdviceActivity.this, groupid, TIMConversationType.Group);
                    } else {
                        // The join request carries the stored "id" preference, not uid.
                        final String userName = (String) SharedPreferencesUtils.getParam(this, "id", "");
                        if (applyGroupPresenter == null) {
                            applyGroupPresenter = new ApplyGroupPresenter(this);
                        }
                        // The member query only screens out one error: a success and every other
                        // error code lead to the same join request.
                        TIMGroupManager.getInstance().getGroupMembers(groupid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                // Error code 10010 is the only case that shows the
                                // no-longer-exists toast and sends no join request.
                                if (code == 10010) {
                                    showToast("该群组已不存在");
                                } else {
                                    applyGroupPresenter.getJoinGroup(true, "gorup", groupid, userName);
                                }
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfoList) {
                                applyGroupPresenter.getJoinGroup(true, "gorup", groupid, userName);
                            }
                        });

                    }

                } else {
                    //立即报名(跳转到参会结果详情页面)
                    AttendMeetingResultActivity.startAttendMeetingResultActivity(MeetingAdviceActivity.this, id, textTitle, zc);
                }
                break;
            case R.id.join:
                //参会成功(跳转到参会结果详情页面)
                AttendMeetingResultActivity.startAttendMeetingResultActivity(this, id, textTitle, zc);
                break;
            case R.id.rl_plan:
                //议程
                ScheduleActivity.startScheduleActivity(this, id);
                break;
            case R.id.ll_more:
                //查看更多 参会人员页面
                MeetingPersonActivity.startMeetingPersonActivity(MeetingAdviceActivity.this, id, title.getText().toString(), groupid, "", state);
                break;
        }
    }

    //  获取详情
    @Override
    public void showProgress(boolean show) {
        // The dialog appears only when show is true, and initData always passes true.
        if (show) {
            showDialog();
        }
    }

    /**
     * Title and zc of the first meeting in the last response, forwarded to the attend-result page;
     * both stay null until a response with data arrives.
     */
    private String textTitle;
    private String zc;

    @Override
    public void showSuccessView(MeetingBean meetingBean) {
        // Hides the loading dialog before any early return, so it never stays on screen.
        hideDialog();
        //判断返回状态
        if (Utils.JumpFinger(this, meetingBean.state, false) == 0) {
            // A zero result from Utils.JumpFinger stops here and leaves the page and joinState
            // unchanged.
            return;
        }
        List<MeetingBean.ListBean> datas = meetingBean.list;
        // An empty or missing response list leaves the page as it is.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Only the first list entry is shown; any further entries are ignored.
        MeetingBean.ListBean listBean = datas.get(0);
        //会议标题
        tvTitle.setText(listBean.title);
        textTitle = listBean.title;
        zc = listBean.zc;
        // Scans the join list for the local uid. A match sets joinState and breaks; each miss
        // resets it. For entries [a, b] and uid b, i=0 sets false, then i=1 sets true and stops.
        if (datas != null && datas.size() > 0 && datas.get(0).join.size() > 0) {
            List<MeetingBean.ListBean.JoinBean> join = datas.get(0).join;
            for (int i = 0; i < join.size(); i++) {
                if (uid.equals(join.get(i).uid)) {
                    joinState = true;
                    break;
                } else {
                    joinState = false;
                }
            }
        } else {
            joinState = false;
        }
        if (joinState) {
            //已报名
            join.setVisibility(View.VISIBLE);
            tvBnt.setText("进入群组");
            // showJoinGroupTis clears isShowTips, so the signed-up dialog opens at most once per
            // page instance, even though every restart reloads the details.
            if (isShowTips) {
                showJoinGroupTis();
            }
        } else {
            //未报名
            join.setVisibility(View.GONE);
            tvBnt.setText("报 名");
        }

        //时间
        if (!TextUtils.isEmpty(listBean.uid)) {
            // tvTime1 shows the response's uid field. Each time view keeps its previous text when
            // its value is empty.
            tvTime1.setText("" + listBean.uid);
        }
        if (!TextUtils.isEmpty(listBean.time)) {
            tvTime11.setText("" + listBean.time);
        }
        //介绍
        tvDescribe.setText(listBean.content);
        //会议地点(address)
        tvPlace.setText(listBean.address);
        //报名截止时间(addtime)
        tvTime2.setText(listBean.addtime);
        //联系人
        tvContact.setText(listBean.contact);
        //联系人电话
        tvPhoneNum.setText(listBean.tel);
        //群组id
        groupid = listBean.groupid;
        //会议类型
        state = listBean.state;
        //参与人数
        if (listBean.num > 0) {
            // With num 3 the label reads "3人已参与", and the five-column grid gets a new adapter over
            // the join list. A num of zero or less hides the whole section.
            llMore.setVisibility(View.VISIBLE);
            degreeNum.setText(listBean.num + "人已参与");
            List<MeetingBean.ListBean.JoinBean> joinBeen = listBean.join;
            MeetingAdapter adapter = new MeetingAdapter(this, joinBeen);
            rcv.setAdapter(adapter);
        } else {
            llMore.setVisibility(View.GONE);
        }
    }

    /**
     * Set to false the first time the signed-up dialog opens.
     */
    private boolean isShowTips = true;

    private void showJoinGroupTis() {
        isShowTips = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(MeetingAdviceActivity.this);
        View view = LayoutInflater.from(MeetingAdviceActivity.this).inflate(R.layout.window_nolimit, null);
        builder.setView(view);
        // The dialog is made non-cancelable after it is shown, so only the confirm view closes it.
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        TextView confirm = view.findViewById(R.id.confirm);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setText("已经报名");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Meeting type from the last response, passed to the attendee page.
     */
    private String state;

    @Override
    public void showFailureView() {
        hideDialog();
        // Shows the shared error string after hiding the dialog; any data already on the page
        // stays.
        showToast(getResources().getString(R.string.error));
    }

    /**
     * Created on the main thread with the activity, so the delayed navigation it holds runs on the
     * main thread.
     */
    private Handler handler = new Handler();
    /**
     * Group id from the last detail response. Inside showJoijGroupSuccess, its groupid parameter
     * shadows this field.
     */
    private String groupid;

    //申请加入群组
    @Override
    public void showJoijGroupProgress(boolean show) {
        // Only shows when show is true, and the join request always passes true.
        if (show) {
            showDialog("正在申请加入群组");
        }
    }

    @Override
    public void showJoijGroupFailureView() {
        hideDialog();
        showToast("加入群组失败");
    }

    @Override
    public void showJoijGroupSuccess(String state, final String groupid) {
        hideDialog();
        // Only state "1" counts as joined. GroupInfo is refreshed before the 1000 ms delayed
        // navigation, and the chat opens on the groupid parameter, not on the field.
        if ("1".equals(state)) {
            GroupInfo.getInstance().refresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.navToChat(MeetingAdviceActivity.this, groupid, TIMConversationType.Group);
                    hideDialog();
                }
            }, 1000);

        } else {
            showToast("加入群组失败");
        }
    }
}
