/*
 * Robolectric tests of PartyMembersHouseFragment for two accounts with different server-side
 * roles. Opening the fragment asks the server for the role, and the tests wait until the fragment
 * stores role and publicState in SharedPreferences. Taps go through tap(), which idles the main
 * looper before and after each click. The tests then switch sub-tabs and check what the top-right
 * ll_right action does on each: a dialog, starting an activity for a result, or being hidden. The
 * public-opinion tab shows a toast or opens its history, depending on the publicState permission.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.circle.view.EditCircleActivity;
import com.lorvoria.circle.view.MyCircleListActivity;
import com.lorvoria.home.view.activity.PublicOpinionHistoryActivity;
import com.lorvoria.home.view.fragment.PartyMembersHouseFragment;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The 党员之家 tab: its sub-tabs, the role and public-opinion permission from the server, the top-right action per sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class PartyMembersHouseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A tap, one frame after the last (ButterKnife drops a second click within the same frame). */
    private static void tap(View tab, int id) {
        // Runs the previous click's posted work first, so this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(id).performClick();
        // Runs this click's posted work, so assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PartyMembersHouseFragment open(FragmentActivity host) throws Exception {
        // Counts earlier calls to the role endpoint, so the wait below needs a call made after
        // this fragment opened.
        int roles = StubServer.state().count("login_jsonp.php?op=isAdministrator");
        PartyMembersHouseFragment tab = new PartyMembersHouseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The wait is asserted, so the test fails if the fragment never asks for the role.
        assertTrue(Session.await(() -> StubServer.state().count("login_jsonp.php?op=isAdministrator") > roles));
        return tab;
    }

    /** A role given on the server counts; 组织圈 offers posting and my posts; 社情民意 is refused without the permission. */
    @Test
    public void subTabsFollowTheRoleFromTheServer() throws Exception {
        Session.signIn("90000001", "123456");
        // The role is changed on the server before the fragment opens, so the value stored locally
        // must come from the server.
        StubServer.state().find("users", "uid", "1001").addProperty("role", "2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View tab = open(host).getView();
        assertTrue(Session.await(() -> "2".equals(SharedPreferencesUtils.getParam(host, "role", ""))));
        assertEquals("党员之家", ((TextView) tab.findViewById(R.id.title)).getText().toString());

        tap(tab, R.id.ll_right);
        // For role 2, the 通讯 action's dialog includes open_meeting; in the next test, role 1 gets
        // a dialog without it.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_meeting));

        tap(tab, R.id.groupCircle);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.img_contact).getVisibility());
        // tv_read appears only after a load, so it is awaited.
        assertTrue(Session.await(() -> tab.findViewById(R.id.tv_read).getVisibility() == View.VISIBLE));
        tap(tab, R.id.ll_right);
        ShadowActivity.IntentForResult post = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(EditCircleActivity.class.getName(), post.intent.getComponent().getClassName());
        // Counts list loads before the editor returns, so the wait after it proves that returning
        // triggers a reload.
        int loads = StubServer.state().count("mg_post.php?mod=zuzhiquan_list");
        // Result code 1 with no data is enough to make the list reload.
        shadowOf(host).receiveResult(post.intent, 1, null);
        assertTrue(Session.await(() -> StubServer.state().count("mg_post.php?mod=zuzhiquan_list") > loads));
        tap(tab, R.id.img_contact);
        assertEquals(MyCircleListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tap(tab, R.id.tv_fengc);
        // The 风采 sub-tab has no top-right action.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_right).getVisibility());

        tap(tab, R.id.tv_public);
        // Account 90000001 has no reporting permission, so the public-opinion tab refuses with a
        // toast.
        assertTrue(Session.await(() -> "您没有社情民意报送权限".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A member who may report public opinion opens that tab and its history; an ordinary member's 通讯 action is the short one. */
    @Test
    public void reporterOpensPublicOpinionAndItsHistory() throws Exception {
        Session.signIn("90000003", "654321");
        StubServer.state().find("users", "uid", "1003").addProperty("role", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View tab = open(host).getView();
        // Both values are saved after the server answers, so the test waits for both before
        // tapping.
        assertTrue(Session.await(() -> "1".equals(SharedPreferencesUtils.getParam(host, "publicState", ""))
                && "1".equals(SharedPreferencesUtils.getParam(host, "role", ""))));

        tap(tab, R.id.ll_right);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_meeting));
        tap(tab, R.id.groupCircle);
        // For role 1, 组织圈 has no top-right action, unlike role 2 above.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_right).getVisibility());

        tap(tab, R.id.tv_public);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_right).getVisibility());
        tap(tab, R.id.ll_right);
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.rcv_menu);
        // The result is not asserted, and the first menu row is read right after.
        Session.await(() -> items.getChildCount() > 0);
        assertEquals("历史记录", ((TextView) items.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        items.getChildAt(0).findViewById(R.id.ll_menu).performClick();
        // The first menu item, 历史记录, opens the history screen.
        assertEquals(PublicOpinionHistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
