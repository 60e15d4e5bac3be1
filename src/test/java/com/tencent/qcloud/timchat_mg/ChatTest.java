/*
 * Exercises the chat screen under Robolectric against StubServer, which is shared by the class,
 * and closes open chats after each test. Messages from other accounts are injected with Im.send,
 * and the chat is opened or driven through its input panel. Results are read back from the screen
 * through Im.messages rows and from what each recipient holds through Im.held. Some tests switch
 * the acting account with TIMManager.login to change group membership between sends. The
 * forwarding tests share one path: forwardIntent has 90000005 send a text and long-presses it, and
 * the intent the chat starts feeds the forward screen and its pickers.
 */
package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat_mg.model.Conversation;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ForwardMessageActivity;
import com.tencent.qcloud.timchat_mg.ui.ForwardMessage_Friends_Activity;
import com.tencent.qcloud.timchat_mg.ui.ForwardMessage_Group_Activity;
import com.tencent.qcloud.timchat_mg.ui.SelectGroupMemberActivity;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.TemplateTitle;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The chat screen: history, live messages and read state, text and emoticons, @-mentions. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @After
    public void closeChats() {
        // Runs after every test, so rows from one test's chats are not seen by the next.
        Im.closeChats();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** The history shows oldest first, a live message joins it, leaving marks it read and the peer sees 已读. */
    @Test
    public void historyLiveMessagesAndReadState() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000002", TIMConversationType.C2C, "90000001", Im.text("第一条"));
        Im.send("90000002", TIMConversationType.C2C, "90000001", Im.text("第二条"));
        // Both messages are sent before the chat opens, so they arrive as history and must be
        // listed oldest first.
        ActivityController<ChatActivity> c = Im.open("90000002", TIMConversationType.C2C);
        List<String> rows = Im.messages(c.get());
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("第一条"));
        assertTrue(rows.get(1), rows.get(1).contains("第二条"));

        // Sent while the chat is open, the third message must be appended live as row 2.
        Im.send("90000002", TIMConversationType.C2C, "90000001", Im.text("第三条"));
        assertTrue(Im.messages(c.get()).get(2).contains("第三条"));

        // Pausing the activity marks the conversation read: the unread count must be 0 and every
        // held message must be flagged as read by the peer.
        c.pause();
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "90000002").getUnreadMessageNum());
        for (TIMMessage m : Im.held("90000002", TIMConversationType.C2C, "90000001")) assertTrue(m.isPeerReaded());
    }

    /** Typed text with an emoticon goes to the peer as text and face elements; the input empties and the server is asked to push it. */
    @Test
    public void sendTextWithEmoticon() throws Exception {
        Im.signIn("90000001", "123456");
        ChatActivity chat = Im.chat("90000003", TIMConversationType.C2C);
        ChatInput input = chat.findViewById(R.id.input_panel);
        input.editText.setText("收到");
        Editable text = input.editText.getText();
        text.append("2");
        // "收到2" gets an ImageSpan over index 2 to 3, which is the "2", and the send splits this
        // into a text element "收到" and a face element with index 2.
        text.setSpan(new ImageSpan(chat, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.btnSend.performClick();

        // A successful send empties the input.
        assertEquals("", input.editText.getText().toString());
        TIMMessage got = last(Im.held("90000003", TIMConversationType.C2C, "90000001"));
        assertEquals("收到", ((TIMTextElem) got.getElement(0)).getText());
        assertEquals(2, ((TIMFaceElem) got.getElement(1)).getIndex());
        assertTrue(Im.messages(chat).get(0).contains("收到"));
        // The push request is made asynchronously; its title shows face index 2 as [色] after the
        // text.
        assertTrue(Session.await(() -> StubServer.state().find("im_pushes", "username", "90000003") != null));
        assertEquals("收到[色]", StubServer.state().find("im_pushes", "username", "90000003").get("title").getAsString());
    }

    /** Rules: blank text is refused with the code's message; unsent text is kept as a draft and comes back. */
    @Test
    public void blankRefusedAndDraftKept() throws Exception {
        Im.signIn("90000001", "123456");
        ActivityController<ChatActivity> c = Im.open("90000003", TIMConversationType.C2C);
        ChatInput input = c.get().findViewById(R.id.input_panel);
        // Whitespace-only text counts as blank: a toast appears and the peer holds nothing.
        input.editText.setText("   ");
        input.btnSend.performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertTrue(Im.held("90000003", TIMConversationType.C2C, "90000001").isEmpty());

        input.editText.setText("还没写完");
        // Leaving through pause, stop and destroy stores the unsent text as the conversation's
        // draft, and a reopened chat puts it back in the input.
        c.pause().stop().destroy();
        assertTrue(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "90000003").hasDraft());
        ChatActivity again = Im.chat("90000003", TIMConversationType.C2C);
        assertEquals("还没写完", ((ChatInput) again.findViewById(R.id.input_panel)).editText.getText().toString());
    }

    /** "@" in a group opens the member picker; the picked member is mentioned and sees [有人@我] in the list. */
    @Test
    public void mentionAGroupMember() throws Exception {
        Im.signIn("90000001", "123456");
        String group = Im.group("Private", "学习小组", "90000002", "90000003");
        ChatActivity chat = Im.chat(group, TIMConversationType.Group);
        ChatInput input = chat.findViewById(R.id.input_panel);
        // Typing "@" in a group chat starts SelectGroupMemberActivity for result at once.
        input.editText.setText("@");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SelectGroupMemberActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectGroupMemberActivity picker = Robolectric.buildActivity(SelectGroupMemberActivity.class, pick.intent).setup().get();
        ListView members = picker.findViewById(R.id.list);
        int at = -1;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            // The last row mentioning 90000002 wins; at stays -1 if none does, and getView then
            // fails.
            if (Im.messagesOf(members, i).contains("90000002")) at = i;
        }
        members.performItemClick(members.getAdapter().getView(at, null, members), at, 0);
        ((TemplateTitle) picker.findViewById(R.id.group_mem_title)).tvMore.performClick();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The chat inserts the mention with a trailing space, so the text typed next is separated
        // from it.
        assertEquals("@90000002 ", input.editText.getText().toString());
        input.editText.append("请发言");
        input.btnSend.performClick();

        TIMMessage got = last(Im.held("90000002", TIMConversationType.Group, group));
        // A message with a mention reaches the member as a custom element, not as plain text.
        assertEquals(TIMElemType.Custom, got.getElement(0).getType());
        Im.signIn("90000002", "mg2019");
        Im.home();
        // The mentioned member's conversation row puts [有人@我] before the sender and the text.
        assertEquals("[有人@我]90000001:@90000002 请发言", Im.text(Im.row("学习小组"), R.id.last_message));
    }

    /** A long-pressed message is copied, then deleted after the confirmation, for this user only. */
    @Test
    public void copyAndDeleteAMessage() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000004", TIMConversationType.C2C, "90000001", Im.text("会议改到三点"));
        ChatActivity chat = Im.chat("90000004", TIMConversationType.C2C);
        // The message just received is the newest row, index size() - 1.
        int row = Im.messages(chat).size() - 1;
        Im.longPress(chat, row, "复制");
        assertEquals("会议改到三点", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        Im.longPress(chat, row, "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after confirming, so work posted by the deletion runs before
        // the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The deleted row was the last one, so the row count drops to its old index.
        assertEquals(row, Im.messages(chat).size());
        assertTrue(texts(Im.held("90000001", TIMConversationType.C2C, "90000004")).indexOf("会议改到三点") < 0);
        // Only this user's copy is removed; the peer's held messages still contain it.
        assertTrue(texts(Im.held("90000004", TIMConversationType.C2C, "90000001")).contains("会议改到三点"));
    }

    /** A message the group refused (the sender was removed) offers 重发; once re-invited, resending delivers it. */
    @Test
    public void resendAFailedMessage() throws Exception {
        Im.signIn("90000001", "123456");
        // TIMManager.login makes 90000002 the acting account, which creates the group and then
        // removes 90000001, so the send below is refused.
        TIMManager.getInstance().login("90000002", "sig", null);
        String group = Im.group("Private", "补发小组", "90000001", "90000003");
        TIMGroupManager.getInstance().deleteGroupMember(group, Collections.singletonList("90000001"), null);
        TIMManager.getInstance().login("90000001", "sig", null);
        ChatActivity chat = Im.chat(group, TIMConversationType.Group);
        ChatInput input = chat.findViewById(R.id.input_panel);
        input.editText.setText("请查收通知");
        input.btnSend.performClick();
        // The refused send reaches no member: 90000003 holds no text.
        assertTrue(texts(Im.held("90000003", TIMConversationType.Group, group)).isEmpty());

        TIMManager.getInstance().login("90000002", "sig", null);
        TIMGroupManager.getInstance().inviteGroupMember(group, Collections.singletonList("90000001"), null);
        TIMManager.getInstance().login("90000001", "sig", null);
        // After 90000001 is re-invited, resend is chosen from the failed row's long-press menu;
        // exactly one copy must arrive, giving "请查收通知|".
        Im.longPress(chat, Im.rowOf(chat, "请查收通知"), chat.getString(R.string.chat_resend));
        assertEquals("请查收通知|", texts(Im.held("90000003", TIMConversationType.Group, group)));
        // The resent message shows as the newest row.
        assertTrue(Im.messages(chat).get(Im.messages(chat).size() - 1).contains("请查收通知"));
    }

    /** When the group refuses a message, the messages sent before it keep their look. */
    @Test
    public void earlierMessagesKeepTheirLookWhenOneIsRefused() throws Exception {
        Im.signIn("90000001", "123456");
        TIMManager.getInstance().login("90000002", "sig", null);
        String group = Im.group("Private", "通知小组", "90000001", "90000003");
        TIMManager.getInstance().login("90000001", "sig", null);
        ChatActivity chat = Im.chat(group, TIMConversationType.Group);
        ChatInput input = chat.findViewById(R.id.input_panel);
        input.editText.setText("第一条通知");
        input.btnSend.performClick();
        TIMManager.getInstance().login("90000002", "sig", null);
        // The removal comes after the first send, so only the second send is refused.
        TIMGroupManager.getInstance().deleteGroupMember(group, Collections.singletonList("90000001"), null);
        TIMManager.getInstance().login("90000001", "sig", null);
        input.editText.setText("第二条通知");
        input.btnSend.performClick();
        // Rows stay in send order, and the first message's row must not gain the text 10009 once
        // the second is refused.
        assertTrue(Im.rowOf(chat, "第二条通知") > Im.rowOf(chat, "第一条通知"));
        assertFalse(Im.messages(chat).get(Im.rowOf(chat, "第一条通知")).contains("10009"));
    }

    /** "转发" hands the message to the forward screen; a tap on a recent conversation sends a copy there and opens that chat. */
    @Test
    public void forwardToARecentConversation() throws Exception {
        Im.signIn("90000001", "123456");
        // 90000004 sends first, so a conversation with it is in the forward screen's recent list.
        Im.send("90000004", TIMConversationType.C2C, "90000001", Im.text("好的"));
        ForwardMessageActivity fwd = forward("周五交材料");
        tapRecent(fwd, "90000004");
        // Forwarding opens the chat of the tapped conversation, named by the identify extra.
        assertEquals("90000004", shadowOf(fwd).getNextStartedActivity().getStringExtra("identify"));
        // The copy must come last, after "好的|" and anything held earlier.
        assertTrue(texts(Im.held("90000004", TIMConversationType.C2C, "90000001")).endsWith("周五交材料|"));
    }

    /** Rule: the forward screen recreated for a configuration change still forwards the message to the tapped conversation. */
    @Test
    public void forwardAfterTheScreenIsRecreated() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000004", TIMConversationType.C2C, "90000001", Im.text("好的"));
        ActivityController<ForwardMessageActivity> c = Robolectric.buildActivity(ForwardMessageActivity.class, forwardIntent("旋转后转发")).setup();
        // recreate() rebuilds the activity as a configuration change does, and the message to
        // forward must survive it.
        tapRecent(c.recreate().get(), "90000004");
        assertTrue(texts(Im.held("90000004", TIMConversationType.C2C, "90000001")).endsWith("旋转后转发|"));
    }

    /** The friend picker (by friend group) and the group picker hand their choice back; the copy reaches that friend and that group. */
    @Test
    public void forwardToAFriendAndAGroup() throws Exception {
        Im.signIn("90000001", "123456");
        // Puts 90000004 in the friend group "转发测试", the group the picker is expanded on.
        ImScreens.befriend("90000001", "90000004", "转发测试");
        String group = Im.group("Private", "材料小组", "90000002", "90000003");
        ForwardMessageActivity fwd = forward("周一开会");
        fwd.findViewById(R.id.from_friends_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(fwd).getNextStartedActivityForResult();
        ForwardMessage_Friends_Activity friends = Robolectric.buildActivity(ForwardMessage_Friends_Activity.class, pick.intent).setup().get();
        ExpandableListView byGroup = friends.findViewById(R.id.forward_friends_groupList);
        // The group's index in FriendshipInfo is taken as its position in the expandable list, and
        // child 0 is its first friend.
        int g = FriendshipInfo.getInstance().getGroups().indexOf("转发测试");
        byGroup.expandGroup(g);
        // getPackedPositionForChild and getFlatListPosition turn group g, child 0 into the flat
        // position that performItemClick needs.
        byGroup.performItemClick(null, byGroup.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0);
        shadowOf(fwd).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        assertTrue(texts(Im.held("90000004", TIMConversationType.C2C, "90000001")).endsWith("周一开会|"));

        pickGroup(forward("周一开会"), R.id.from_group_select, group);
        // The copy reaches the group exactly once, as the only text message there.
        assertEquals("周一开会|", texts(Im.held("90000003", TIMConversationType.Group, group)));
    }

    /** Rule: a meeting group whose meeting has ended is refused as a target. */
    @Test
    public void forwardToAnEndedMeetingRefused() throws Exception {
        Im.signIn("90000001", "123456");
        // A Public group reached through the meeting picker; forwarding to it must be refused.
        String meeting = Im.group("Public", "已散会", "90000002");
        pickGroup(forward("会后材料"), R.id.from_meet_select, meeting);
        assertEquals("该会议已结束，无法转发！", ShadowToast.getTextOfLatestToast());
        // No text reaches the group after the refusal.
        assertEquals("", texts(Im.held("90000002", TIMConversationType.Group, meeting)));
    }

    /** Opens the group picker behind button, taps group and hands the picker's choice (if it made one) back. */
    private static void pickGroup(ForwardMessageActivity fwd, int button, String group) throws Exception {
        fwd.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(fwd).getNextStartedActivityForResult();
        ForwardMessage_Group_Activity groups = Robolectric.buildActivity(ForwardMessage_Group_Activity.class, pick.intent).setup().get();
        ListView list = groups.findViewById(R.id.forward_group_list);
        int at = 0;
        while (!group.equals(((ProfileSummary) list.getAdapter().getItem(at)).getIdentify())) at++;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, 0);
        // Waits for either outcome, a finished picker or a refusal toast; the result is handed
        // back only when the picker finished, so a refused target gets nothing.
        Session.await(() -> groups.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (groups.isFinishing()) shadowOf(fwd).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
    }

    /** 90000005 sends text; its long-press "转发" opens the forward screen as the chat starts it. */
    private static ForwardMessageActivity forward(String text) {
        return Robolectric.buildActivity(ForwardMessageActivity.class, forwardIntent(text)).setup().get();
    }

    /** 90000005 sends text; the intent its long-press "转发" starts the forward screen with. */
    private static Intent forwardIntent(String text) {
        Im.send("90000005", TIMConversationType.C2C, "90000001", Im.text(text));
        ChatActivity chat = Im.chat("90000005", TIMConversationType.C2C);
        Im.longPress(chat, Im.rowOf(chat, text), "转发");
        // The chat starts the forward screen for result, and this is the intent the tests build
        // ForwardMessageActivity with.
        return shadowOf(chat).getNextStartedActivityForResult().intent;
    }

    /** Taps the recent conversation with identify in the forward screen's list (row 0 is the header). */
    private static void tapRecent(ForwardMessageActivity fwd, String identify) {
        ListView recent = fwd.findViewById(R.id.forward_conversation);
        // Starts at 1 because row 0 is the header, which is not a Conversation.
        int at = 1;
        while (!identify.equals(((Conversation) recent.getAdapter().getItem(at)).getIdentify())) at++;
        recent.performItemClick(recent.getAdapter().getView(at, null, recent), at, 0);
    }

    private static String texts(List<TIMMessage> list) {
        StringBuilder b = new StringBuilder();
        // Keeps only messages whose first element is text, each followed by "|": "a" then "b"
        // gives "a|b|", and no text messages give "".
        for (TIMMessage m : list) if (m.getElement(0) instanceof TIMTextElem) b.append(((TIMTextElem) m.getElement(0)).getText()).append('|');
        return b.toString();
    }

    private static TIMMessage last(List<TIMMessage> list) {
        // Throws on an empty list; callers use it only after a send that must have arrived.
        return list.get(list.size() - 1);
    }
}
