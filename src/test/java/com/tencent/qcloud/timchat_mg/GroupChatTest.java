/*
 * Opens ChatActivity and GroupMeetingActivity directly through Robolectric to check what the chat
 * screens do inside groups. The checks cover disabled input while a member is silenced, where the
 * title's details button leads, and a group meeting from creation through member sign-in, export
 * and ending. Groups are made with GroupsTest.group under whoever is logged in, so each test first
 * logs in as the owner and then switches user to act as a member. Effects on the server are
 * checked through StubServer.state(), by request counts and by stored rows.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.GroupProfileActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupMeetingActivity;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.TemplateTitle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Inside a chat: the muted state in a group, meetings held in a group, details from the title. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static ChatActivity chat(String peer, TIMConversationType type) {
        // The peer or group id goes under identify and the conversation type under type; setup()
        // takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("identify", peer).putExtra("type", type)).setup().get();
    }

    private static Intent titleTap(ChatActivity chat) {
        ((TemplateTitle) chat.findViewById(R.id.chat_title)).moreImgView.performClick();
        // The next started activity is taken off the queue and returned, or null if the tap
        // started none.
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void aSilencedMemberCannotWriteUntilItIsLifted() throws Exception {
        ImScreens.login("90000003", "654321");
        String group = GroupsTest.group("Public", "静默测试", "90000001");
        // The owner, 90000003, silences 90000001 for 600 seconds; the null callback means no
        // answer is checked here.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(group, "90000001", 600, null);
        ImScreens.login("90000001", "123456");
        ChatActivity chat = chat(group, TIMConversationType.Group);
        ChatInput input = chat.findViewById(R.id.input_panel);
        // The disabled input is waited for, not checked at once, so the chat can pick up the
        // member's state after it opens.
        assertTrue(Session.await(() -> !input.editText.isEnabled()));
        assertEquals("您已被禁言", input.editText.getHint().toString());

        ImScreens.imLogin("90000003", "sig");
        // A silence length of 0 lifts the silence.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(group, "90000001", 0, null);
        ImScreens.imLogin("90000001", "sig");
        // The chat opened earlier stays open across both user switches and must re-enable its
        // input without being rebuilt.
        assertTrue(Session.await(() -> input.editText.isEnabled()));
    }

    @Test
    public void titleOpensGroupOrPersonDetails() throws Exception {
        String me = ImScreens.login("90000002", "mg2019");
        String group = GroupsTest.group("Private", "标题测试", "90000003");
        // A group conversation's title opens the group's profile.
        assertEquals(GroupProfileActivity.class.getName(), titleTap(chat(group, TIMConversationType.Group)).getComponent().getClassName());

        Intent stranger = titleTap(chat("90000003", TIMConversationType.C2C));
        // A one-to-one chat with someone who is not yet a friend opens the add-friend screen, and
        // the id goes under the extra id, not identify.
        assertEquals(AddFriendActivity.class.getName(), stranger.getComponent().getClassName());
        assertEquals("90000003", stranger.getStringExtra("id"));

        ImScreens.befriend(me, "90000003", null);
        // Once the two are friends, the same title opens ProfileActivity instead.
        Intent friend = titleTap(chat("90000003", TIMConversationType.C2C));
        assertEquals(ProfileActivity.class.getName(), friend.getComponent().getClassName());
    }

    @Test
    public void meetingIsHeldEndedAndExported() throws Exception {
        ImScreens.login("90000001", "123456");
        String group = GroupsTest.group("Public", "会中会", "90000003");
        GroupMeetingActivity meetings = Robolectric.buildActivity(GroupMeetingActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        View root = meetings.getWindow().getDecorView();
        assertTrue(Session.await(() -> StubServer.state().count("im_jsonp.php?mod=getMeetingsList") > 0));
        // a group without a running meeting offers to start one
        assertTrue(Session.await(() -> meetings.findViewById(R.id.listView_group_meeting_content).getVisibility() == View.GONE));
        // With no meeting running, the list is hidden and the create button is shown.
        assertEquals(View.VISIBLE, meetings.findViewById(R.id.btn_group_meeting_create).getVisibility());
        tap(root, R.id.btn_group_meeting_create);
        ((EditText) meetings.findViewById(R.id.input_meeting_name)).setText("季度例会");
        ((EditText) meetings.findViewById(R.id.input_metting_content)).setText("讨论季度工作");
        // The email field is filled from the server, so waiting for that fill first means the
        // address typed next replaces it and is not overwritten afterwards.
        assertTrue(Session.await(() -> "zhangming@example.org".equals(((EditText) meetings.findViewById(R.id.input_meeting_email)).getText().toString())));
        ((EditText) meetings.findViewById(R.id.input_meeting_email)).setText("wf@example.org");
        ((TemplateTitle) meetings.findViewById(R.id.group_meeting_title)).tvMore.performClick();
        // The title's right-hand text submits the form; String.valueOf turns a missing toast into
        // the text null, so the wait keeps polling instead of throwing.
        assertTrue(Session.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("创建会议成功")));
        JsonObject held = StubServer.state().find("im_meetings", "groupid", group);
        assertEquals("季度例会", held.get("title").getAsString());
        // Status 0 is the value of the meeting that the list later shows as in progress.
        assertEquals("0", held.get("status").getAsString());

        // a member entering the chat is signed in
        ImScreens.login("90000003", "654321");
        chat(group, TIMConversationType.Group);
        // Opening the group chat as member 90000003 must write a sign-in row, stored with uid
        // 1003.
        assertTrue(Session.await(() -> StubServer.state().find("im_meeting_signins", "uid", "1003") != null));

        ImScreens.login("90000001", "123456");
        // A fresh screen as the owner loads the list again, which must now hold the one running
        // meeting.
        GroupMeetingActivity again = Robolectric.buildActivity(GroupMeetingActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        ListView list = again.findViewById(R.id.listView_group_meeting_content);
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // getView is called on the adapter directly, so the row exists whether or not the list has
        // been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("【进行中】", ((TextView) row.findViewById(R.id.meet_state)).getText().toString());
        // Export and end are buttons inside the row, and each answers with a toast.
        row.findViewById(R.id.textView_dc).performClick();
        assertTrue(Session.await(() -> "成功导出到邮箱！".equals(ShadowToast.getTextOfLatestToast())));
        row.findViewById(R.id.textView_end).performClick();
        assertTrue(Session.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("结束会议成功")));
        // Ending a meeting moves its status from 0 to 1 and fills in endtime.
        assertEquals("1", StubServer.state().find("im_meetings", "groupid", group).get("status").getAsString());
        assertFalse(StubServer.state().find("im_meetings", "groupid", group).get("endtime").getAsString().isEmpty());
    }

    @Test
    public void anEmojiOverTheNameLimitIsLeftOutWhole() throws Exception {
        ImScreens.login("90000001", "123456");
        GroupMeetingActivity meetings = Robolectric.buildActivity(GroupMeetingActivity.class,
                new Intent().putExtra("groupId", GroupsTest.group("Public", "表情", "90000003"))).setup().get();
        StringBuilder name = new StringBuilder();
        // This builds 74 characters of name, and then an emoji written as a surrogate pair of two
        // chars is added, 76 chars in all.
        for (int i = 0; i < 74; i++) name.append("会");
        EditText field = meetings.findViewById(R.id.input_meeting_name);
        field.setText(name + "\uD83D\uDE00");
        // The field must keep exactly the 74 chars, so neither half of the pair survives.
        assertEquals(name.toString(), field.getText().toString());
    }
}
