/*
 * Turns incoming instant messages into a single system notification and a launcher badge count.
 * One eagerly built instance registers itself with MessageEvent, and its update callback passes
 * each non-null TIMMessage to PushNotify. PushNotify drops messages that should not alert. When
 * the app is in front, it only calls SystemUtils.getStartMedia; otherwise it builds a title and
 * text from the sender profile and the cached group list and posts them under one fixed id. The
 * static pushNum counter feeds both the notification number and the badge. resetPushNum clears the
 * counter and reset clears the notification, each separately.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorvoria.R;
import com.lorvoria.base.BaseApplication;
import com.lorvoria.home.view.activity.HomeActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendGroup;
import com.tencent.TIMGroupAssistant;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat_mg.model.CustomMessage;
import com.tencent.qcloud.timchat_mg.model.Message;
import com.tencent.qcloud.timchat_mg.model.MessageFactory;
import com.utils.SystemUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息推送管理类
 */
public class PushUtil implements Observer {

    /**
     * Created when the class loads, so the constructor registers the observer as soon as PushUtil
     * is first touched.
     */
    private static PushUtil instance = new PushUtil();
    /**
     * Every notification is posted and cancelled under this one id, so a new message replaces the
     * previous notification instead of stacking beside it.
     */
    private final int pushId = 1;// 消息id
    private static final String TAG = PushUtil.class.getSimpleName();
    /**
     * Count of notifications posted since the last resetPushNum, shown both as the notification
     * number and as the launcher badge.
     */
    public static int pushNum = 0;
    public static boolean isPush = false;
    public static List<TIMFriendGroup> timFriendGroups;//好友分组信息
    /**
     * Loaded on the first notification that finds it null, then reused; its entries are matched by
     * group id to title group messages.
     */
    public static List<TIMGroupCacheInfo> groupCacheInfoList;//群信息
    MediaPlayer player = null;
    AssetFileDescriptor file = null;

    public static PushUtil getInstance() {
        return instance;
    }

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * 消息通知提醒
     */

    private void PushNotify(TIMMessage message) {
        // Set on every call, including calls whose message is then filtered out below.
        isPush = true;
        // Skips null messages, conversations that are neither group nor one-to-one, messages sent
        // by this user, groups set to receive without notifying, and custom typing-indicator
        // messages.
        if (message == null || (message.getConversation().getType() != TIMConversationType.Group && message.getConversation().getType() != TIMConversationType.C2C) || message.isSelf() ||
                message.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify || (MessageFactory.getMessage(message) instanceof CustomMessage && ((CustomMessage) MessageFactory.getMessage(message)).getType() == CustomMessage.Type.TYPING)) {
            return;
        }
        // When the app is in front and not at the home screen, no notification is built; the sound
        // hook runs instead, unless the chat screen is showing or the message is already read.
        if (!SystemUtils.isBackground(BaseApplication.getContext()) && !SystemUtils.isHome(BaseApplication.getContext())) {//不在后台
            Log.i("pushUtil_sing", message.getSender() + "*******" + message.isRead() + "---" + SystemUtils.isHome(BaseApplication.getContext()));
            if (SystemUtils.isForeground(BaseApplication.getContext(), "com.tencent.qcloud.timchat_mg.ui.ChatActivity") || message.isRead()) {
                return;
            }
            SystemUtils.getStartMedia(BaseApplication.getContext());
            return;
        }
        String senderStr = "";
        String title = "";
        Message msg = MessageFactory.getMessage(message);
        if (msg == null) {
            return;
        }
        // The sender label prefers the profile remark, then the nickname, and falls back to the
        // raw sender id when both are empty or there is no profile.
        if (msg.getMessage().getSenderProfile() != null) {

            TIMUserProfile timUserProfile = msg.getMessage().getSenderProfile();
            if (timUserProfile != null && timUserProfile.getRemark() != null && !timUserProfile.getRemark().equals("")) {
                senderStr = timUserProfile.getRemark();
            } else if (timUserProfile != null && timUserProfile.getNickName() != null && !timUserProfile.getNickName().equals("")) {
                senderStr = timUserProfile.getNickName();
            } else {
                senderStr = msg.getSender();
            }
        } else {

            senderStr = msg.getSender();

        }
        if (groupCacheInfoList == null) {
            groupCacheInfoList = TIMGroupAssistant.getInstance().getGroups(null);

        }
        // The title defaults to the sender and becomes the group name when the conversation peer
        // equals a cached group id. If the list is still null here, the title stays empty.
        if (groupCacheInfoList != null) {
            String groupId = msg.getMessage().getConversation().getPeer();
            title = senderStr;
            // Any exception while scanning keeps whatever title was set so far.
            try {
                for (int i = 0; i < groupCacheInfoList.size(); i++) {
                    TIMGroupCacheInfo timGroupCacheInfo = groupCacheInfoList.get(i);
                    if (timGroupCacheInfo != null && groupId != null && timGroupCacheInfo.getGroupInfo().getGroupId().equals(groupId)) {
                        title = timGroupCacheInfo.getGroupInfo().getGroupName();

                    }
                }
            } catch (Exception ex) {
                // 群信息异常时保留已得到的标题
            }

        }

        String contentStr = msg.getSummary();

        Log.d(TAG, "recv msg " + contentStr);
        NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getContext());

        Intent intent = new Intent(BaseApplication.getContext(), HomeActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing HomeActivity forward instead of stacking a
        // new copy above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, 0);

        // Senders marked as system are shown under a generic label. The title is swapped too only
        // when it was the sender name, so a group name survives.
        if (senderStr.indexOf("TIM#SYSTEM") != -1) {//如果是系统推送。。就显示“收到新消息”
            if (title.equals(senderStr)) {
                title = "收到新消息";
            }
            senderStr = "收到新消息";
        }
        // Incremented before building, so the first notification after a reset shows 1, the next
        // 2, and so on.
        pushNum++;
        builder.setContentTitle(title)
                .setContentText(senderStr + ":" + contentStr)
                .setContentIntent(contentIntent)
                .setNumber(pushNum)
                .setTicker(senderStr + ":" + contentStr)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.logo_mg);
        //设置锁屏时显示消息具体内容
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification notification = builder.build();
        // Lets the notification be removed from the shade when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(pushId, notification);
        BadgeCountUtils.setBadgeCount(BaseApplication.getContext(), pushNum);

    }

    /**
     * Only clears the counter; it neither cancels the posted notification nor updates the badge.
     */
    public static void resetPushNum() {
        pushNum = 0;
    }

    /**
     * 重置消息通知
     */
    public void reset() {
        // Cancels the single notification but leaves pushNum unchanged, so counting continues
        // unless resetPushNum is also called.
        NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(pushId);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only MessageEvent updates are handled; data is cast to TIMMessage, so any other payload
        // type throws ClassCastException.
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;

            if (msg != null) {
                PushNotify(msg);
            }
        }
    }

}
