/*
 * Lets the user create a meeting group, either by filling in a name, introduction and receiving
 * email and then choosing friends, or by picking a recent Public group whose members, name,
 * description and server-stored email are copied in. Both routes end in createGroups. It creates
 * the group through GroupManagerPresenter, then setCustomerGroupdata writes a "v_title" custom
 * field, posts the MeetInfo as JSON to the server and opens the chat. The counter pickSeq is
 * shared by the picker and every asynchronous callback, so responses from an earlier pick are
 * dropped. If the custom field write or the server post fails, the new group is dismissed and the
 * activity finishes.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.GroupProfile;
import com.tencent.qcloud.timchat_mg.model.MeetInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.ui.customview.MaxLimitTextWatcher;
import com.tencent.qcloud.timchat_mg.utils.EditTextUtil;
import com.tencent.qcloud.ui.ButtonUtils;
import com.tencent.qcloud.ui.TemplateTitle;
import com.utils.DateUtils;
import com.utils.DialogUtils;
import com.utils.ListSortUtil;
import com.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

public class CreateGroupActivity_Meet extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the ChooseFriendActivity result.
     */
    private final int CHOOSE_MEM_CODE = 100;
    EditText mInputView,input_group_js,input_meeting_email;
    TextView mAddMembers,input_before_meeting;
    String type;
    private int groupNameMaxLength=20;
    private int groupJsMaxLength=100;
    private TemplateTitle create_group_actionbar;
    private TextView textview_groupname, textview__groupjs;
    private String typeName;
    private ProgressDialog progressDialog;
    private OptionsPopupWindow pwOptions;
    private List<ProfileSummary> list;
    private TextView textView_getMeetingInfo;
    /**
     * User ids of the picked recent group's members. It stays null until a member fetch succeeds
     * and is replaced by a new list on each success.
     */
    private List<String> recent_slectFriends=null;
    /**
     * The picked group's name and description are saved at pick time but only written into the
     * input fields once the member fetch succeeds.
     */
    private String recent_groupName="";
    private String recent_groupContent="";
    /**
     * Incremented once per confirmed pick; callbacks compare their captured copy with it. Example:
     * pick A (seq 1), then pick B (seq 2) before A's members arrive; A's onSuccess sees 1 != 2 and
     * returns, so only B's data fills the form.
     */
    private int pickSeq=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup_meet);
        type = getIntent().getStringExtra("type");
        progressDialog = DialogUtils.getInstence(this).getProgressDialog("正在获取会议信息...");
        textView_getMeetingInfo= findViewById(R.id.textView_getMeetingInfo);
        textView_getMeetingInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textView_getMeetingInfo.getPaint().setAntiAlias(true);//抗锯齿

        mInputView = findViewById(R.id.input_group_name);
        input_group_js= (EditText) findViewById(R.id.input_group_js);
        input_meeting_email= (EditText) findViewById(R.id.input_meeting_email);
        EditTextUtil.setEditTextInputSpace(input_meeting_email);
        input_meeting_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input_before_meeting= (TextView) findViewById(R.id.input_before_meeting);
        mAddMembers = findViewById(R.id.btn_add_group_member);
        mAddMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: name, introduction, email present, email format. The
                // first failure shows a toast and stops before the friend chooser opens.
                if(TextUtils.isEmpty(mInputView.getText().toString())){
                    showToast("会议名称不能为空");
                    return;
                }
                if(TextUtils.isEmpty(input_group_js.getText().toString())){
                    showToast("会议介绍不能为空");
                    return;
                }
                if(TextUtils.isEmpty(input_meeting_email.getText().toString())){
                    showToast("会议接收邮箱不能为空");
                    return;
                }
                if(!StringUtils.isEmail(input_meeting_email.getText().toString())){
                    Toast.makeText(CreateGroupActivity_Meet.this,"请输入格式正确的邮箱地址！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chosen ids come back through onActivityResult under CHOOSE_MEM_CODE.
                Intent intent = new Intent(CreateGroupActivity_Meet.this, ChooseFriendActivity.class);
                intent.putExtra("isHaveSelectFromGroup",true);
                startActivityForResult(intent, CHOOSE_MEM_CODE);
            }
        });
        mInputView.addTextChangedListener(new MaxLimitTextWatcher(CreateGroupActivity_Meet.this, mInputView,512));
        EditTextUtil.setEditTextInputSpace(mInputView);
        input_group_js.addTextChangedListener(new MaxLimitTextWatcher(CreateGroupActivity_Meet.this, input_group_js,120));
        EditTextUtil.setEditTextInputSpace(input_group_js);
        // Must run after mAddMembers is looked up, because setTitle sets that button's text.
        setTitle();
        // Public groups are sorted newest first by createTime, so the picker's default index 0 is
        // the newest group that has a name.
        ListSortUtil<ProfileSummary> lsu=new ListSortUtil<>();
        list= GroupInfo.getInstance().getGroupListByType("Public");
        lsu.sort(list,"createTime", "desc");
        pwOptions = new OptionsPopupWindow(CreateGroupActivity_Meet.this);
        // With no Public groups this returns early. input_before_meeting then gets no click
        // listener and the popup never shows, but the add-members route still works.
        if (list.size() > 0){
            initPopWindow(list);
        }else{
            Toast.makeText(CreateGroupActivity_Meet.this,"暂无近期会议！",Toast.LENGTH_SHORT).show();
            return;
        }
        input_before_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwOptions.showAtLocation(input_before_meeting, Gravity.BOTTOM, 0, 0);
            }
        });
    }
    private void initPopWindow(final List<ProfileSummary> list){
        // The wheel skips entries that are not GroupProfile or have an empty name, so
        // optionIndexes maps wheel positions back to list positions. Example: list [X, unnamed, Y]
        // gives options ["X","Y"] and indexes [0,2], so wheel item 1 resolves to list index 2.
        final ArrayList<String> options1Items = new ArrayList<>();
        final ArrayList<Integer> optionIndexes = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if(list.get(i) instanceof GroupProfile&&list.get(i).getName()!=null&&!list.get(i).getName().equals("")){
                // Whitespace is stripped only for the wheel label; the fields below use the raw
                // name.
                options1Items.add(replaceBlank(""+((GroupProfile) list.get(i)).getName()));
                optionIndexes.add(i);
            }
        }
        pwOptions.setPicker(options1Items);//一级选择器
        pwOptions.setLabels("");//设置选择的三级单位
        /**设置默认选中的三级项目*/
        pwOptions.setSelectOptions(0);//索引0
        //监听确定选择按钮
        pwOptions.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwOptions.dismiss();
                int index=optionIndexes.get(pwOptions.wheelOptions.getCurrentItems()[0]);
                // pickSeq is incremented before either request starts, so getEmail, which reads
                // pickSeq right away, and the member callback share this value.
                final int seq=++pickSeq;
                input_before_meeting.setText(list.get(index).getName());
                textView_getMeetingInfo.setText("近期会议："+list.get(index).getName()+"\r\n[点击重选]");
                // A dialog still open from an earlier pick is closed and shown again for this one.
                if(progressDialog.isShowing())progressDialog.dismiss();
                progressDialog.show();
                recent_groupName=list.get(index).getName();
                recent_groupContent=list.get(index).getDescription();
                String groupId=list.get(index).getIdentify();
                // The email request runs alongside the member fetch and does not touch the dialog;
                // only the member callbacks dismiss it.
                getEmail(groupId);
                TIMGroupManager.getInstance().getGroupMembers(list.get(index).getIdentify(),new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int i, String s) {
                        // A stale callback from a superseded pick exits without touching the
                        // dialog or showing a toast.
                        if(seq!=pickSeq)return;
                        progressDialog.dismiss();
                        Toast.makeText(CreateGroupActivity_Meet.this,"获取信息失败！",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                        if(seq!=pickSeq)return;
                        recent_slectFriends=new ArrayList<>();
                        for(TIMGroupMemberInfo timGroupMemberInfo:timGroupMemberInfos){
                            recent_slectFriends.add(timGroupMemberInfo.getUser());
                        }
                        mAddMembers.setText("创建会议");
                        // This overwrites whatever the user had typed. The fields stay editable,
                        // and createGroups reads them only when the button is clicked.
                        mInputView.setText(""+recent_groupName);
                        input_group_js.setText(""+recent_groupContent);
                        progressDialog.dismiss();
                        Toast.makeText(CreateGroupActivity_Meet.this,"获取信息成功！",Toast.LENGTH_SHORT).show();
                        // Replaces the button's listener, so later clicks create the meeting
                        // straight away with the fetched members. This skips the field checks and
                        // the friend chooser. isFastDoubleClick guards against repeated taps.
                        mAddMembers.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(R.id.btn_add_group_member))
                                    createGroups(recent_slectFriends);
                            }
                        });
                    }
                });
            }
        });
    }
    //去除所有空白字符
    public String replaceBlank(String str) {
        // A null input returns an empty string. Because the pattern's "\\s*" branch covers every
        // whitespace run, "Team  A\n" becomes "TeamA".
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    public void getEmail(String groupId){
        // The seq is captured from the current pickSeq, so it must be called after the increment
        // in the picker's submit handler.
        final int seq=pickSeq;
        OkHttpUtils
                .post()
                .url(MyUrlConnection.systemMessagURL)
                .addHeader("token", UserInfo.getInstance().getToken())
                .addHeader("uid", UserInfo.getInstance().getUid())
                .addParams("mod", MyUrlConnection.getEmail)
                .addParams("uid", UserInfo.getInstance().getUid())
                .addParams("groupId", groupId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The log is written before the stale check, so it appears even for
                        // superseded picks.
                        Log.i("email---","onError");
                        if(seq!=pickSeq)return;
                        input_meeting_email.setText("");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if(seq!=pickSeq)return;
                        // If the body is not JSON or lacks "email", the field is cleared, the same
                        // as on a network error.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            input_meeting_email.setText(""+jsonObject.getString("email"));
                        } catch (Exception e) {
                            input_meeting_email.setText("");
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with the matching request code creates a group. The fields were
        // already checked before the chooser opened, so they are not checked again here.
        if (CHOOSE_MEM_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            List<String> userIdList = data.getStringArrayListExtra("select");
            createGroups(userIdList);
        }
    }

    private void createGroups(final List<String> userIdList){//开始创建会议
        // MeetInfo is built from the field values at call time. Status is "0" and the start time
        // is the creation moment formatted by DateUtils.
        final MeetInfo meetInfo=new MeetInfo();
        meetInfo.setStatus("0");
        meetInfo.setTitle(mInputView.getText().toString());
        meetInfo.setSummary(input_group_js.getText().toString());
        meetInfo.setStarttime(DateUtils.transferLongToDate1(new Date().getTime()));//创建日期是会议开始日期
        meetInfo.setEmail(input_meeting_email.getText().toString());
        meetInfo.setMember(userIdList);
        meetInfo.setUid(UserInfo.getInstance().getUid());
        GroupManagerPresenter.createGroup(mInputView.getText().toString(), type,input_group_js.getText().toString(), userIdList, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String msg) {
                // Error 80001 shows a dedicated string resource; any other error shows the type
                // name, message and code.
                if (code == 80001){
                    Toast.makeText(CreateGroupActivity_Meet.this, getString(R.string.create_group_fail_because_wording), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(CreateGroupActivity_Meet.this, "创建" + typeName + "失败" + msg + ":" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(final String groupId) {
                Log.i("groupMeet",""+groupId);
                // The new group id is stored in meetInfo before it is serialized, so the server
                // record carries it.
                meetInfo.setGroupid(groupId);
                setCustomerGroupdata(groupId,meetInfo);
            }
        });
    }
    private void setTitle() {
        // typeName is used for the title bar, both labels and the add-members button text until a
        // recent pick changes that text.
        typeName = GroupInfo.getTypeName(type);
        create_group_actionbar = findViewById(R.id.create_group_actionbar);
        textview_groupname = findViewById(R.id.textview_groupname);
        textview__groupjs = (TextView) findViewById(R.id.textview__groupjs);
        create_group_actionbar.setTitleText("创建" + GroupInfo.getTypeName(type));
        textview_groupname.setText(typeName + "名称：");
        textview__groupjs.setText(typeName + "介绍：");
        mAddMembers.setText("添加" + typeName + "成员");
    }
    private void setCustomerGroupdata(final String groupId, final MeetInfo meetInfo){//添加会议属性数据
        //修改自定义字段数据
        if(type.equals("Public")){
            try {
                // The title is stored as UTF-8 bytes under the custom key "v_title". getBytes with
                // a charset name declares UnsupportedEncodingException, hence the try.
                TIMGroupManager.getInstance().modifyGroupCustomInfo(groupId, "v_title", mInputView.getText().toString().getBytes("utf-8"), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(CreateGroupActivity_Meet.this,"创建会议失败："+i+s,Toast.LENGTH_SHORT).show();
                        // Rolls back the group just created. The dismiss results are ignored and
                        // finish runs without waiting for them.
                        GroupManagerPresenter.dismissGroup(groupId, new TIMCallBack() {
                            @Override
                            public void onError(int code, String msg) {

                            }
                            @Override
                            public void onSuccess() {

                            }
                        });
                        finish();
                    }
                    @Override
                    public void onSuccess() {
                        Log.i("create_group_data",""+new Gson().toJson(meetInfo));
                        // Unlike getEmail, this request goes to tokenUrl and sends only the uid
                        // header. The whole MeetInfo is sent as JSON in the "data" parameter.
                        OkHttpUtils
                                .post()
                                .url(MyUrlConnection.tokenUrl)
                                .addHeader("uid", UserInfo.getInstance().getUid())
                                .addParams("mod", MyUrlConnection.setMeetingInfo)
                                .addParams("uid", UserInfo.getInstance().getUid())
                                .addParams("data", new Gson().toJson(meetInfo))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toast.makeText(getApplicationContext(),"创建会议失败！",Toast.LENGTH_SHORT).show();
                                        // The server post failed, so the same rollback as above
                                        // dismisses the group and closes the screen.
                                        GroupManagerPresenter.dismissGroup(groupId, new TIMCallBack() {
                                            @Override
                                            public void onError(int code, String msg) {

                                            }
                                            @Override
                                            public void onSuccess() {

                                            }
                                        });
                                        finish();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Toast.makeText(getApplicationContext(),"创建会议成功！"+response,Toast.LENGTH_SHORT).show();
                                        // Opens the group chat with the MeetInfo, then finishes so
                                        // that back navigation skips the creation form.
                                        ChatActivity.navToChat_group(CreateGroupActivity_Meet.this, groupId, TIMConversationType.Group,true,meetInfo);
                                        finish();
                                    }
                                });
                    }
                });;
            } catch (UnsupportedEncodingException e) {
                // The Java platform always supports UTF-8, so in practice this branch only logs
                // and nothing else happens.
                e.printStackTrace();
            }
        }
    }
}
