/*
 * Robolectric tests of friend-group management and of a friend's profile screen, run against a
 * stub server started once per class. Each test logs in, befriends users, builds activities with
 * Robolectric, and answers dialogs through name and ok. It then checks toasts and the cached
 * FriendshipInfo. When a test changes groups directly through TIMFriendshipManager, it refreshes
 * that cache first. profile waits until the phone line is filled, which the tests take as the sign
 * that the profile has loaded.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMManager;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.EditActivity;
import com.tencent.qcloud.timchat_mg.ui.ManageFriendGroupActivity;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.TemplateTitle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Friend groups and what a friend's profile offers: remark, group, blacklist, delete, chat. */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Types into the latest alert dialog's view, which must be an EditText or the cast fails, then
     * confirms the dialog.
     */
    private static void name(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        ok(d);
    }

    /** Confirms a dialog (its button handler runs on the looper). */
    private static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued handler, so toasts and list updates exist before the assertions
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ProfileActivity profile(String id) throws Exception {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("identify", id)).setup().get();
        // Profile data arrives asynchronously, so the test polls until the phone field is
        // non-empty before returning the activity.
        assertTrue(Session.await(() -> !((LineControllerView) p.findViewById(R.id.person_phone)).getContent().isEmpty()));
        return p;
    }

    @Test
    public void friendGroupsAreAddedRenamedAndDeleted() throws Exception {
        String me = ImScreens.login("90000001", "123456");
        ImScreens.befriend(me, "90000003", null);
        ManageFriendGroupActivity manage = Robolectric.buildActivity(ManageFriendGroupActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.manage_group_list);
        ((TemplateTitle) manage.findViewById(R.id.manage_group_title)).tvMore.performClick();
        // An empty name is rejected with a toast; the dialog is then filled again with a valid
        // name.
        name("");
        assertEquals("分组名称不能为空", ShadowToast.getTextOfLatestToast());
        name("支部");
        assertEquals("添加分组成功", ShadowToast.getTextOfLatestToast());
        // Adding the group raises the adapter's count from three to four.
        assertEquals(4, list.getAdapter().getCount());
        // Moving the friend through the SDK bypasses the cache, so refresh is needed before
        // reading profiles.
        TIMFriendshipManager.getInstance().changeFriendGroup("90000003", "支部", null);
        FriendshipInfo.getInstance().refresh();

        // Row 3 is the new group; renaming it to the default group's name must fail with "分组已存在".
        manage.updateDialog(3);
        name("我的好友");
        assertEquals("分组已存在", ShadowToast.getTextOfLatestToast());
        name("支部委员");
        assertEquals("修改分组名称成功", ShadowToast.getTextOfLatestToast());
        // After the rename, the cached group list holds an empty-named entry and the renamed
        // group, and the friend follows the new name.
        assertEquals("[, 支部委员]", FriendshipInfo.getInstance().getGroups().toString());
        assertEquals("支部委员", FriendshipInfo.getInstance().getProfile("90000003").getGroupName());

        // Deleting asks for confirmation first; once confirmed, the friend falls back to the
        // default group 我的好友 and the count drops back to three.
        manage.deleteGroup(3);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("删除分组成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("我的好友", FriendshipInfo.getInstance().getProfile("90000003").getGroupName());
    }

    /** The default group's grey delete button deletes nothing, also on a row that showed a custom group before. */
    @Test
    public void defaultGroupRowDeletesNothing() throws Exception {
        ImScreens.login("90000002", "mg2019");
        TIMFriendshipManager.getInstance().createFriendGroup("宣传", null);
        ManageFriendGroupActivity manage = Robolectric.buildActivity(ManageFriendGroupActivity.class).setup().get();
        ListView list = manage.findViewById(R.id.manage_group_list);
        // the list hands the row it drew 宣传 in back for the default group
        View row = list.getAdapter().getView(1, list.getAdapter().getView(3, null, list), list);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.findViewById(R.id.delete_group).performClick();
        // The same latest dialog means the click opened no new dialog.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void profileSetsRemarkAndGroupAndOpensChat() throws Exception {
        String me = ImScreens.login("90000002", "mg2019");
        ImScreens.befriend(me, "90000003", null);
        TIMFriendshipManager.getInstance().createFriendGroup("市委", null);
        FriendshipInfo.getInstance().refresh();
        ProfileActivity p = profile("90000003");
        assertEquals("中央委员会", ImScreens.text(p.getWindow().getDecorView(), R.id.organization_detail));

        p.findViewById(R.id.remark).performClick();
        EditActivity edit = ImScreens.next(p, EditActivity.class);
        ((EditText) edit.findViewById(R.id.editContent)).setText("王主委");
        ((TemplateTitle) edit.findViewById(R.id.edit_title)).tvMore.performClick();
        assertTrue(edit.isFinishing());
        assertEquals("王主委", FriendshipInfo.getInstance().getProfile("90000003").getRemark());

        tap(p.getWindow().getDecorView(), R.id.group);
        // Item 1 of the group picker is expected to be 市委; the change shows on the profile line
        // and in the cache after the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改好友分组成功", ShadowToast.getTextOfLatestToast());
        assertEquals("市委", ((LineControllerView) p.findViewById(R.id.group)).getContent());
        assertEquals("市委", FriendshipInfo.getInstance().getProfile("90000003").getGroupName());

        tap(p.getWindow().getDecorView(), R.id.btnChat);
        Intent chat = shadowOf(p).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
    }

    @Test
    public void blacklistedFriendCanNoLongerWrite() throws Exception {
        String me = ImScreens.login("90000003", "654321");
        ImScreens.befriend(me, "90000004", null);
        ProfileActivity p = profile("90000004");
        ((LineControllerView) p.findViewById(R.id.blackList)).setSwitch(true);
        assertTrue(p.isFinishing());
        assertFalse(FriendshipInfo.getInstance().isFriend("90000004"));
        // The test then logs in as the blacklisted user and writes back to the first user.
        ImScreens.imLogin("90000004", "sig");
        TIMMessage m = new TIMMessage();
        TIMTextElem t = new TIMTextElem();
        t.setText("在吗");
        m.addElement(t);
        // A one-element array lets the anonymous callback record the error code; it is read right
        // after sendMessage, so the test counts on the callback having already run.
        final int[] err = {0};
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, me).sendMessage(m, new com.tencent.TIMValueCallBack<TIMMessage>() {
            public void onError(int c, String d) {
                err[0] = c;
            }

            public void onSuccess(TIMMessage x) {
            }
        });
        assertTrue(err[0] != 0);
    }

    @Test
    public void deletedFriendLeavesTheList() throws Exception {
        String me = ImScreens.login("90000001", "123456");
        ImScreens.befriend(me, "90000004", null);
        ProfileActivity p = profile("90000004");
        // Delete asks for confirmation; once confirmed, the profile shows the success toast,
        // finishes, and the user is no longer a friend.
        tap(p.getWindow().getDecorView(), R.id.btnDel);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(p.getString(R.string.profile_del_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        assertFalse(FriendshipInfo.getInstance().isFriend("90000004"));
    }
}
