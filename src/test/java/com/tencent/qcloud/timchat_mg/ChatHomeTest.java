/*
 * Drives the chat home screen under Robolectric against StubServer, which is started once for the
 * class and shared by both tests. One test logs in as two accounts in turn. It checks that the
 * home fragment, nested inside the contacts fragment, switches between its conversation tab and
 * its meeting-group tab. It also checks that the title bar's more menu offers open_meeting for the
 * first account but not for the second. The other test walks the meeting creation form through its
 * two validation toasts, hands back a chosen member, and checks the chat intent, the group type
 * and the meeting row the server stored.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;
import com.tencent.qcloud.timchat_mg.ui.ConversationFragment;
import com.tencent.qcloud.timchat_mg.ui.CreateGroupActivity_Meet;
import com.tencent.qcloud.timchat_mg.ui.TIMHomeFragment;
import com.tencent.qcloud.timchat_mg.ui.customview.GroupListFragment;
import com.tencent.qcloud.ui.TemplateTitle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/** The chat home's tabs and "+" menus and creating a meeting group from them. */
@RunWith(RobolectricTestRunner.class)
public class ChatHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so whatever one test writes to the server's tables, such as
        // the group the first test creates, is still there for the other.
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void tabsShowConversationsAndMeetingsAndTheMenuFollowsTheRole() throws Exception {
        ImScreens.login("90000002", "mg2019");
        // The public group is created before the meeting tab is opened, so its name can be found
        // in that tab's list.
        GroupsTest.group("Public", "主页会议");
        ContactMainFragment contacts = ImScreens.contacts();
        TIMHomeFragment home = ImScreens.child(contacts, TIMHomeFragment.class);
        // The conversation tab is the one shown before any tab button is tapped.
        assertTrue(ImScreens.child(home, ConversationFragment.class).isVisible());
        tap(home.getView(), R.id.btnPublicGroup);
        GroupListFragment meetings = ImScreens.child(home, GroupListFragment.class);
        assertTrue(meetings.isVisible());
        android.widget.ListView list = meetings.getView().findViewById(R.id.list);
        boolean listed = false;
        // The flag is OR-ed over every row, so the group may sit at any position; an empty adapter
        // leaves it false and the assert fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed |= "主页会议".equals(((com.tencent.qcloud.timchat_mg.model.ProfileSummary) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(listed);
        ((TemplateTitle) ImScreens.own(home.getView(), R.id.contact_antionbar)).moreImgView.performClick();
        // The more icon opens a Dialog, and getLatestDialog returns the one just shown, so
        // open_meeting is looked up inside that menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu.findViewById(R.id.open_meeting));
        tap(home.getView(), R.id.btnConVersation);
        assertTrue(ImScreens.child(home, ConversationFragment.class).isVisible());

        // Logging in as a second account and opening the same menu must now show no open_meeting
        // entry, which is the role-dependent case the test name refers to.
        ImScreens.login("90000001", "123456");
        TIMHomeFragment memberHome = ImScreens.child(ImScreens.contacts(), TIMHomeFragment.class);
        ((TemplateTitle) ImScreens.own(memberHome.getView(), R.id.contact_antionbar)).moreImgView.performClick();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_meeting));
    }

    @Test
    public void meetingGroupIsCreatedWithItsMeeting() throws Exception {
        ImScreens.login("90000001", "123456");
        ContactMainFragment contacts = ImScreens.contacts();
        // The menu dialog is opened directly through showContactDialog, and its content view is
        // then searched for open_meeting.
        contacts.showContactDialog(contacts.getView());
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.open_meeting);
        CreateGroupActivity_Meet create = ImScreens.next(contacts.getActivity(), CreateGroupActivity_Meet.class);
        View root = create.getWindow().getDecorView();
        tap(root, R.id.btn_add_group_member);
        // With every field empty, the press stops at the empty meeting name before the email is
        // looked at.
        assertEquals("会议名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.input_group_name)).setText("支部大会");
        ((EditText) create.findViewById(R.id.input_group_js)).setText("年度总结");
        ((EditText) create.findViewById(R.id.input_meeting_email)).setText("not-an-email");
        // Name and description are now filled, so this press reaches the email check, which must
        // reject not-an-email with its own toast.
        tap(root, R.id.btn_add_group_member);
        assertEquals("请输入格式正确的邮箱地址！", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.input_meeting_email)).setText("zm@example.org");
        tap(root, R.id.btn_add_group_member);
        // A valid form starts a member chooser for result; the test answers it with a "select"
        // list holding one account.
        Intent choose = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList("90000002"))));
        // Creation finishes asynchronously, so the test waits for a toast starting with the
        // success text; String.valueOf turns a null toast into "null", so startsWith never throws.
        assertTrue(Session.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("创建会议成功")));
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened on the new group's identify extra, which is also the key the
        // im_meetings row is looked up by.
        String group = chat.getStringExtra("identify");
        assertEquals("Public", GroupInfo.getInstance().getGroupType(group));
        JsonObject meeting = StubServer.state().find("im_meetings", "groupid", group);
        assertEquals("支部大会", meeting.get("title").getAsString());
        assertEquals("zm@example.org", meeting.get("email").getAsString());
    }
}
