/*
 * Shows one conversation, either one-to-one (C2C) or a group, chosen by the "identify" and "type"
 * extras, and hands loading, sending, drafts and read marks to ChatPresenter, which calls back
 * into showMessage, onSendMessageSuccess and the other ChatView methods. Every row lives in
 * messageList, which the ChatAdapter reads: history pages are put in front and live messages are
 * added at the end. Group chats also ask the IM SDK for mute status, group type and role, and call
 * HTTP meeting endpoints; these decide which meeting buttons show, and whether typed text is
 * posted to the server before it is sent. Photos, files, locations, meetings, @-mentions and
 * forwarding each start another activity with a request code, and onActivityResult finishes the
 * send. onPause, onStop and onDestroy save the draft, stop audio, cancel handlers and tagged
 * requests, and update the unread badge.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidumap.LocationDemo;
import com.renviren.CustomFileBean;
import com.renviren.NetUpload;
import com.renviren.UploadCallBack;
import com.google.gson.Gson;
import com.imnjh.imagepicker.util.LogUtils;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.login.view.SplashActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.SoftInputUtils;
import com.lorvoria.util.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupSelfInfo;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageReceipt;
import com.tencent.TIMMessageReceiptListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.timchat_mg.adapters.ChatAdapter;
import com.tencent.qcloud.timchat_mg.model.CustomMessage;
import com.tencent.qcloud.timchat_mg.model.FileMessage;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupTipMessage;
import com.tencent.qcloud.timchat_mg.model.IConvertCallback;
import com.tencent.qcloud.timchat_mg.model.ImageMessage;
import com.tencent.qcloud.timchat_mg.model.LocationMessage;
import com.tencent.qcloud.timchat_mg.model.MeetInfo;
import com.tencent.qcloud.timchat_mg.model.MeetMessageInfo;
import com.tencent.qcloud.timchat_mg.model.Message;
import com.tencent.qcloud.timchat_mg.model.MessageFactory;
import com.tencent.qcloud.timchat_mg.model.TextMessage;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.model.VideoMessage;
import com.tencent.qcloud.timchat_mg.model.VoiceContract;
import com.tencent.qcloud.timchat_mg.model.VoiceInfo;
import com.tencent.qcloud.timchat_mg.model.VoiceMessage;
import com.tencent.qcloud.timchat_mg.model.VoicePresenter;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupMeetingActivity;
import com.tencent.qcloud.timchat_mg.utils.AudioFormat;
import com.tencent.qcloud.timchat_mg.utils.BadgeCountUtils;
import com.tencent.qcloud.timchat_mg.utils.FileUtil;
import com.tencent.qcloud.timchat_mg.utils.IMSetting;
import com.tencent.qcloud.timchat_mg.utils.JsonUtils;
import com.tencent.qcloud.timchat_mg.utils.MediaFileFunc;
import com.tencent.qcloud.timchat_mg.utils.MediaRecordFunc;
import com.tencent.qcloud.timchat_mg.utils.MediaUtil;
import com.tencent.qcloud.timchat_mg.utils.MyAndroidAudioConverter;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.timchat_mg.utils.RecorderUtil;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.CheckPermissionUtils;
import com.tencent.qcloud.ui.TemplateTitle;
import com.tencent.qcloud.ui.VoiceSendingView;
import com.utils.DateUtils;
import com.utils.DialogUtils;
import com.utils.QQFileUtils;
import com.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天界面，底层界面
 */
public class ChatActivity extends BaseActivity implements ChatView, TextWatcher, EasyPermissions.PermissionCallbacks, VoiceContract.View, UploadCallBack {

    private static final String TAG = "ChatActivity";
    /**
     * Rows for the adapter, oldest first. showMessage(List) inserts history at index 0 and
     * showMessage(TIMMessage) appends. Context-menu positions index straight into this list, so it
     * must stay in step with the ListView rows.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatPresenter presenter;
    private ChatAdapter adapter;
    private ChatInput input;
    private ListView listView;
    /**
     * Peer user ID in C2C or group ID in Group, taken from the "identify" extra; every SDK call
     * and meeting request is keyed by it.
     */
    private String identify;
    /**
     * Read from SharedPreferences in onCreate; the meeting endpoints send it as a "uid" header or
     * parameter.
     */
    private String uid;
    private String token;
    /**
     * Group type string from getGroupDetailInfo. It is set only inside that callback, and
     * isHaveMeeting, which runs after it, compares it with "Public".
     */
    private String groupTye;

    /**
     * Request codes that onActivityResult dispatches on; each must differ from the others so that
     * a result reaches the right branch.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int LOCATION_CODE = 500;
    private static final int CREATE_MEET = 600;
    private static final int SELECT_GROUP_MEMBER = 700;//读取群成员
    private static final int FORWARD_MESSAGE = 800;//转发


    /**
     * Public so that delFriendToCloseChat can check it; onResume reads it again from the intent.
     */
    public TIMConversationType type;

    /**
     * Target file for the camera capture. initImageFile creates it and onActivityResult reads its
     * path back when the capture succeeds.
     */
    private File imageFile;
    TemplateTitle title;
    /**
     * Title that resetTitle restores after the typing indicator. Only the friend branch of
     * onResume assigns it.
     */
    private String titleStr;
    /**
     * Most recently created instance; closeChat and delFriendToCloseChat reach the open chat
     * through it.
     */
    public static ChatActivity chatActivity;

    private RecorderUtil recorder = null;

    /**
     * Runs the mute-polling runnable, resetTitle and the delayed scroll after a send; onDestroy
     * clears all of its callbacks.
     */
    private Handler handler = new Handler();

    private String mEngineType = "cloud";
    private ProgressDialog progressDialog = null;
    /**
     * Raw response of the meeting check; an empty string means no meeting is running.
     */
    private String meetSate = "";
    /**
     * ID of the group's first listed meeting, set by getMeetingID. While it is neither empty nor
     * "0", sendText posts the text to the meeting endpoint before sending it in chat.
     */
    private String meetId = "";

    /**
     * False when this launch has just sent a meeting-start message, which stops
     * isShowCreateHyDialog from raising the meeting-ended dialog.
     */
    private boolean isShowDialog = true;

    /**
     * Set only on API levels below 23, by probing for audio-record permission; on newer levels it
     * stays false here.
     */
    public boolean isVoicePermission = false;

    private VoiceSendingView voiceSendingView;

    int ret = 0;
    private String selfName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built before input.setChatView and before the list listeners that call
        // it. presenter.start() comes only after the adapter is attached to listView and
        // messageList.
        super.onCreate(savedInstanceState);

        // A non-null saved state means the system is recreating this activity. SplashActivity is
        // then started in a cleared task and "isPermissionsError" is stored as true, yet the
        // method still goes on to build this screen.
        if (savedInstanceState != null) {
            //这里判断是否拥有权限
            Intent intent = new Intent(ChatActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            SharedPreferencesUtils.setParam(ChatActivity.this, "isPermissionsError", true);
        }

        setContentView(R.layout.activity_chat);

        //隐藏虚拟软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        /**
         * 初始化手机屏幕高宽
         */
        ViewUtils.getScreenPar(this);
        progressDialog = DialogUtils.getInstence(this).getProgressDialog("正在初始化会议");

        chatActivity = this;

        // Registers receiptListener so that incoming read receipts redraw the rows.
        IMSetting.getInstence().openReadHz(receiptListener);
        uid = (String) SharedPreferencesUtils.getParam(ChatActivity.this, "uid", "");
        token = (String) SharedPreferencesUtils.getParam(ChatActivity.this, "token", "");
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        title = findViewById(R.id.chat_title);
        presenter = new ChatPresenter(this, identify, type);
        //输入控制面板交互接口
        input = findViewById(R.id.input_panel);


        // Before Android 6.0 there are no runtime permissions, so audio permission is probed
        // directly and copied into the input panel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isVoicePermission = CheckPermissionUtils.getinstance().isHasAudioRecordingPermission(this);
            input.isVoicePermission = isVoicePermission;
        }

        listView = findViewById(R.id.list);

        input.setChatView(this, listView);


        // Group chats start with the meeting button row hidden; setInputCreateHy and isHaveMeeting
        // may show it later.
        if (type != null && type.equals(TIMConversationType.Group)) {
            input.linear_btns.setVisibility(View.GONE);
        } else {
            input.linear_btns.setVisibility(View.VISIBLE);
        }

        setInputState(type);

        adapter = new ChatAdapter(this, R.layout.item_message, messageList, type);
        listView.setAdapter(adapter);
        //位于底部时新消息自动滚动到底部
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);


        // Returns false so the ListView still scrolls and still raises the long-press context
        // menu. A tap collapses the keyboard or more-panel, but never while the input is in voice
        // mode.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击其他区域将菜单的键盘和语音区域不显示，正常显示聊天区域
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (input.inputMode != ChatInput.InputMode.VOICE) {
                        input.setInputMode(ChatInput.InputMode.NONE);
                    }
                }
                return false;
            }
        });
        //滚动到头自动加载更多
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // First visible row, updated by onScroll and read by onScrollStateChanged.
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with row 0 in view, the presenter is asked for messages
                // older than the oldest held one. With 20 rows loaded it passes
                // messageList.get(0).getMessage(); with none it passes null.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                    presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
        // Long-pressing a row builds its menu in onCreateContextMenu.
        registerForContextMenu(listView);

        isShowDialog = true;

        //发送入群欢迎消息
        if (getIntent() != null && getIntent().getBooleanExtra("isSendGroupMsg", false)) {
            title.setTitleText(getIntent().getStringExtra("msg"));
            TextMessage textMessage = new TextMessage("欢迎各位加入群聊！");
            presenter.sendMessage(textMessage.getMessage());
        }


        //!!!!!!!!!!!!!!!!发送会议信息!!!!!!!!!!!!!!!!!
        if (getIntent() != null && meetInfo != null && getIntent().getBooleanExtra("isSendMeet", false)) {
            title.setTitleText(meetInfo.getTitle());

            MeetInfo mInfo = new MeetInfo();
            mInfo.setTitle("【会议进行中】" + meetInfo.getTitle());
            mInfo.setEndtime(meetInfo.getStarttime() + "");
            mInfo.setSummary("简介：" + meetInfo.getSummary());
            mInfo.setType("meet");
            // The meeting info goes out as JSON inside a custom message. Its "【会议进行中】" title
            // prefix matches the one used in onActivityResult for newly created meetings.
            String jString = new Gson().toJson(mInfo);

            CustomMessage message = new CustomMessage(jString);
            presenter.sendMessage(message.getMessage());
            isShowDialog = false;
        } else {
            isShowDialog = true;
        }
        // Fires the group-detail query; its callback decides the meeting buttons and then calls
        // isHaveMeeting.
        setInputCreateHy();

        //录音提示
        voiceSendingView = findViewById(R.id.voice_sending);

        presenter.start();


        // The meeting button opens GroupMeetingActivity for CREATE_MEET; its result is handled in
        // onActivityResult.
        input.btn_meet_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent meetingIntent = new Intent(ChatActivity.this, GroupMeetingActivity.class);
                meetingIntent.putExtra("groupId", identify);
                startActivityForResult(meetingIntent, CREATE_MEET);
            }
        });

        // Lets onTextChanged enforce the byte limit and watch for "@" mentions.
        input.editText.addTextChangedListener(this);

    }


    /**
     * 禁言期间定时查询禁言是否结束
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TIMGroupManager.getInstance().getSelfInfo(identify, new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                    // Mute end value from the SDK; isQuiet treats it as seconds since the epoch.
                    silenceTime = timGroupSelfInfo.getSilenceSeconds();
                    if (isQuiet(silenceTime)) {
                        Log.i("silence", "定时中" + silenceTime);
                        handler.postDelayed(ChatActivity.this.runnable, 20);
                    } else {
                        Log.i("silence", "定时结束");
                        input.setNoSendMsg(false);
                        handler.removeCallbacks(ChatActivity.this.runnable);
                    }
                }
            });
        }
    };

    /**
     * Any read receipt redraws the whole list so that read marks refresh; a null adapter is
     * skipped.
     */
    TIMMessageReceiptListener receiptListener = new TIMMessageReceiptListener() {
        @Override
        public void onRecvReceipt(List<TIMMessageReceipt> list) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 根据聊天对象类型启动Activity,私聊
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Meeting carried across the launch in a static rather than an extra. onCreate and onResume
     * read it together with the isSendMeet extra.
     */
    private static MeetInfo meetInfo;

    /**
     * Stores info in the static meetInfo before starting, so onCreate can build the meeting-start
     * message from it.
     */
    public static void navToChat_group(Context context, String identify, TIMConversationType type, boolean isSendMeet, MeetInfo info) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("isSendMeet", isSendMeet);
        meetInfo = info;
        context.startActivity(intent);
    }

    /**
     * 根据聊天对象类型启动Activity,群聊
     */
    public static void navToChat_group(Context context, String identify, TIMConversationType type, boolean isSendGroupMsg, String msg) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("isSendGroupMsg", isSendGroupMsg);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    /**
     * 如果外部需要结束所有Chat 可以调用静态方法
     */
    public static void closeChat() {
        if (chatActivity != null) {
            chatActivity.finish();
        }
    }

    /**
     * Removes the conversation from the list fragment when one exists. It then closes the open
     * chat only if that chat is C2C; it does not compare identify with the open chat's peer.
     */
    public static void delFriendToCloseChat(String identify) {
        if (ConversationFragment.conversationFragment != null && identify != null)
            ConversationFragment.conversationFragment.removeConversation(identify);
        if (chatActivity != null && chatActivity.type != null && chatActivity.type == TIMConversationType.C2C) {
            chatActivity.finish();
        }
    }


    /**
     * 是否有会议,用于首次进入群聊!
     */
    private void isHaveMeeting() {
        OkHttpUtils.post().
                url(MyUrlConnection.tokenUrl).
                addHeader("uid", uid).
                addParams("mod", MyUrlConnection.isHaveMeet).
                addParams("groupid", identify)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("meeting", e.getMessage() + "");
                Log.i("meeting_uid", uid);
                meetSate = "";
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("meeting", response + "");
                Log.i("meeting_uid", uid);
                if (!response.equals("0")) {
                    meetSate = response;
                    isShowCreateHyDialog(meetSate, false);
                    input.linear_btns.setVisibility(View.VISIBLE);
                    setSignMeeting();
                } else {
                    meetSate = "";
                    if (input.btn_createHy.getVisibility() == View.VISIBLE) {
                        isShowCreateHyDialog("", true);
                        input.linear_btns.setVisibility(View.GONE);
                        input.btn_meet_dc.setVisibility(View.VISIBLE);
                    } else {
                        //服务号群无法发起单群会议
                        if (groupTye.equals("Public")) {
                            isShowCreateHyDialog("", true);
                            input.linear_btns.setVisibility(View.GONE);
                            input.btn_meet_dc.setVisibility(View.GONE);
                        }

                    }
                }

            }
        });
    }


    /**
     * 获取群当前会议ID
     */
    private void getMeetingID(String groupId) {
        OkHttpUtils.post().
                url(MyUrlConnection.systemMessagURL).
                addHeader("token", UserInfo.getInstance().getToken()).
                addHeader("uid", UserInfo.getInstance().getUid()).
                addParams("mod", MyUrlConnection.getMeetingsList).
                addParams("uid", UserInfo.getInstance().getUid()).
                addParams("groupid", groupId).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<MeetInfo> meetInfos = JsonUtils.getInstence(ChatActivity.this).getMeetings(response);
                        if (meetInfos != null && meetInfos.size() > 0) {
                            meetId = meetInfos.get(0).getId();
                        }
                    }
                });
    }


    /**
     * 群会议签到
     */
    private void setSignMeeting() {

        OkHttpUtils.post().
                url(MyUrlConnection.systemMessagURL + "?mod=" + MyUrlConnection.qiandao).
                addParams("uid", uid).
                addParams("groupid", identify)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("signMeeting", response + "---");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {//签到成功.

                            } else if (code == 0) {
                                //签到失败
                                Toast.makeText(ChatActivity.this, "签到失败，请重新进入该会议", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * 是否有会议,用于首次进入群聊!
     */
    private void isHaveMeeting_1() {
        OkHttpUtils.post().
                url(MyUrlConnection.tokenUrl).
                addHeader("token", token).
                addHeader("uid", uid).
                addParams("mod", MyUrlConnection.isHaveMeet).
                addParams("groupid", identify)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                meetSate = "";
            }

            @Override
            public void onResponse(String response, int id) {
                if (!response.equals("0")) {
                    meetSate = response;
                } else {
                    meetSate = "";
                }
            }
        });
    }

    /**
     * 根据进入聊天形式，设置对应的功能是否显示。
     */
    private void setInputCreateHy() {

        if (type == TIMConversationType.Group) {
            List<String> list = new ArrayList<>();
            list.add(identify);
            TIMGroupManager.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {

                @Override
                public void onError(int i, String s) {
                    // If group details cannot be loaded, the create button stays hidden and
                    // isHaveMeeting is not called.
                    Log.i("chatActivity", "" + s);
                    input.btn_createHy.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    // The request holds one group ID, so the code reads only index 0 of the
                    // result.
                    Log.i("chatActivity", timGroupDetailInfos.size() + ";" + timGroupDetailInfos.get(0).getGroupType() + ";" +
                            GroupInfo.getInstance().getRole(identify));
                    groupTye = timGroupDetailInfos.get(0).getGroupType();
                    // In "Public" groups only the owner or an admin gets the create button, with
                    // its label changed. Other group types hide it and show the button row.
                    if (timGroupDetailInfos.get(0).getGroupType().equals("Public")) {//创建讨论组特殊处理
                        //只有群主和管理员可以发起会议
                        if (GroupInfo.getInstance().getRole(identify) == TIMGroupMemberRoleType.Owner ||
                                GroupInfo.getInstance().getRole(identify) == TIMGroupMemberRoleType.Admin) {
                            input.btn_createHy.setVisibility(View.VISIBLE);
                            input.findViewById(R.id.zhanwei).setVisibility(View.GONE);
                            TextView textView = input.btn_createHy.findViewById(R.id.createhy_textview);
                            textView.setText(getString(R.string.btn_group_start));
                        } else {
                            input.btn_createHy.setVisibility(View.GONE);
                        }
                    } else {
                        input.btn_createHy.setVisibility(View.GONE);
                        input.linear_btns.setVisibility(View.VISIBLE);
                    }
                    // The meeting check runs only after groupTye is known, because its "0" branch
                    // reads groupTye.
                    isHaveMeeting();
                }
            });
        } else {
            input.btn_createHy.setVisibility(View.GONE);
        }
    }


    /**
     * 判断是否弹出会议已结束的对话框
     *
     * @param meetState 会议状态，为空表示当前没有会议
     * @param meetingEnded 会议是否已结束
     */
    private void isShowCreateHyDialog(String meetState, boolean meetingEnded) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        /**
         * 不需要显示提示框时直接返回
         */
        if (!isShowDialog) {
            return;
        }
        if (meetState == null || meetState.equals("")) {
            if (meetingEnded) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                getDialog("会议已结束！", null, 1);
                //禁止加群
                TIMGroupManager.getInstance().
                        modifyGroupAddOpt(identify, TIMGroupAddOpt.TIM_GROUP_ADD_FORBID, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        } else {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * The one dialog that getDialog shows; the code checks it before showing another and dismisses
     * it in onDestroy.
     */
    private AlertDialog alertDialog = null;

    /**
     * Builds and shows a one-button dialog and keeps it in alertDialog. Any exception from
     * building or showing it is swallowed, and the parameter i is not read.
     */
    private void getDialog(String msg, DialogInterface.OnClickListener listener, int i) {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle("提示:");
            build.setMessage(msg);
            build.setPositiveButton("确定", listener);
            alertDialog = build.create();
            alertDialog.show();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        // Redraws the rows every time the screen returns, so changes made elsewhere, such as read
        // state, appear.
        super.onResume();
        adapter.notifyDataSetChanged();
        Log.i("chatActivity_name", this.getClass().getName() + "---");
        //重置消息提示
        PushUtil.getInstance().reset();

        // Reads the type again from the intent and stops if it is missing, because the title and
        // actions below depend on it.
        if (getIntent() != null && getIntent().getSerializableExtra("type") != null) {
            type = (TIMConversationType) getIntent().getSerializableExtra("type");
        }

        if (type == null) {
            return;
        }

        switch (type) {
            case C2C:
                title.setMoreImg(R.drawable.pic_person);
                // For a friend, the top-right icon opens the profile. A non-empty remark is used
                // as the title, otherwise the profile name; with no profile, identify is used.
                if (FriendshipInfo.getInstance().isFriend(identify)) {
                    title.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this, ProfileActivity.class);
                            intent.putExtra("identify", identify);
                            startActivity(intent);
                        }
                    });
                    FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
                    if (profile == null || profile.getRemark() == null || profile.getRemark().equals("")) {
                        title.setTitleText(titleStr = profile == null ? identify : profile.getName());
                    } else {
                        title.setTitleText(titleStr = profile == null ? identify : profile.getRemark());
                    }
                } else {
                    // For a non-friend, the icon opens AddFriendActivity, with identify passed as
                    // both id and name.
                    title.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this, AddFriendActivity.class);
                            intent.putExtra("id", identify);
                            intent.putExtra("name", identify);
                            startActivity(intent);
                        }
                    });

                    if (FriendshipInfo.getInstance().isFriend(identify)) {
                        title.setTitleText(titleStr = identify);
                    } else {
                        //获取用户昵称
                        getUserName(identify);
                    }
                }
                break;
            // The group icon always opens GroupProfileActivity. The title comes from GroupInfo
            // unless this launch carried the meeting or welcome flags, which set the title in
            // onCreate.
            case Group:
                title.setMoreImg(R.drawable.pic_person2);
                title.setMoreImgAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChatActivity.this, GroupProfileActivity.class);
                        intent.putExtra("identify", identify);
                        startActivity(intent);
                    }
                });
                if (getIntent() != null && meetInfo != null && getIntent().getBooleanExtra("isSendMeet", false)) {

                } else if (getIntent() != null && getIntent().getBooleanExtra("isSendGroupMsg", false)) {
                    title.setTitleText(getIntent().getStringExtra("msg"));
                } else {
                    /**
                     * 刷新群信息
                     */
                    GroupInfo.getInstance().refresh();
                    title.setTitleText(GroupInfo.getInstance().getGroupName(identify));
                }
                //获取群会议ID,用于发送会议消息
                Log.i("group_pro", GroupInfo.getInstance().getGroupName(identify));
                // Fetches the current meeting ID, which later decides how sendText sends.
                getMeetingID(identify);
                break;
        }

        // Shows the send button when the input holds text and the add button when it is empty,
        // matching showDraft.
        if (input.editText != null && input.editText.getText().toString().length() != 0) {
            input.btnAdd.setVisibility(View.GONE);
            input.btnSend.setVisibility(View.VISIBLE);
        } else {
            input.btnAdd.setVisibility(View.VISIBLE);
            input.btnSend.setVisibility(View.GONE);
        }
        isHaveMeeting_1();//获取是否有会议发起

    }

    /**
     * 设置禁言模式
     *
     * @param type 会话类型
     */
    private void setInputState(TIMConversationType type) {
        if (type == TIMConversationType.Group) {
            TIMGroupManager.getInstance().getSelfInfo(identify, new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int i, String s) {
                    input.setNoSendMsg(false);
                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                    silenceTime = timGroupSelfInfo.getSilenceSeconds();
                    if (isQuiet(silenceTime)) {
                        input.setNoSendMsg(true);
                        handler.postDelayed(runnable, 20);
                    } else {
                        input.setNoSendMsg(false);
                    }
                }
            });
        } else {
            input.setNoSendMsg(false);
        }
    }

    /**
     * Last mute value from the SDK, in epoch seconds; 0 means not muted.
     */
    private long silenceTime = 0;

    /**
     * Compares against the current time in whole seconds. For example, time 1000 with a current
     * time of 900 returns true, and 1000 with 1100 returns false. A time of 0 is always false.
     */
    private boolean isQuiet(long time) {
        if (time == 0) {
            return false;
        } else if (time != 0) {
            long timeCurr = Calendar.getInstance().getTimeInMillis() / 1000;
            if (time > timeCurr) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onPause() {
        // A non-empty input is saved as a draft text message; an empty one saves null so that no
        // draft remains.
        super.onPause();

        /**
         * 保存草稿
         */
        if (input.getText().length() > 0) {
            TextMessage textMessage = new TextMessage(input.getText());
            presenter.saveDraft(textMessage.getMessage());
        } else {
            presenter.saveDraft(null);
        }

        MediaUtil.getInstance().stop();
        //消息已读
        presenter.readMessages();
        MediaUtil.getInstance().stop();
        //重置消息提示
        PushUtil.getInstance().reset();

        // Without the conversation list fragment there is no unread total to read, so the badge is
        // left as it is.
        if (ConversationFragment.conversationFragment == null) {
            return;
        }
        PushUtil.pushNum = ConversationFragment.conversationFragment.getTotalUnreadNum();
        Log.i("unreadMsg-onPause-2", "" + PushUtil.pushNum);
        //重置未读消息
        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);
    }

    /**
     * Timer task that ends the recording after 60 seconds; built in startSendVoice and removed
     * when recording is cancelled or ended.
     */
    private Runnable myTimerRun;
    private Handler timerHandler = new Handler();

    /**
     * 发送离线推送
     */
    public void getGroupMember(final String sendContent) {
        if (type == TIMConversationType.Group) {
            TIMGroupManager.getInstance().getGroupMembers(identify, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onError(int i, String s) {
                    Log.i("setJpush---", "-----onError");
                }

                @Override
                public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    Log.i("setJpush---", "-----onSuccess---" + UserInfo.getInstance().getId());
                    // A null member list sends no push.
                    if (timGroupMemberInfos == null) {
                        return;
                    }
                    String userName = "";
                    for (TIMGroupMemberInfo t : timGroupMemberInfos) {
                        if (t.getUser().equals(UserInfo.getInstance().getId())) {
                            continue;
                        }
                        userName += t.getUser() + ",";
                        Log.i("setJpush---", "-----onSuccess---" + t.getUser());
                    }
                    setJpush(userName, sendContent, 1);
                }
            });
        } else if (type == TIMConversationType.C2C) {
            setJpush(identify, sendContent, 0);
        }
    }

    /**
     * 请求服务器发送离线推送
     *
     * @param userName    接收者，多个以逗号分隔
     * @param sendContent 推送内容
     * @param code        0 个人 1 群
     */
    private void setJpush(String userName, String sendContent, int code) {

        Log.i("setJpush---", "-----");
        OkHttpUtils.post().url(MyUrlConnection.systemMessagURL + "?mod=tz_msg")
                .addParams("title", sendContent)//message  title
                .addParams("username", userName)//receiver  username
                .addParams("code", code + "")//0  type(0 个人 1 群)
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.i("setJpush---", response + "---");
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onStop() {
        // Stops any recording in progress so it does not run on while the screen is hidden.
        super.onStop();
        //停止录音
        MediaRecordFunc.getInstance().stopRecordAndFile();
        //重置消息提示
        PushUtil.getInstance().reset();
        if (ConversationFragment.conversationFragment == null) {
            return;
        }
        PushUtil.pushNum = ConversationFragment.conversationFragment.getTotalUnreadNum();
        Log.i("unreadMsg-onStop-2", "" + PushUtil.pushNum);
        //重置未读消息
        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);

    }

    @Override
    protected void onDestroy() {
        // Stops the presenter, then cancels every pending handler callback, the recorder and any
        // request tagged with this activity, so no callback touches the views after destroy. The
        // badge update and conversation-list refresh come last.
        super.onDestroy();
        presenter.stop();
        handler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        MediaRecordFunc.getInstance().stopRecordAndFile();
        OkHttpUtils.getInstance().cancelTag(this);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        //重置消息提示
        PushUtil.getInstance().reset();
        if (ConversationFragment.conversationFragment == null) {
            return;
        }
        PushUtil.pushNum = ConversationFragment.conversationFragment.getTotalUnreadNum();
        Log.i("unreadMsg-onDestroy-2", "" + PushUtil.pushNum);
        //重置未读消息
        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);
        //刷新会话列表
        RefreshEvent.getInstance().onRefresh();
    }

    /**
     * 刷新聊天列表
     *
     * @param message
     */
    @Override
    public void showMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                if (mMessage instanceof CustomMessage) {
                    switch (((CustomMessage) mMessage).getType()) {
                        case TYPING:
                            ((TemplateTitle) findViewById(R.id.chat_title)).setTitleText(getString(R.string.chat_typing));
                            handler.removeCallbacks(resetTitle);
                            handler.postDelayed(resetTitle, 3000);
                            break;
                        // Other custom messages are appended without setHasTime. If their data
                        // contains the meeting-ended marker and someone else sent it, the meeting
                        // buttons are hidden.
                        default:
                            messageList.add(mMessage);
                            IMSetting.getInstence().setImReadMsgHz(identify, type, message);
                            TIMElem elem = mMessage.getMessage().getElement(0);
                            //收到会议结束消息时隐藏会议按钮
                            if (elem instanceof TIMCustomElem && new String(((TIMCustomElem) elem).getData()).contains("【会议已结束】")) {
                                if (!mMessage.getMessage().isSelf()) {
                                    input.linear_btns.setVisibility(View.GONE);
                                    input.btn_meet_dc.setVisibility(View.GONE);
                                }
                                Log.i("silence", "会议结束了");
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    // Passes the previous last message so the row can decide whether to show a
                    // time header; the first message gets null.
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }

                    // A group tip about a member change may mean the mute state changed, so the
                    // mute state is queried again.
                    if (mMessage instanceof GroupTipMessage && ((GroupTipMessage) mMessage).getSummary().contains(BaseApplication.getContext().getString(R.string.summary_group_mem_modify))) {
                        //群成员资料发生变化，需要更新禁言状态
                        setInputState(type);
                    }
                    messageList.add(mMessage);
                    IMSetting.getInstence().setImReadMsgHz(identify, type, message);
                    adapter.notifyDataSetChanged();
                    Log.i("silence", "数据刷新adapter");
                    // Scrolls to the new last row so the incoming message is in view.
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    /**
     * 切换键盘弹出时的窗口调整方式，并滚动到最后一条消息
     */
    @Override
    public void ShowEndListViewPosiztion(final int index) {

        if (index == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else if (index == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (listView != null && adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * 刷新历史消息
     */
    @Override
    public void showMessage(List<TIMMessage> message) {
        List<Object> imagePathList = new ArrayList<>();
        int lastMessageIndex = -1;//对方发送的最近一条消息index
        // Finds the page index of the first message from someone else and stops there, leaving -1
        // if there is none. Image elements met before that point are gathered in imagePathList.
        for (int i = 0; i < message.size(); i++) {
            if (message.get(i).getElementCount() > 0 && message.get(i).getElement(0) instanceof TIMImageElem) {
                TIMImageElem tMsg = (TIMImageElem) message.get(i).getElement(0);
                if ("Image".equals(tMsg.getType())) {
                    imagePathList.add(tMsg.getImageList().get(0));
                }
            }
            Message message_1 = MessageFactory.getMessage(message.get(i));
            if (message_1 != null && !message_1.getSender().equals(UserInfo.getInstance().getId())) {
                Log.i("silence", i + "---message_sender;" + message_1.getSender() + "   currUser:" + UserInfo.getInstance().getId());
                lastMessageIndex = i;
                break;
            }
        }

        /**
         * 隐藏已经删除信息
         */
        int n = 0;
        for (int i = 0; i < message.size(); i++) {
            Message mMessage = MessageFactory.getMessage(message.get(i));
            // Deleted messages and messages the factory cannot convert are skipped. TYPING
            // messages get their indexes set but are neither shown nor counted, and get no read
            // receipt.
            if (mMessage != null && (message.get(i).status() != TIMMessageStatus.HasDeleted)) {
                mMessage.messageIndex = i;
                mMessage.peerLastMessageIndex = lastMessageIndex;
                if (mMessage instanceof CustomMessage && ((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING) {
                    continue;
                }
                n++;
                if (i != message.size() - 1) {
                    mMessage.setHasTime(message.get(i + 1));
                    messageList.add(0, mMessage);
                } else {
                    mMessage.setHasTime(null);
                    messageList.add(0, mMessage);
                }

                // 设置已读回执,1-1,Group
                IMSetting.getInstence().setImReadMsgHz(identify, type, message.get(i));
            }
        }

        adapter.notifyDataSetChanged();
        Log.i("silence", "数据刷新adapter-list");
        // n is the number of rows just inserted, so selecting row n keeps the row that was on top
        // before the load in place.
        listView.setSelection(n);
    }

    /**
     * 清除所有消息
     */
    @Override
    public void clearAllMessage() {
        messageList.clear();
    }

    /**
     * Sends an offline push with the message summary, then scrolls to the end after 1500 ms so the
     * row is in view once it is drawn.
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        Message message_1 = MessageFactory.getMessage(message);

        String name;
        if (UserInfo.getInstance().getUserName() == null) {
            name = identify;
        }


        //离线推送
        getGroupMember(message_1.getSummary());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(adapter.getCount() - 1);
            }
        }, 1500);
    }

    /**
     * Finds the failed row by its unique message ID. Error code 80001 shows the chat_content_bad
     * text; any other code is shown as its number. After a match on 80001, flag stays true, so
     * later rows with the same ID keep that text.
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

        long id = message.getMsgUniqueId();
        boolean flag = false;
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == id && code == 80001) {
                flag = true;
                msg.setDesc(getString(R.string.chat_content_bad));
                adapter.notifyDataSetChanged();
            }
            if (!flag && msg.getMessage().getMsgUniqueId() == id) {
                msg.setDesc(String.valueOf(code));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 发送照片
     */
    @Override
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_STORE);
    }


    /**
     * 拍照
     */
    @Override
    public void sendPhoto() {
        try {
            if (initImageFile()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(ChatActivity.this, "com.lorvoria.fileprovider", imageFile);//android7.0适配
                } else {
                    uri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            } else {
                Toast.makeText(ChatActivity.this, "初始化文件失败，无法调用相机拍照！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ChatActivity.this, "调用相机出现异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when external storage is mounted read-write.
     */
    private boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Names the file after the current time in milliseconds under the root of external storage. It
     * returns false only when storage is not mounted; an IOException from createNewFile is
     * printed.
     */
    private boolean initImageFile() {
        if (hasSDCard()) {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + System.currentTimeMillis()
                    + ".png";
            imageFile = new File(path);
            if (!imageFile.exists()) {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 恢复标题
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            TemplateTitle title = findViewById(R.id.chat_title);
            title.setTitleText(titleStr);
        }
    };


    /**
     * 发送文本消息
     */
    @Override
    public void sendText() {
        if (input.getText() == null || input.getText().toString().equals("")) {
            return;
        }
        // With no stored mentions, both lists are just cleared.
        if (select_member_id == null || select_member_id.size() == 0 || select_member_content == null || select_member_content.size() == 0) {
            select_member_id.clear();
            select_member_content.clear();
        } else {
            // Unless the all-members marker is present, only the mentions still in the text as
            // "@name" are kept, with the ID at the same index. For names [Ann, Bob], IDs [1, 2]
            // and text "@Bob hi", only Bob and 2 remain.
            if (!input.getText().toString().contains("@全体成员")) {
                List<String> temp_content = new ArrayList<>();
                List<String> temp_id = new ArrayList<>();
                for (int i = 0; i < select_member_content.size(); i++) {
                    if (input.getText().toString().contains("@" + select_member_content.get(i))) {
                        temp_content.add(select_member_content.get(i));
                        temp_id.add(select_member_id.get(i));
                    }
                }
                select_member_content.clear();
                select_member_content.addAll(temp_content);
                select_member_id.clear();
                select_member_id.addAll(temp_id);
            }
            Log.i("@----", select_member_content.size() + "---" + select_member_id.size() + "---");
            // If any mention remains, the text goes as a custom mention message, the input and
            // both lists are cleared, and the normal send is skipped.
            if (select_member_id.size() > 0) {
                CustomMessage ctMessage = new CustomMessage(input.getText(), select_member_id);
                presenter.sendMessage(ctMessage.getMessage());
                input.setText("");
                select_member_id.clear();
                select_member_content.clear();
                return;
            }
        }
        Log.i("chatSendText", meetId + "***");
        // No meeting means a plain send. Text that is only whitespace is refused and cleared.
        if (meetId.equals("") || meetId.equals("0")) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                showToast("不能发送空白消息");
                input.setText("");
            } else {
                TextMessage message = new TextMessage(input.getText());
                presenter.sendMessage(message.getMessage());
                input.setText("");
            }
        } else {
            // During a meeting the text, meeting ID, user and time are first posted as JSON to the
            // server; only on a response is the chat message sent. An error keeps the input for a
            // retry.
            MeetMessageInfo mInfo = new MeetMessageInfo();
            mInfo.setMid(meetId);
            mInfo.setMsg(input.getText().toString());
            mInfo.setUsername(UserInfo.getInstance().getId());
            mInfo.setDatetime(DateUtils.getCurTime() + "");
            Log.i("chatSendText", new Gson().toJson(mInfo));
            OkHttpUtils.post().
                    url(MyUrlConnection.tokenUrl).
                    addHeader("uid", uid).
                    addParams("mod", MyUrlConnection.putMessage).
                    addParams("data", new Gson().toJson(mInfo)).
                    tag(this).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(ChatActivity.this, "信息发送失败，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Reads the input again when the response arrives, so the text sent is what
                    // the box holds at that moment.
                    if (TextUtils.isEmpty(input.getText().toString().trim())) {
                        showToast("不能发送空白消息");
                        input.setText("");
                    } else {
                        Log.i("sendText", response + "");
                        TextMessage message = new TextMessage(input.getText());
                        presenter.sendMessage(message.getMessage());
                        input.setText("");
                    }

                }
            });
        }


    }

    /**
     * 权限请求
     */
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this.getApplicationContext(), permissions)) {
            selectFile();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.no_necessary_permission), REQUEST_PHONE_PERMISSIONS, permissions);
        }
    }
    private final int REQUEST_PHONE_PERMISSIONS = 101;
    /**
     * Touch-down and touch-up points used by onTouchEvent.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;

    /**
     * Runtime permissions exist only from API 23, so older levels open the picker at once.
     */
    @Override
    public void sendFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else
            selectFile();
    }

    /**
     * Accepts any MIME type and only openable content. If no app can handle the chooser, a toast
     * asks for a file manager.
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，这里是任意类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择打开方式"), FILE_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ChatActivity.this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * From API 23 the location permissions are checked first; older levels open the location
     * picker at once.
     */
    @Override
    public void sendLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            Intent intent = new Intent(this, LocationDemo.class);
            startActivityForResult(intent, LOCATION_CODE);
        }
    }

    private static final int LOCATION_REQUEST_CODE = 111;

    /**
     * Opens the location picker only when all four permissions are held; otherwise it asks under
     * LOCATION_REQUEST_CODE.
     */
    public void showContacts() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, LocationDemo.class);
            startActivityForResult(intent, LOCATION_CODE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.no_location_permission), LOCATION_REQUEST_CODE, perms);
        }
    }

    /**
     * Failed voice-to-text submissions so far; submitFileFail uses it to retry.
     */
    private int requestNum = 0;

    /**
     * 发送语音
     */
    @Override
    public void startSendVoice() {
        /**
         * 终止播放，刷新页面，
         */
        MediaUtil.getInstance().stop();
        adapter.notifyDataSetChanged();
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        int result = MediaRecordFunc.getInstance().startRecordAndFile();
        // Any result other than SUCCESS cancels at once, and no timer is scheduled.
        if (result != MediaRecordFunc.SUCCESS) {
            cancelSendVoice();
            return;
        }
        // Set only after a successful start. The timer below checks it, so a recording already
        // ended or cancelled is not ended twice.
        isSendVoice = true;
        //录音满60秒自动发送
        myTimerRun = new Runnable() {
            @Override
            public void run() {
                if (isSendVoice) {
                    endSendVoice();
                    Log.i("开启语音LOGINFO", "60S延迟————————————发送语音");
                }
            }
        };
        // 60 * 1000 = 60000 ms, after which a recording still running is ended and sent.
        timerHandler.postDelayed(myTimerRun, 60 * 1000);
        Log.i("开启语音LOGINFO", "开始发送语音");
    }

    boolean isSendVoice = false;

    /**
     * 取消发送语音
     */
    @Override
    public void cancelSendVoice() {
        isSendVoice = false;
        if (timerHandler != null && myTimerRun != null)
            timerHandler.removeCallbacks(myTimerRun);
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);

        MediaRecordFunc.getInstance().stopRecordAndFile();
    }

    /**
     * 结束发送语音
     */
    @Override
    public void endSendVoice() {
        MediaRecordFunc.getInstance().setEndTime();
        isSendVoice = false;
        if (timerHandler != null && myTimerRun != null)
            timerHandler.removeCallbacks(myTimerRun);
        Log.i("开启语音LOGINFO", "————————结束发送语音");
        if (MediaRecordFunc.getInstance().getTimeInterval() < 2) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
            Log.i(TAG, "语音时间stopRecordAndFile()");
            MediaRecordFunc.getInstance().stopRecordAndFile();
            voiceSendingView.release();
            voiceSendingView.setVisibility(View.GONE);
        } else if (MediaRecordFunc.getInstance().getTimeInterval() > 60) {
            voiceSendingView.release();
            voiceSendingView.setVisibility(View.GONE);
            MediaRecordFunc.getInstance().stopRecordAndFile();
            if (ChatInput.isCancel) {
                return;
            }
        } else {
            voiceSendingView.release();
            voiceSendingView.setVisibility(View.GONE);
            MediaRecordFunc.getInstance().stopRecordAndFile();
            if (ChatInput.isCancel) {

                return;
            }
            // The voice message carries the measured length and the MP3 path given by
            // MediaFileFunc.
            Message message = new VoiceMessage(MediaRecordFunc.getInstance().getTimeInterval(), MediaFileFunc.getMP3FilePath());
            presenter.sendMessage(message.getMessage());
        }
    }


    /**
     * 发送视频文件
     *
     * @param path     绝对路径
     * @param duration 视频时长
     */
    @Override
    public void sendVideo(String path, long duration) {
        Message message = new VideoMessage(path, duration);
        presenter.sendMessage(message.getMessage());
    }

    private String notification = "";

    /**
     * 创建多人会议
     */
    @Override
    public void createGroupNotification() {
        notification = "";
        if (type == TIMConversationType.Group) {
            Intent intent = new Intent(this, GroupMeetingActivity.class);
            intent.putExtra("groupId", identify);
            startActivityForResult(intent, CREATE_MEET);
        }
    }

    /**
     * Sends the typing signal only in C2C, as an online-only message; in groups nothing is sent.
     */
    @Override
    public void sending() {
        if (type == TIMConversationType.C2C) {
            presenter.sendOnlineMessage(new CustomMessage(CustomMessage.Type.TYPING).getMessage());
        }
    }

    /**
     * 显示草稿
     *
     * @param draft 草稿
     */
    @Override
    public void showDraft(TIMMessageDraft draft) {
        input.getText().append(TextMessage.getString(draft.getElems(), this));
        if (input.getText().length() > 0) {
            input.btnAdd.setVisibility(View.GONE);
            input.btnSend.setVisibility(View.VISIBLE);
        } else {
            input.btnAdd.setVisibility(View.VISIBLE);
            input.btnSend.setVisibility(View.GONE);
        }
    }

    /**
     * Item IDs map to the cases in onContextItemSelected. Copy appears only when element 0 is
     * text, resend only for failed messages, download only for files and speech-to-text only for
     * voice. Delete and forward appear on every row.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(info.position);
        if (message.getMessage().getElementCount() > 0 && message.getMessage().getElement(0).getType() == TIMElemType.Text) {
            menu.add(0, 4, 0, "复制");
        }
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (message instanceof FileMessage) {
            menu.add(0, 3, 0, "下载到本地");
        }
        menu.add(0, 5, 0, "转发");
        if (message instanceof VoiceMessage) {
            menu.add(0, 6, 0, "转换为文字（仅普通话）");
        }
    }

    /**
     * info.position indexes messageList directly.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final Message message = messageList.get(info.position);
        switch (item.getItemId()) {
            case 1:
                deleteClick(message, info);
                break;
            // Resend removes the failed message from storage and from the list, then sends a copy.
            // The copy shows up as a new row through the presenter.
            case 2:
                message.remove();
                messageList.remove(info.position);
                TIMMessage timMessage = new TIMMessage();
                timMessage.copyFrom(message.getMessage());
                presenter.sendMessage(timMessage);
                break;
            case 3:
                message.save();
                break;
            case 4:
                // The cast is safe only because item 4 is added only when element 0 is a text
                // element.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(((TIMTextElem) message.getMessage().getElement(0)).getText());
                break;
            case 5:
                // The message is handed to ForwardMessageActivity through a static field rather
                // than the intent.
                ForwardMessageActivity.message = message;
                Intent intent = new Intent(this, ForwardMessageActivity.class);
                startActivityForResult(intent, FORWARD_MESSAGE);
                break;
            case 6:
                // The voice presenter is built on first use; its results return in
                // submitFileSuccess or submitFileFail.
                if (voicePresenter == null) {
                    voicePresenter = new VoicePresenter(this);
                }
                showDialog();
                getPlayAudio(message);

                break;
        }
        // Returns the superclass result for every item, including the ones handled here.
        return super.onContextItemSelected(item);
    }

    /**
     * Asks for confirmation. On OK the message is removed from storage and from the row at the
     * captured position, the list is redrawn, and the conversation list is refreshed if it exists.
     */
    private void deleteClick(final Message message, final AdapterView.AdapterContextMenuInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("删除后将不会出现在你的消息记录中");
        builder
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    message.remove();
                    ChatActivity.this.messageList.remove(info.position);
                    ChatActivity.this.adapter.notifyDataSetChanged();
                    if (ConversationFragment.conversationFragment != null) {
                        ConversationFragment.conversationFragment.updataData();
                    }
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        Dialog deilog = builder.create();
        deilog.setCancelable(true);
        deilog.show();
    }

    private VoicePresenter voicePresenter;

    /**
     * 下载语音并转成mp3后提交到服务器转文字
     */
    private void getPlayAudio(final Message message) {

        // The cast holds because this is reached only through item 6, which is offered only for
        // VoiceMessage rows.
        TIMSoundElem elem = (TIMSoundElem) message.getMessage().getElement(0);

        if (!TextUtils.isEmpty(message.readDesc)) {//已经读取，不再请求到服务器
            hideDialog();
            adapter.notifyDataSetChanged();
            return;
        }
        elem.getSound(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int i, String s) {
                hideDialog();
                showToast("文件已损坏");
            }

            @Override
            public void onSuccess(byte[] b) {
                try {
                    File mp3File = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
                    FileOutputStream fos = new FileOutputStream(mp3File);
                    // The stream is closed in finally, so it is released even if writing fails.
                    try {
                        fos.write(b);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    if (mp3File != null) {
                        IConvertCallback callback = new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                LogUtils.d("voice-222---", "So fast? Love it!");
                                LogUtils.d("voice--222--", convertedFile.getAbsolutePath());
                                String path = convertedFile.getAbsolutePath();
                                // The converted file goes to the server; on failure,
                                // submitFileFail resubmits the same file.
                                voicePresenter.submitFileToServer(message, convertedFile, false);

                            }

                            @Override
                            public void onFailure(Exception error) {
                                hideDialog();
                                LogUtils.d("voice-11---", "Oops! Something went wrong");
                                LogUtils.d("voice-sss---", error.toString());
                            }
                        };
                        MyAndroidAudioConverter.with(ChatActivity.this)
                            .setFile(mp3File)
                            .setFormat(AudioFormat.MP3)
                            .setCallback(callback)
                            .convert();
                    }
                } catch (Exception e) {
                    hideDialog();
                    showToast("翻译失败，请重试");
                }
            }
        });
    }

    /**
     * Removes the failed message from storage, then its row, then sends a copy. With an empty list
     * it stops after the storage removal.
     */
    public void reSendErrorMessage(Message message, int position) {
        message.remove();
        if (messageList == null || messageList.size() <= 0) {
            return;
        }
        messageList.remove(position);
        TIMMessage timMessage = new TIMMessage();
        timMessage.copyFrom(message.getMessage());
        presenter.sendMessage(timMessage);
    }

    @SuppressLint("NewApi")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                //获取图片路径
                showImagePreview(imageFile.getPath());
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == RESULT_OK && data != null) {
                String imgSrcPath = FileUtil.getFilePath(this, data.getData());
                showImagePreview(imgSrcPath);
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == RESULT_OK) {
                String filePath = FileUtil.getRealFilePath(this, data.getData());
                String path3 = FileUtil.getFilePathByUri(ChatActivity.this, data.getData());
                String path4 = QQFileUtils.getPath(ChatActivity.this, data.getData());

                if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(path3)) {
                    sendFile(path4);
                } else {
                    String realPath = TextUtils.isEmpty(filePath) ? path3 : filePath;
                    sendFile(realPath);
                    return;
                }
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                try {
                    listView.setSelection(adapter.getCount() - 1);
                    SoftInputUtils.hideInput(this);
                    boolean isOri = data.getBooleanExtra("isOri", false);
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    if (!file.exists() || file.length() <= 0) {
                        Toast.makeText(ChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    } else {
                        if (file.length() > 22 * 1024 * 1024) { //大于22M
                            Toast.makeText(ChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                        } else {
                            Message message = new ImageMessage(path, isOri);
                            presenter.sendMessage(message.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(ChatActivity.this, "发送失败，请重试！" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == LOCATION_CODE) {
            if (resultCode == RESULT_OK) {
                Map<String, Object> map = new HashMap<>();
                map.put("adress", data.getStringExtra("adress"));
                map.put("name", data.getStringExtra("name"));
                map.put("lat", data.getDoubleExtra("lat", 0));
                map.put("long", data.getDoubleExtra("long", 0));
                Message message = new LocationMessage(map);
                presenter.sendMessage(message.getMessage());
            }
        } else if (requestCode == CREATE_MEET) {


            if (data == null) {
                return;
            }
            // A state that is null, empty or the text "null" sends nothing. "0" means a meeting
            // was created; any other value means it ended.
            if (data.getStringExtra("state") == null || data.getStringExtra("state").equals("") || data.getStringExtra("state").equals("null")) {
                return;
            } else if (data.getStringExtra("state").equals("0")) {
                /**
                 * 创建会议
                 */
                MeetInfo mInfo = new MeetInfo();
                mInfo.setTitle("【会议进行中】" + data.getStringExtra("title"));
                mInfo.setEndtime((data.getStringExtra("date")));
                mInfo.setSummary("简介：" + data.getStringExtra("desc"));
                mInfo.setType("meet");
                String jString = new Gson().toJson(mInfo);
                CustomMessage message = new CustomMessage(jString);
                presenter.sendMessage(message.getMessage());
                input.setText("");
            } else {
                /**
                 * 会议结束
                 */
                MeetInfo mInfo = new MeetInfo();
                // The "【会议已结束】" prefix lands in the custom data that showMessage searches, which
                // hides the meeting buttons for other members who receive it.
                mInfo.setTitle("【会议已结束】" + data.getStringExtra("title"));
                mInfo.setEndtime((data.getStringExtra("date")));
                mInfo.setSummary("简介：" + data.getStringExtra("desc"));
                mInfo.setType("meet");
                String jString = new Gson().toJson(mInfo);
                CustomMessage message = new CustomMessage(jString);
                presenter.sendMessage(message.getMessage());
                input.setText("");

                input.linear_btns.setVisibility(View.GONE);
                input.morePanel.setVisibility(View.GONE);
                input.btn_meet_dc.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == SELECT_GROUP_MEMBER) {
            //选择群成员
            if (data == null) {
                return;
            }
            // For all members, the picked lists replace the stored ones and the marker text is
            // added once. Only "全体成员 " is appended because the "@" is already typed.
            if (data.getBooleanExtra("isAll", false)) {
                List<String> temp_content = data.getStringArrayListExtra("@info");
                List<String> temp_id = data.getStringArrayListExtra("select_id");
                select_member_content.clear();
                select_member_content.addAll(temp_content);
                select_member_id.clear();
                select_member_id.addAll(temp_id);
                if (!input.editText.getText().toString().contains("@全体成员")) {
                    input.editText.append("全体成员 ");
                }

            } else {
                // Otherwise new IDs and names are merged without duplicates, and each name is
                // appended. The first needs no "@" because the user just typed one; later names
                // get their own.
                List<String> temp_content = data.getStringArrayListExtra("@info");
                List<String> temp_id = data.getStringArrayListExtra("select_id");
                for (int i = 0; i < temp_id.size(); i++) {
                    if (!select_member_id.contains(temp_id.get(i))) {
                        select_member_id.add(temp_id.get(i));
                    }
                }
                for (int i = 0; i < temp_content.size(); i++) {
                    if (!select_member_content.contains(temp_content.get(i))) {
                        select_member_content.add(temp_content.get(i));
                    }
                }
                for (int i = 0; i < temp_content.size(); i++) {
                    if (select_member_content.contains(temp_content.get(i))) {
                        if (i == 0) {
                            input.editText.append(temp_content.get(i) + " ");
                        } else {
                            input.editText.append("@" + temp_content.get(i) + " ");
                        }
                    }
                }
            }
        }
    }

    /**
     * A null path does nothing. Otherwise the image opens in preview, and the result returns under
     * IMAGE_PREVIEW.
     */
    private void showImagePreview(String path) {
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Files over 22 * 1024 * 1024 bytes are uploaded by NetUpload, and uploadSuccess or uploadFail
     * finishes the send. The map key places the file name into the part's Content-Disposition.
     * Smaller files are copied into Downloads, with errors ignored, and sent as a FileMessage from
     * the local path.
     */
    private void sendFile(String path) {
        if (path == null) return;
        final File file = new File(path);
        if (file.exists()) {
            if (file.length() > 22 * 1024 * 1024) {//大于22M走大文件上传
                Map<String, RequestBody> fileParams = new HashMap<>();
                fileParams.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                NetUpload.getInstance().uploadFile(MyUrlConnection.bigFileUrl, fileParams, this);
                showDialog("文件发送中...");
            } else {
                try {
                    final byte[] filebyte = FileUtil.getBytesFromFile(file);
                    if (filebyte != null && filebyte.length > 0) {
                        FileUtil.createFile(filebyte, file.getName(), Environment.DIRECTORY_DOWNLOADS);
                    }
                } catch (Exception e) {
                }
                Message message = new FileMessage(path, this);//本地地址.
                presenter.sendMessage(message.getMessage());
            }
        } else {
            Toast.makeText(ChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Permissions that checkPermission requires before opening the file picker; all six must be
     * granted.
     */
    private static final String[] permissions = new String[]{
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Fetches one profile and uses its nickname as the title when the nickname is non-empty;
     * titleStr is not updated.
     */
    public void getUserName(String UserID) {
        List<String> list = new ArrayList<>();
        list.add(UserID);
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                Log.i("addFriendFaceUrl", timUserProfiles.get(0).getFaceUrl() + "---");
                if (!TextUtils.isEmpty(timUserProfiles.get(0).getNickName())) {
                    title.setTitleText(timUserProfiles.get(0).getNickName());
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Parallel lists of mentioned members: the same index holds one member's ID and display name.
     * sendText keeps them aligned when it filters.
     */
    private final List<String> select_member_id = new ArrayList<>();
    private final List<String> select_member_content = new ArrayList<>();

    /**
     * Measures the text in bytes with the platform's default charset, which is UTF-8 on Android.
     * With a limit of 2000 bytes, about 666 three-byte Chinese characters fit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**
         * 限制输入的字节长度
         */
        Editable editable = input.getText();
        int length = editable.toString().getBytes().length;
        if (length > 2000) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串

            String newStr = ChatInput.getWholeText(str, 2000);

            // Setting the cut text calls this listener again, but that call is under the limit.
            // The cursor is then clamped to the new length.
            input.editText.setText(newStr);
            editable = input.editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }

            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            Toast.makeText(this, "已达到最大的输入长度", Toast.LENGTH_SHORT).show();
        }
        // In groups, an "@" as the last character opens the member picker. This also happens when
        // a deletion leaves the text ending in "@", for example "hi @a" becoming "hi @". Clearing
        // the input drops all stored mentions.
        if (type == TIMConversationType.Group) {
            if (s != null && !s.toString().equals("") && s.toString().lastIndexOf("@") == s.length() - 1) {
                Intent intent = new Intent(this, SelectGroupMemberActivity.class);
                intent.putExtra("id", identify);
                startActivityForResult(intent, SELECT_GROUP_MEMBER);
            } else if (TextUtils.isEmpty(s)) {
                select_member_content.clear();
                select_member_id.clear();
            } else if (s.toString().contains("@")) {
                input.editText.setTextColor(getResources().getColor(R.color.result_view));
            } else {
                input.editText.setTextColor(getResources().getColor(R.color.result_view));
            }
        } else {
            // Outside groups, mentions are never kept.
            select_member_content.clear();
            select_member_id.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Records the down and up points and sorts the gesture by a 50-pixel threshold. Every branch
     * is empty, so the superclass result is always returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            if (y1 - y2 > 50) {

            } else if (y2 - y1 > 50) {

            } else if (x1 - x2 > 50) {//向左滚动

            } else if (x2 - x1 > 50) {//向右滚动

            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back finishes with no exit animation. Returning true consumes the key-up of every key, not
     * only Back.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//对系统的返回键进行监听
            finish();
            overridePendingTransition(0, 0);
        }
        return true;
    }

    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * For the file request, any non-empty granted list opens the picker. For location, all four
     * permissions must be in the granted list.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> requestPermissions) {//权限申请成功
        //做相应的操作
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                if (requestPermissions != null && requestPermissions.size() > 0) {
                    selectFile();
                } else {
                    ToastUtil.showLong(getApplicationContext(), getString(R.string.need_permission));
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (requestPermissions != null && requestPermissions.size() == 4) {
                    Intent intent = new Intent(this, LocationDemo.class);
                    startActivityForResult(intent, LOCATION_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when a permission is permanently denied. The dialog names only location, camera
     * and storage, and drops the final newline. A settings dialog then asks the user to allow
     * them.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 有权限被永久拒绝时引导用户去设置中开启
        if (EasyPermissions.somePermissionPermanentlyDenied(ChatActivity.this, perms)) {
            StringBuffer sb = new StringBuffer();
            for (String permission : perms) {
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                    sb.append("允许系统开启定位权限");
                    sb.append("\n");
                }
                if (Manifest.permission.CAMERA.equals(permission)) {
                    sb.append("允许系统开启摄像头权限");
                    sb.append("\n");
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    sb.append("允许程序读取、访问内存系统存储");
                    sb.append("\n");
                }
            }
            if (sb.length() > 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            new AppSettingsDialog
                .Builder(this)
                .setTitle(getString(R.string.rationale_photo_picker))
                .setRationale("此功能需要" + sb + "权限，否则无法正常使用，是否打开设置")
                .setPositiveButton("是")
                .setNegativeButton("否")
                .build()
                .show();
        }
    }

    /**
     * Shows progress only; hiding is left to submitFileSuccess, submitFileFail and the converter's
     * failure path.
     */
    @Override
    public void showFileProgress(boolean isShown) {
        if (isShown) {
            showDialog();
        }
    }

    /**
     * Storing the result in readDesc makes getPlayAudio skip the server next time. A null result
     * list hides the dialog and changes nothing.
     */
    @Override
    public void submitFileSuccess(Message message, VoiceInfo voiceInfo) {
        hideDialog();
        if (voiceInfo.list != null) {
            message.isShow = true;
            message.readDesc = voiceInfo.list.result;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One counter covers all messages. The first and second failures resubmit; the third resets it
     * to 0 and shows a toast, so a message is tried three times in all. Success does not reset it.
     */
    @Override
    public void submitFileFail(File file, Message message) {
        requestNum++;
        if (requestNum < 3) {
            voicePresenter.submitFileToServer(message, file, false);
        } else {
            requestNum = 0;
            hideDialog();
            showToast("翻译失败，请重试");
        }
    }

    /**
     * 大文件上传成功
     *
     * @param fileBean
     */
    @Override
    public void uploadSuccess(CustomFileBean fileBean) {
        fileBean.type = "big_file";
        String jString = new Gson().toJson(fileBean);
        CustomMessage fileMessage = new CustomMessage(jString);
        presenter.sendMessage(fileMessage.getMessage());
        hideDialog();
    }

    /**
     * Hides the "sending" dialog that sendFile opened and reports the failure.
     */
    @Override
    public void uploadFail(String msg) {
        hideDialog();
        showToast("文件上传失败");
    }

}
