/*
 * Robolectric tests of the home screen's conversation list and its header dots, run against a stub
 * server started once per class. Each test signs in, injects IM messages or stub-server rows
 * through the Im helper, opens the home screen, and then reads rows, toasts, started intents,
 * notifications or broadcasts. The find and swipeDelete helpers locate a conversation by identify
 * in the list fragment's conversationList. Everywhere, a conversationList index plus one gives the
 * ListView position, so the list has one row ahead of the conversations. push calls the JPush
 * receiver directly, and the background tests fake the process importance so the app counts as
 * backgrounded.
 */
package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.NoticeAnnouncementActivity;
import com.obsalor.MyReceiver;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.timchat_mg.utils.PushUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The conversation list in the main screen's 党员之家 tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** A message from another user shows as that user's row with its text and one unread. */
    @Test
    public void recentConversationsShowLastMessageAndUnread() throws Exception {
        Im.signIn("90000001", "123456");
        // The message goes from 90000002 to the signed-in user, so the row is keyed by the sender
        // and shows one unread.
        Im.send("90000002", TIMConversationType.C2C, "90000001", Im.text("明天开会"));
        HomeActivity home = Im.home();
        View row = Im.row("90000002");
        assertNotNull(row);
        assertEquals("明天开会", Im.text(row, R.id.last_message));
        assertEquals("1", Im.text(row, R.id.unread_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_num).getVisibility());
        // on a phone's screen the list has the room to show that row
        View root = home.getWindow().getDecorView();
        // An exact 720×1280 measure and layout gives the list a real size, so
        // getLastVisiblePosition reflects how many rows actually fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ListView lv = Im.list().getView().findViewById(R.id.list);
        // Passes when the sender's list position (index plus one) is at or before the last visible
        // position.
        assertTrue(lv.getLastVisiblePosition() >= Im.list().conversationList.indexOf(find("90000002")) + 1);
    }

    /** A big file's row shows the file's name, not the message's data. */
    @Test
    public void bigFileShowsItsName() throws Exception {
        Im.signIn("90000001", "123456");
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // The custom element carries JSON with type big_file; the list is expected to show "[文件]"
        // followed by the name field, not the raw bytes.
        e.setData("{\"name\":\"agenda.pdf\",\"type\":\"big_file\",\"url\":\"http://127.0.0.1:18080/im_file.php?id=1\"}".getBytes("UTF-8"));
        m.addElement(e);
        Im.send("90000005", TIMConversationType.C2C, "90000001", m);
        Im.home();
        assertEquals("[文件]agenda.pdf", Im.text(Im.row("90000005"), R.id.last_message));
    }

    /** A tap on a row opens that conversation's chat. */
    @Test
    public void tapOpensTheChat() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000003", TIMConversationType.C2C, "90000001", Im.text("请看材料"));
        HomeActivity home = Im.home();
        ListView lv = Im.list().getView().findViewById(R.id.list);
        int position = Im.list().conversationList.indexOf(find("90000003")) + 1;
        // A fresh view from the adapter at that position is handed to the click, so the list's
        // item listener receives the same position as a real tap.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("90000003", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
    }

    /** Deleting a chat drops it from the list and from IM; a group is deleted only when no meeting runs in it. */
    @Test
    public void deleteChatAndGroupWithMeetingCheck() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000004", TIMConversationType.C2C, "90000001", Im.text("再见"));
        // The returned group id is used as the conversation identify both for sending and for
        // find.
        String group = Im.group("Public", "季度例会", "90000004");
        Im.send("90000004", TIMConversationType.Group, group, Im.text("会议开始"));
        Im.home();
        swipeDelete("90000004");
        assertNull(find("90000004"));
        // Deleting a C2C chat runs no meeting check and also removes the conversation from the IM
        // SDK's list.
        assertFalse(TIMManager.getInstance().getConversionList().contains(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "90000004")));

        JsonObject meeting = new JsonObject();
        meeting.addProperty("groupid", group);
        meeting.addProperty("status", "0");
        // A meeting row for the group with status "0" counts as a running meeting, which must
        // block the delete.
        StubServer.state().insert("im_meetings", "id", meeting);
        swipeDelete(group);
        // The meeting check replies asynchronously, so the test polls for the toast and then
        // confirms the row is still listed.
        assertTrue(Session.await(() -> "会议正在进行，无法删除！".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(find(group));

        // The same inserted object is given status "1", after which the delete is expected to go
        // through.
        meeting.addProperty("status", "1");
        swipeDelete(group);
        assertTrue(Session.await(() -> find(group) == null));
    }

    /** Swiping a chat's row left uncovers its delete button, which deletes the chat. */
    @Test
    public void swipeLeftUncoversDelete() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000005", TIMConversationType.C2C, "90000001", Im.text("收到"));
        Im.home();
        ListView lv = Im.list().getView().findViewById(R.id.list);
        int i = 0;
        while (!"90000005".equals(Im.list().conversationList.get(i).getIdentify())) i++;
        // Scrolls the row into view, and idling the looper lets the list lay out its children.
        lv.setSelection(i + 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The child index is the position minus the first visible position, because the ListView
        // only holds visible rows.
        ViewGroup row = (ViewGroup) lv.getChildAt(i + 1 - lv.getFirstVisiblePosition());
        // The touch starts at 90% of the width, at the vertical middle of the row's visible part.
        float x = lv.getWidth() * 0.9f, y = row.getTop() + Math.min(row.getHeight(), lv.getHeight()) / 2f;
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of 40 px each (x-40 through x-240) drag the row 240 px left.
        for (float to = x - 40; to >= x - 240; to -= 40) lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 240, y, 0));
        // Half a second of looper time lets the row finish settling after the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The row counts as fully open when its scroll equals the width of its second child, the
        // hidden button area.
        assertEquals(row.getChildAt(1).getWidth(), row.getScrollX());
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertNull(find("90000005"));
    }

    /** The header dots follow the server (unread messages, unlisted notices), a push lights one, opening notices clears it. */
    @Test
    public void noticeAndSystemDots() throws Exception {
        Im.signIn("90000001", "123456");
        // Marks every stub message whose uid is 1001 as read, so the first poll should leave the
        // system dot off while the notice dot shows.
        for (JsonObject m : StubServer.state().table("messages")) {
            if ("1001".equals(m.get("uid").getAsString())) m.addProperty("read", "1");
        }
        HomeActivity home = Im.home();
        View system = Im.list().getView().getRootView().findViewById(R.id.system_unread_num);
        View notice = Im.list().getView().getRootView().findViewById(R.id.notification_unread_num);
        assertTrue(Session.await(() -> system.getVisibility() == View.INVISIBLE && notice.getVisibility() == View.VISIBLE));

        // every poll answered (the tab's and the list's resume each send one), so none lands after the push
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
        assertTrue(Session.await(() -> client.dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A push of type "1" is expected to light the system dot.
        push("1");
        assertTrue(Session.await(() -> system.getVisibility() == View.VISIBLE));

        ((View) notice.getParent()).findViewById(R.id.notificationMessage).performClick();
        assertEquals(NoticeAnnouncementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, notice.getVisibility());
    }

    /** With the app in the background a message posts a notification (group name as title) and sets the badge. */
    @Test
    public void backgroundMessageNotifiesAndBadges() throws Exception {
        Im.signIn("90000002", "mg2019");
        // as in a fresh process: PushUtil subscribes once, and an earlier test class's logout (MessageEvent.clear) dropped it
        MessageEvent.getInstance().addObserver(PushUtil.getInstance());
        // Resets the push counter so that this single message yields a badge count of 1.
        PushUtil.resetPushNum();
        String group = Im.group("Private", "支部讨论", "90000003");
        // A process entry with the app's package name at background importance makes the app look
        // backgrounded, which is what posts a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Clears earlier broadcasts so that the first broadcast read below is this message's
        // badge.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        Im.send("90000003", TIMConversationType.Group, group, Im.text("周五交材料"));
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // For a group message, the title is the group name and the text is "sender:text".
        assertEquals("支部讨论", shadowOf(n).getContentTitle().toString());
        assertEquals("90000003:周五交材料", shadowOf(n).getContentText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(1, badge.getIntExtra("badge_count", -1));
    }

    /** A system push in the background is titled with the generic label, not the system sender's id. */
    @Test
    public void backgroundSystemPushShowsTheGenericTitle() throws Exception {
        Im.signIn("90000002", "mg2019");
        MessageEvent.getInstance().addObserver(PushUtil.getInstance());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        Im.send("@TIM#SYSTEM", TIMConversationType.C2C, "90000002", Im.text("系统维护通知"));
        PushUtil.groupCacheInfoList = null; // as in a fresh process: the group list is loaded once, at the first push
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // A sender of @TIM#SYSTEM gets the generic "收到新消息" label as title and as text prefix, not
        // its id.
        assertEquals("收到新消息", shadowOf(n).getContentTitle().toString());
        assertEquals("收到新消息:系统维护通知", shadowOf(n).getContentText().toString());
    }

    /**
     * Returns the listed conversation whose identify matches, or null; tests use the null result
     * to check that a delete took effect.
     */
    private static com.tencent.qcloud.timchat_mg.model.Conversation find(String identify) {
        for (com.tencent.qcloud.timchat_mg.model.Conversation c : Im.list().conversationList) {
            if (identify.equals(c.getIdentify())) return c;
        }
        return null;
    }

    /** Swipes open the row of the conversation with identify and taps its delete button. */
    private static void swipeDelete(String identify) {
        ListView lv = Im.list().getView().findViewById(R.id.list);
        int i = 0;
        while (!identify.equals(Im.list().conversationList.get(i).getIdentify())) i++;
        // Builds a fresh row for position index plus one from the adapter and clicks the first
        // child of its second child directly, with no touch events; the loop above throws if
        // identify is not listed.
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(i + 1, null, lv);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    /** A JPush notification of the given type reaching the app's receiver. */
    private static void push(String type) {
        // The intent mimics JPush's notification-received broadcast, with its extra set to JSON
        // {"type": type}; it is handed straight to onReceive rather than broadcast.
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "系统消息");
        i.putExtra(JPushInterface.EXTRA_ALERT, "您有新的消息");
        i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\"}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), i);
    }
}
