package com.tencent.qcloud.timchat_mg.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.NoticeAnnouncementActivity;
import com.lorvoria.netconfig.MyUrlConnection;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMMessage;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;
import com.tencent.qcloud.timchat_mg.adapters.ConversationAdapter;
import com.tencent.qcloud.timchat_mg.model.Conversation;
import com.tencent.qcloud.timchat_mg.model.CustomMessage;
import com.tencent.qcloud.timchat_mg.model.FriendshipConversation;
import com.tencent.qcloud.timchat_mg.model.GroupManageConversation;
import com.tencent.qcloud.timchat_mg.model.MessageFactory;
import com.tencent.qcloud.timchat_mg.model.NomalConversation;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.timchat_mg.utils.BadgeCountUtils;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.tencent.qcloud.timchat_mg.view.swipemenulistview.SwipeMenu;
import com.tencent.qcloud.timchat_mg.view.swipemenulistview.SwipeMenuCreator;
import com.tencent.qcloud.timchat_mg.view.swipemenulistview.SwipeMenuItem;
import com.tencent.qcloud.timchat_mg.view.swipemenulistview.SwipeMenuListView;
import com.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 会话列表界面
 */
public class ConversationFragment extends Fragment implements ConversationView,FriendshipMessageView, GroupManageMessageView {

    /**
     * Set to the live instance in onCreateView, so other screens can reach the list that is
     * currently shown.
     */
    public static ConversationFragment conversationFragment;
    private ConversationAdapter adapter;
    private SwipeMenuListView listView;
    /**
     * Holds the SDK conversations plus at most one friend-request entry and one group-pendency
     * entry. The adapter draws it directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    public List<Conversation> conversationList = new LinkedList<>();
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    private ConversationPresenter presenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;
    private View view;
    private ImageView ivEmpty;
    private ProgressDialog progressDialog;
    private View head_view;
    private TextView system_unread_num,notification_unread_num;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver br;
    private IntentFilter intentFilter;
    private List<String> peerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_conversation, container, false);
        conversationFragment=this;
        listView = view.findViewById(R.id.list);
        ivEmpty = view.findViewById(R.id.iv_empty);
        // Inflated without a parent. The ListView adds it as a header, which puts it at position 0
        // of the list.
        head_view=  inflater.inflate(R.layout.item_conversation_head, null);
        // 通知和系统消息的未读条数显示

        system_unread_num = head_view.findViewById(R.id.system_unread_num);
        notification_unread_num=(TextView)head_view.findViewById(R.id.notification_unread_num);
        initListHeadView(head_view);
        // The header is added before setAdapter below, so the header is in place when the adapter
        // is attached.
        listView.addHeaderView(head_view);
        initListViewMenu();
        //更新通知状态，系统消息状态
        getNotificationAndSysMsg();
        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies position 0, so the list index is the clicked position minus
                // one.
                conversationList.get(position-1).navToDetail(getActivity());
                // 获取群管理信息
                if (conversationList.size() > 0 && conversationList != null){
                    if (conversationList.get(position - 1) instanceof GroupManageConversation) {
                        groupManagerPresenter.getGroupManageLastMessage();
                    }
                }
            }
        });

        // The presenters are created after the adapter and before getConversation. initView, which
        // getConversation leads to, uses the adapter and both of these presenters.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        groupManagerPresenter = new GroupManagerPresenter(this);
        presenter = new ConversationPresenter(this);
        presenter.getConversation();
        registerForContextMenu(listView);
        adapter.notifyDataSetChanged();

        receiveBroadcast();  //接受新消息的广播

        return view;
    }

    /**
     * Listens for local "receive" broadcasts and turns each one into a red-dot update for the
     * header.
     */
    private void receiveBroadcast() {
        localBroadcastManager=LocalBroadcastManager.getInstance(getActivity());
        intentFilter=new IntentFilter();
        intentFilter.addAction("receive");
        br=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a "from" extra counts as 1, the system-message dot.
                int from= intent.getIntExtra("from", 1);
                Message msg=Message.obtain();
                msg.what=from;
                mHandler.sendMessage(msg);
            }
        };
        localBroadcastManager.registerReceiver(br,intentFilter);
    }

    public void getData() {
        adapter.notifyDataSetChanged();
    }
    /**
     * Message 1 shows the system-message dot and 2 shows the notification dot. Any other value is
     * ignored. Dots are only shown here; they are hidden by a click or by the server poll.
     */
    Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://系统消息
                    system_unread_num.setVisibility(View.VISIBLE);
                    break;
                case 2://提醒事项
                    notification_unread_num.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * 初始化ListView 头部
     */
    private void initListHeadView(View v) {
        LinearLayout noticeMessage=v.findViewById(R.id.systemMessage);
        LinearLayout notificationMessage=v.findViewById(R.id.notificationMessage);

        notificationMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            //跳转到 公告页面
                Intent noticeAnnouncement=new Intent(getActivity(), NoticeAnnouncementActivity.class);
                startActivity(noticeAnnouncement);
                // The dot is hidden as soon as the page opens. The next getNotificationAndSysMsg
                // call, on resume, takes the state from the server again.
                notification_unread_num.setVisibility(View.INVISIBLE);
            }

        });
    }

    /**
     * 配置列表菜单项
     */

    private void initListViewMenu () {
        // 创建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 创建删除菜单项
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
                // The single item is the delete action, so it is index 0 in onMenuItemClick.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(ViewUtils.dp2px(getActivity(), 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        if (conversationList.get(position) != null &&
                                conversationList.get(position) instanceof NomalConversation) {
                            NomalConversation nomalConversation = (NomalConversation) conversationList.get(position);
                            // Group conversations are not deleted here. isHaveMeeting asks the
                            // server first, and meetHandler then deletes the group or shows why it
                            // cannot.
                            if (nomalConversation.getType() == TIMConversationType.Group) {
                                //判断群是否正在开会
                                isHaveMeeting(nomalConversation);
                                return;
                            }
                            // The entry is only removed from the list when the presenter reports
                            // that the delete succeeded.
                            if (presenter.delConversation(nomalConversation.getType(), conversationList.get(position).getIdentify())) {
                                conversationList.remove(conversationList.get(position));
                                adapter.notifyDataSetChanged();
                                refresh();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen polls the header dots, re-sorts and redraws the list, and
        // resets PushUtil.
        getNotificationAndSysMsg();
        refresh();
        PushUtil.getInstance().reset();
        adapter.notifyDataSetChanged();
    }
    //更新通知状态，系统消息状态
    private void getNotificationAndSysMsg() {
        OkHttpUtils.post().url(MyUrlConnection.systemMessagURL + "?mod=" + "system_msg" +
                "&uid=" + UserInfo.getInstance().getUid()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                notification_unread_num.setVisibility(View.INVISIBLE);
                system_unread_num.setVisibility(View.INVISIBLE);

            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("NotificationAndSysMsg","uid:"+UserInfo.getInstance().getUid()+","+response+"---");
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int status_tg = object.getInt("tg");
                        int status_system = object.getInt("system");
                        if(status_tg==0){
                            notification_unread_num.setVisibility(View.INVISIBLE);
                        }else if(status_tg==1){
                            notification_unread_num.setVisibility(View.VISIBLE);
                        }
                        if(status_system==0){
                            system_unread_num.setVisibility(View.INVISIBLE);
                        }else if(status_system==1){
                            system_unread_num.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        notification_unread_num.setVisibility(View.INVISIBLE);
                        system_unread_num.setVisibility(View.INVISIBLE);
                    }
                }else{
                    notification_unread_num.setVisibility(View.INVISIBLE);
                    system_unread_num.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    public void updataData() {
        presenter.getConversation();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initView(List<TIMConversation> conversationList){
        // Clearing the list also drops the friend-request and group-pendency entries. The two
        // presenter calls at the end ask for those summaries again.
        this.conversationList.clear();

        // Collects the peer of every kept conversation, C2C and System included, not just groups.
        this.peerList = new ArrayList<String>();
        for (TIMConversation item: conversationList){
            // Only C2C, Group and System conversations are listed; every other type is skipped.
            switch (item.getType()){
                case C2C:
                case Group:
                case System:
                    this.conversationList.add(new NomalConversation(item));
                    this.peerList.add(item.getPeer());
                    continue;
            }
        }
        adapter.notifyDataSetChanged();
        friendshipManagerPresenter.getFriendshipLastMessage();
        groupManagerPresenter.getGroupManageLastMessage();
    }

    @Override
    public void updateMessage(TIMMessage message){
        // A null message only redraws the list.
        if (message == null){
            adapter.notifyDataSetChanged();
            return;
        }
        // System-conversation messages do not get their own row. They refresh the group-pendency
        // summary instead.
        if (message.getConversation().getType() == TIMConversationType.System){
            groupManagerPresenter.getGroupManageLastMessage();
            return;
        }
        com.tencent.qcloud.timchat_mg.model.Message mMessage = MessageFactory.getMessage(message);

        // Typing indicators leave the list unchanged, so a conversation does not jump to the top
        // while the peer is only typing.
        if(mMessage instanceof CustomMessage && ((CustomMessage)mMessage).getType() == CustomMessage.Type.TYPING){
            return;
        }

        // If the conversation is already listed, that existing entry is reused, keeping its state,
        // and only its last message changes. Otherwise the new object is added. The list is then
        // re-sorted into its order.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()){
            Conversation c = iterator.next();
            if (conversation.equals(c)){
                conversation = (NomalConversation)c;
                iterator.remove();
                break;
            }
        }
        conversation.setLastMessage(mMessage);
        conversationList.add(conversation);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void removeConversation(String identify) {
        Log.i("removeConversation", "删除了------");
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()){
            Conversation conversation = iterator.next();
            if (conversation.getIdentify() != null
                    && conversation.getIdentify().equals(identify)){
                iterator.remove();
                presenter.delConversation(conversation.getType(), conversation.getIdentify());
                adapter.notifyDataSetChanged();
                refresh();
                return;
            }
        }
    }

    @Override
    public void colseChat(String identify) {//关闭 被删除的单聊
        // Only acts while a ChatActivity instance exists.
        if(ChatActivity.chatActivity!=null){
            ChatActivity.delFriendToCloseChat(identify);
        }
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // No data changes here. The list is redrawn only when the updated group is one of the
        // listed conversations.
        for (Conversation conversation : conversationList){
            if (conversation.getIdentify() != null && conversation.getIdentify().equals(info.getGroupInfo().getGroupId())){
                adapter.notifyDataSetChanged();
                return;
            }
        }
        return;
    }

    /**
     * 刷新会话列表
     */
    @Override
    public void refresh() {
        // Order comes from Conversation's own comparison, so entries added at the end take their
        // place here.
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();
        showEmptyView(conversationList);
        // The unread total is passed up only when the fragment is hosted in HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setMsgUnread(getTotalUnreadNum());
        }
    }

    private void showEmptyView(List<Conversation> list) {
        if (list == null || list.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unReadCount) {
        // There is at most one friend-request entry. It is created on the first unread count above
        // 0, updated after that, and removed along with its reference when the count drops to 0.
        if (unReadCount > 0){
            if (friendshipConversation == null){
                friendshipConversation = new FriendshipConversation(message);
                conversationList.add(friendshipConversation);
            }
            else {
                friendshipConversation.setLastMessage(message);
            }
            friendshipConversation.setUnreadCount(unReadCount);
            Collections.sort(conversationList);
        }else {
            if (friendshipConversation != null){
                conversationList.remove(friendshipConversation);
                friendshipConversation = null;
                Collections.sort(conversationList);
            }
        }
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> requests) {
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onDelFriend(TIMFriendStatus status) {

    }

    @Override
    public void onGetFriendshipFailureView() {

    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unReadCount) {
        // This follows the same rule as the friend-request entry: one group-pendency entry while
        // the unread count is above 0, removed when it reaches 0.
        if (unReadCount > 0){
            if (groupManageConversation == null){
                groupManageConversation = new GroupManageConversation(message);
                conversationList.add(groupManageConversation);
            }
            else {
                groupManageConversation.setLastMessage(message);
            }
            groupManageConversation.setUnreadCount(unReadCount);
            Collections.sort(conversationList);
        }else {
            if (groupManageConversation != null){
                conversationList.remove(groupManageConversation);
                groupManageConversation = null;
                Collections.sort(conversationList);
            }
        }
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> list) {

    }

    /**
     * Written from the request callback: "-1" after a request error, the response text while a
     * meeting runs, and "" when there is none.
     */
    private String meetId = "";
    private void isHaveMeeting(final NomalConversation nomalConversation) {
            OkHttpUtils.post()
                    .url(MyUrlConnection.tokenUrl)
                    .addHeader("uid", UserInfo.getInstance().getUid())
                    .addParams("mod", MyUrlConnection.isHaveMeet)
                    .addParams("uid", UserInfo.getInstance().getUid())
                    .addParams("groupid", nomalConversation.getIdentify())
                    .tag(getActivity())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            meetId = "-1";
                            meetHandler.sendEmptyMessage(-1);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A body of exactly "0" means no meeting, so the group may be deleted.
                            // Any other body is treated as a meeting in progress.
                            if (!response.equals("0")){  //正在会议
                                meetId = response;
                                meetHandler.sendEmptyMessage(1);
                            }else {
                                meetId = "";
                                Message msg = new Message();
                                msg.what = 0;            //直接删除群
                                // The conversation travels in msg.obj, so the handler deletes
                                // exactly the entry that was swiped.
                                msg.obj = nomalConversation;
                                meetHandler.sendMessage(msg);
                            }
                        }
                    });
    }

    /**
     * Message 0 deletes the conversation carried in obj. Message 1 reports that a meeting is
     * running. Message -1 reports that the check failed. In every case except a successful delete
     * the list is left unchanged.
     */
    private Handler meetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    NomalConversation nomalConversation = (NomalConversation) msg.obj;
                    if (presenter.delConversation(nomalConversation.getType(), nomalConversation.getIdentify())) {
                        conversationList.remove(nomalConversation);
                        adapter.notifyDataSetChanged();
                        refresh();
                    }
                    break;
                case 1:
                    Toast.makeText(getActivity(), "会议正在进行，无法删除！", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(getActivity(), "判断是否删除失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The sum includes the friend-request and group-pendency entries. For example, rows with 2, 0
     * and 3 unread give 5.
     */
    public int getTotalUnreadNum() {
        int num = 0;
        for (Conversation conversation : conversationList) {
            num += conversation.getUnreadNum();
        }
        return num;
    }

    /**
     * The launcher badge is set to the current unread total on pause, stop and destroy, so it
     * matches the list when the screen is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        PushUtil.getInstance().reset();
        PushUtil.getInstance().reset();
        PushUtil.pushNum = getTotalUnreadNum();

        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);
    }

    @Override
    public void onStop() {
        super.onStop();
        PushUtil.getInstance().reset();
        PushUtil.pushNum = getTotalUnreadNum();

        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushUtil.getInstance().reset();
        PushUtil.pushNum = getTotalUnreadNum();

        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), PushUtil.pushNum);
        // The receiver is unregistered only if receiveBroadcast ran and created the manager.
        if(localBroadcastManager!=null){
            localBroadcastManager.unregisterReceiver(br);
        }
    }

}
