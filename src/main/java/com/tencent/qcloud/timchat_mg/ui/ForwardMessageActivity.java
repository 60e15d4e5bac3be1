/*
 * Lets the user choose where to send the message held in the static `message` field, then sends a
 * copy of it there. The list shows the existing one-to-one and group conversations below a header
 * row with three entries. These open a friend, meeting ("Public") or group ("Private") picker, and
 * each picker returns an id with a type code (0 for C2C, 1 for group) through onActivityResult. A
 * tapped "Public" conversation is first checked with a server call. forwardMessage sends the copy
 * through a ChatPresenter and, on success, finishes this screen and opens the destination chat.
 */
package com.tencent.qcloud.timchat_mg.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.timchat_mg.adapters.ForwardMessage_ConversationAdapter;
import com.tencent.qcloud.timchat_mg.model.Conversation;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.model.Message;
import com.tencent.qcloud.timchat_mg.model.MessageFactory;
import com.tencent.qcloud.timchat_mg.model.NomalConversation;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.ui.TemplateTitle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ForwardMessageActivity extends BaseActivity implements View.OnClickListener,ChatView {
    /**
     * Header row holding the three picker entries; because it is added as a list header, every
     * list position is shifted down by one.
     */
    private View headView;
    private LinearLayout from_friends_select;
    private LinearLayout from_meet_select;
    private LinearLayout from_group_select;
    private ChatPresenter chatPresenter;
    private TemplateTitle forward_title;
    private ForwardMessage_ConversationAdapter conversationAdapter = null;
    private ListView conversionListView;
    private List<Conversation> list = new ArrayList<>();
    /**
     * Static so the opening screen can set it before starting this activity; forwardMessage reads
     * it, and the back action, the more-text action and onDestroy clear it.
     */
    public static Message message;
    private  ProgressDialog progressDialog=null;
    /**
     * Request code for all three picker launches; the picker activities reuse the same value for
     * their own search requests.
     */
    private final  int FORWARD_MESSAGE=100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_message);
        initView();
    }

    private void initView() {
        forward_title= findViewById(R.id.forward_title);
        conversionListView= findViewById(R.id.forward_conversation);
        headView=LayoutInflater.from(this).inflate(R.layout.item_forward_message_head,null);
        initHeadView(headView);
        // Clearing the message on leaving stops a later visit from forwarding it again.
        forward_title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                message=null;
            }
        });
        forward_title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                message=null;
            }
        });
        // The header is added before setAdapter, which older ListView implementations require for
        // header views.
        conversionListView.addHeaderView(headView);
        conversationAdapter=new ForwardMessage_ConversationAdapter(this,R.layout.item_forward_message_list,list);
        conversionListView.setAdapter(conversationAdapter);
        conversionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header sits at position 0, so a tap at position 1 maps to list index 0; a
                // tap on the header gives -1 and is ignored.
                int index = position - 1;
                if (index < 0) return;
                Conversation c = list.get(index);
                if (c.getType()== TIMConversationType.Group){
                    // Groups cached as "Public" are treated as meetings and must pass the server
                    // check; every other group type is forwarded directly.
                    String groupType = GroupInfo.getInstance().getGroupType(c.getIdentify());
                    if (groupType.equals("Public")){
                        //注意此处判断所有转发到会议的信息，都需要判断是否在会议中
                       isHaveMeeting(c.getIdentify());
                    }else {
                        forwardMessage(c.getIdentify(),c.getType());
                    }
                }else {
                    forwardMessage(c.getIdentify(),c.getType());
                }

            }
        });
        initData();
    }

    /**
     * 判断改会议是否存在
     * @param identify
     */
    private void isHaveMeeting(final String identify) {
        // Posts to tokenUrl with mod set to isHaveMeet, sending the uid both as a header and as a
        // parameter; the reply body alone decides whether forwarding goes ahead.
        OkHttpUtils.post().url(MyUrlConnection.tokenUrl)
                .addHeader("uid", UserInfo.getInstance().getUid())
                .addParams("mod", MyUrlConnection.isHaveMeet)
                .addParams("uid", UserInfo.getInstance().getUid())
                .addParams("groupid",identify).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure forwards nothing; the user is asked to retry.
                Toast.makeText(ForwardMessageActivity.this,"转发失败，请重试一次！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Any body other than exactly "0" counts as an existing meeting, so for example
                // "1" forwards and "0" only shows the meeting-ended toast.
                if (!response.equals("0")){
                    forwardMessage(identify,TIMConversationType.Group);
                }else {
                    Toast.makeText(ForwardMessageActivity.this,"该会议已结束，无法转发！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initHeadView(View headView) {
        from_friends_select= headView.findViewById(R.id.from_friends_select);
        from_meet_select= headView.findViewById(R.id.from_meet_select);
        from_group_select= headView.findViewById(R.id.from_group_select);
        from_friends_select.setOnClickListener(this);
        from_meet_select.setOnClickListener(this);
        from_group_select.setOnClickListener(this);
    }

    /**
     * Takes a one-time snapshot of the SDK conversation list when the screen is built; only C2C
     * and Group conversations are kept, and any other type falls through the switch.
     */
    private void initData() {
        //获取会话列表
        List<TIMConversation> conversionList = TIMManager.getInstance().getConversionList();
        for (TIMConversation item : conversionList) {
            switch (item.getType()){
                case C2C:
                case Group:
                    list.add(new NomalConversation(item));
                    break;
            }
        }
        // The adapter was given this same list instance, so a refresh is enough to show the new
        // rows.
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * 转发消息
     */
    private void forwardMessage(final String identify, final TIMConversationType type){
        if (message!=null){
            progressDialog=ProgressDialog.show(ForwardMessageActivity.this,"","消息正在转发，请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
            //构造一个会话
            final ChatPresenter chatPresenter=new ChatPresenter(this,identify,type);
            // Wraps the original message so its summary can be handed to the chat screen after the
            // send succeeds.
            final Message mMessage= MessageFactory.getMessage(message.getMessage());
            // The send uses a new TIMMessage filled by copyFrom from the original, not the
            // original object itself.
            TIMMessage message_zf=new TIMMessage();
            message_zf.copyFrom(message.getMessage());
            chatPresenter.sendMessage_zf(message_zf, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.i("forwardMessageActivity",s+"---"+i);
                    progressDialog.dismiss();
                    Toast.makeText(ForwardMessageActivity.this,"转发失败，请重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.i("forwardMessageActivity","成功---");
                    progressDialog.dismiss();
                    // On success the result is set before finish, then the current chat is closed
                    // and the destination chat is opened from this activity.
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    ForwardMessageActivity.this.finish();
                    ChatActivity.closeChat();
                    ChatActivity.navToChat(ForwardMessageActivity.this, identify, type);
                    // The static chat screen reference can be null, in which case the summary is
                    // not passed on.
                    if (ChatActivity.chatActivity!=null){
                        ChatActivity.chatActivity.getGroupMember(mMessage.getSummary());
                    }
                }
            });
        }


    }

    /**
     * These ChatView callbacks are left empty; this screen handles its send result through the
     * callback passed to sendMessage_zf.
     */
    @Override
    public void showMessage(TIMMessage TIMMessage) {

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    @Override
    public void createGroupNotification() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendVideo(String videoPath, long videoTime) {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendLocation() {

    }

    @Override
    public void ShowEndListViewPosiztion(int id) {

    }

    @Override
    public void onClick(View v) {
        // The meeting and group entries open the same picker and differ only in the "type" extra,
        // "Public" or "Private".
        switch (v.getId()){
            case R.id.from_friends_select:
                Intent intent1=new Intent(ForwardMessageActivity.this,ForwardMessage_Friends_Activity.class);
                startActivityForResult(intent1, FORWARD_MESSAGE);
                break;
            case R.id.from_meet_select:
                Intent intent=new Intent(ForwardMessageActivity.this,ForwardMessage_Group_Activity.class);
                intent.putExtra("type","Public");
                startActivityForResult(intent, FORWARD_MESSAGE);
                break;
            case R.id.from_group_select:
                Intent intent2=new Intent(ForwardMessageActivity.this,ForwardMessage_Group_Activity.class);
                intent2.putExtra("type","Private");
                startActivityForResult(intent2, FORWARD_MESSAGE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static message so it cannot be forwarded from a later visit to this screen. A
        // screen recreated for a configuration change keeps it.
        if (isFinishing()) {
            message=null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case FORWARD_MESSAGE:
                if (data!=null){
                    if (data.getIntExtra("type",-1)==0){
                        forwardMessage(data.getStringExtra("id"),TIMConversationType.C2C);
                    }else if (data.getIntExtra("type",-1)==1){
                        forwardMessage(data.getStringExtra("id"),TIMConversationType.Group);
                    }
                }
                break;
        }
    }
}
