/*
 * Adapts one IM SDK conversation, either one-to-one (C2C) or group, for the conversation list. It
 * resolves an avatar URL at construction and keeps the latest message, which is set from outside;
 * name, summary, time, icon and tap target are all derived from these. A custom message whose JSON
 * has type "friend" and isshowedit "false" turns a C2C entry into a new-friend notice, with its
 * own icon, name and destination screen. A draft stored on the SDK conversation competes with the
 * last message by timestamp for both the summary and the time. Names and avatars come from the
 * cached FriendshipInfo and GroupInfo singletons when they hold the peer.
 */
package com.tencent.qcloud.timchat_mg.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ConversationFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 会话界面的一般会话，C2C 或者群聊会话
 */
public class NomalConversation extends Conversation {
    /**
     * The wrapped SDK conversation; most methods dereference it directly, while getUnreadNum and
     * readAllMessage accept null.
     */
    private TIMConversation conversation;
    /**
     * Latest message as passed to setLastMessage; null until then, and every method that inspects
     * it checks for null first.
     */
    private Message lastMessage;
    /**
     * For C2C peers missing from the friend cache this is filled asynchronously by
     * setPersonFaceUrl, so it reads null until that profile request succeeds.
     */
    private String avatarUrl;
    public NomalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
        // Only C2C and Group conversations get an avatar URL here; any other conversation type
        // leaves it null.
        switch (type) {
            case C2C:
                if (FriendshipInfo.getInstance().getProfile(identify) == null) {
                    setPersonFaceUrl(identify);
                } else {
                    avatarUrl = FriendshipInfo.getInstance().getProfile(identify).getAvatarUrl();
                }
                break;
            case Group:
                if (GroupInfo.getInstance().getGroupProfile(identify) == null) {
                    avatarUrl = null;
                } else {
                    avatarUrl = GroupInfo.getInstance().getGroupProfile(identify).getAvatarUrl();
                }
                break;
        }
    }

    /**
     * Requests the profile of this single peer from the friendship manager and stores its face URL
     * when the callback succeeds. Errors are ignored and leave avatarUrl unchanged. The result
     * arrives later, so getAvatarStr called right after construction may still return null.
     */
    public void setPersonFaceUrl(String identify) {
        List<String> list = new ArrayList<>();
        list.add(identify);
        TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>(){
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // The first profile corresponds to the only identifier put in the request list.
                avatarUrl = timUserProfiles.get(0).getFaceUrl();
            }
        });
    }
    public void setLastMessage(Message message){
        lastMessage = message;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    /**
     * Picks a built-in drawable. For C2C it returns the new-friend icon when the last message's
     * first element is custom JSON with type "friend" and isshowedit "false", and otherwise the
     * default person head. Any JSON error or missing key falls back to that default. Groups get
     * the public-group head only when the cached group type is exactly "Public", so an unknown
     * (null) type yields the private-group head. Other conversation types return 0.
     */
    @Override
    public int getAvatar() {
        switch (type) {
            case C2C:
                if (lastMessage != null) {
                    TIMElem timElem = lastMessage.getMessage().getElement(0);
                    if (timElem instanceof TIMCustomElem) {
                        byte[] data = ((TIMCustomElem) timElem).getData();
                        String json = new String(data);
                        try {
                            JSONObject object = new JSONObject(json);
                            String type = object.getString("type");

                            if (type.equals("friend")) {
                                String issowedit = object.getString("isshowedit");
                                String friend_name = object.getString("friend_name");

                                // For example {"type":"friend","isshowedit":"false"} returns the
                                // news icon, while "true" or any other value falls through to
                                // head_other.
                                if (issowedit.equals("false")) {
                                    return R.drawable.ic_news;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return R.drawable.head_other;
            case Group:
                GroupInfo info = GroupInfo.getInstance();
                String groupType = info.getGroupType(identify);
                Log.i("conversation", groupType + "--------------------" + identify);

                if("Public".equals(groupType)){
                    return R.drawable.head_group;
                }else{
                    return R.drawable.head_private_group;
                }
        }
        return 0;
    }

    @Override
    public String getAvatarStr() {
       return avatarUrl;
    }

    @Override
    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    /**
     * Opens the add-friend screen for a new-friend notice and removes that entry from the
     * conversation fragment; otherwise it opens the chat screen. Unlike getAvatar, isshowedit is
     * read before type is checked, so a custom message lacking that key throws, is swallowed, and
     * leads to the chat screen.
     */
    @Override
    public void navToDetail(Context context) {

        if (lastMessage != null) {
            TIMElem timElem = lastMessage.getMessage().getElement(0);
            if (timElem instanceof TIMCustomElem) {
                byte[] data = ((TIMCustomElem) timElem).getData();
                try {
                    JSONObject object = new JSONObject(new String(data));
                    // This local type shadows the conversation type only inside the try block; the
                    // chat navigation at the end uses the inherited field.
                    String type = object.getString("type");
                    String issowedit = object.getString("isshowedit");

                    if (type.equals("friend") && issowedit.equals("false")) {
                        Intent intent = new Intent(context, AddFriendActivity.class);
                        intent.putExtra("id",identify);
                        intent.putExtra("name",getName());
                        context.startActivity(intent);

                        // The fragment is reached through a static reference that may be null, in
                        // which case removal is skipped.
                        if (ConversationFragment.conversationFragment != null)
                            ConversationFragment.conversationFragment.removeConversation(identify);
                        return;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        ChatActivity.navToChat(context, identify, type);
    }

    /**
     * With a draft present, the last message wins only if its timestamp is equal or later. A
     * message at 100 and a draft at 90 show the message summary; a draft at 120 shows the draft
     * prefix string plus the draft's text summary. Without a draft, an absent message gives an
     * empty string.
     */
    @Override
    public String getLastMessageSummary() {
        if (conversation.hasDraft()){
            TextMessage message = new TextMessage(conversation.getDraft());
            if (lastMessage != null){
                if (lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                    return lastMessage.getSummary();
                }
            }
            return BaseApplication.getContext().getString(R.string.conversation_draft) + message.getSummary();
        }else if (lastMessage == null){
            return "";
        }else{
            return lastMessage.getSummary();
        }

    }

    /**
     * Also stores the result in the inherited name field. Groups use the cached group profile
     * name. C2C entries return "新朋友" for a new-friend notice (same JSON test as getAvatar) without
     * touching name, and otherwise use the cached friend name. Peers missing from either cache
     * show their identifier. Past those checks, an identifier of "群组公告" returns that literal,
     * overriding the cached name.
     */
    @Override
    public String getName() {
        if (type == TIMConversationType.Group){
            GroupProfile profile = GroupInfo.getInstance().getGroupProfile(identify);//查找本地缓存的群信息
            if (profile == null) {
                name = identify;//找不到本地记录则直接显示identify
            } else {
                name = profile.getName();
            }
        } else {
            if (lastMessage != null) {
                TIMElem timElem = lastMessage.getMessage().getElement(0);
                if (timElem instanceof TIMCustomElem) {
                    byte[] data = ((TIMCustomElem) timElem).getData();
                    String json = new String(data);
                    try {
                        JSONObject object = new JSONObject(json);
                        String type = object.getString("type");

                        if (type.equals("friend")) {
                            String issowedit = object.getString("isshowedit");
                            String friend_name = object.getString("friend_name");

                            if (issowedit.equals("false")) {
                                return "新朋友";
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);//查找缓存的好友信息
            if (profile == null) {
                name = identify;//找不到本地记录则直接显示identify
            } else {
                name = profile.getName();
            }

        }
        if("群组公告".equals(identify)){
            return "群组公告";
        }
        return name;
    }

    /**
     * TIMConversation有可能为null
     */
    @Override
    public long getUnreadNum(){
        if (conversation == null) return 0;
        return  conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage(){
        if (conversation != null){
            conversation.setReadMessage();
        }
    }
    /**
     * Applies the same draft-versus-message rule as getLastMessageSummary, so the time matches the
     * summary shown, and a draft takes precedence over the fixed peers below. Without a draft,
     * "通知公告" and "系统消息" report the current clock, the former one greater so it compares as newer
     * at the same instant. A conversation with no message reports 0.
     */
    @Override
    public long getLastMessageTime(){
        if (conversation.hasDraft()){
            if (lastMessage != null){
                if (lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                    return lastMessage.getMessage().timestamp();
                }
            }
            return conversation.getDraft().getTimestamp();
        }
        else if("通知公告".equals(identify)){
            return System.currentTimeMillis()+1;
        }
        else if("系统消息".equals(identify)){
            return System.currentTimeMillis();
        }
        else if (lastMessage == null){
            return 0;
        }else{
            return lastMessage.getMessage().timestamp();
        }
    }

    /**
     * Reads the type from the SDK conversation rather than from the field copied at construction.
     */
    @Override
    public TIMConversationType getType() {
        return conversation.getType();
    }
}
