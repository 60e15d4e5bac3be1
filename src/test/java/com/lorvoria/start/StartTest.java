/*
 * Drives the app from its launcher under Robolectric against StubServer. Without a saved session
 * the splash asks for a login. With one, saved by savedSession, it logs into IM and opens
 * HomeActivity, which JPush notifications and the logout flow then act on. autoLogin sets the
 * shared home controller that closeHome closes after each test. started drains the app's queue of
 * started intents, so openPushWithExtras returns just the screens that follow a tap. The server
 * runs once per class, and permissions are granted before each test.
 */
package com.lorvoria.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.lorvoria.R;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.home.view.activity.CommentActivity;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.NewsCenterActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.login.view.LoginActivity;
import com.lorvoria.login.view.SplashActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.TIMManager;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The start, opening push notifications and logging out, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application under test, taken afresh in allowPermissions before each test; it holds the
     * preferences, receives the broadcasts and queues the started intents that the tests read.
     */
    private Application app;
    /**
     * Controller built by autoLogin; it stays null in tests that never reach the main screen,
     * which closeHome checks for.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Runs once per class: Session.startServer re-enables ButterKnife clicks and clears the IM
     * users and groups, then starts StubServer, which every login and page load below talks to.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Grants these runtime permissions before each test, so the screens find them already held.
     */
    @Before
    public void allowPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /** Closes the main screen, so that its loads still under way draw nothing once the test is over. */
    @After
    public void closeHome() {
        if (home != null) home.close();
    }

    /** The state a login on an earlier start left: the session and the IM account's sign-in. */
    private void savedSession() throws Exception {
        // Logs in through LoginPresenter against the stub server and writes the session keys the
        // way a real login leaves them.
        Session.signIn("90000001", "123456");
        SharedPreferencesUtils.setParam(app, "isFirst", false);
        // Prepares the IM sign-in layer first, then records the account as signed in there; that
        // lets the splash log into IM without a login screen.
        TlsBusiness.init(app);
        TLSService.getInstance().setLoggedIn("90000001");
    }

    /**
     * The intent a launcher sends, resolved from the package; each call builds a new one, so
     * extras added in one test do not reach another.
     */
    private Intent launch() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstStartAsksForALogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        // The splash starts LoginActivity for a result, so the test reads the intent together with
        // its request code and checks both.
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(100, next.requestCode);
    }

    @Test
    public void savedSessionLogsInAndOpensTheMainScreen() throws Exception {
        savedSession();
        // Counts the home loads served before this start, so the wait below passes only on a load
        // this start makes; with a count of 3 it waits for 4 or more.
        int homeLoads = StubServer.state().count("z_home.php?op=home");
        HomeActivity home = autoLogin(launch());
        assertEquals("90000001", TIMManager.getInstance().getLoginUser());
        // Home data arrives asynchronously, so the looper runs until the server has served one
        // more load, within Session.await's 10 s limit.
        assertTrue(Session.await(() -> StubServer.state().count("z_home.php?op=home") > homeLoads));
        assertEquals(R.id.navigation_home, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
    }

    /** The splash with a saved session: IM login, then the main screen it starts. */
    private HomeActivity autoLogin(Intent launch) {
        // setup takes the splash through create, start and resume, where it logs into IM and
        // starts the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // HomeActivity is built from the splash's own intent, so a notify bundle the splash
        // forwards reaches it; the controller is kept in the field for closeHome.
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return home.get();
    }

    /** Intents started since the last call, oldest first. */
    private List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // Each getNextStartedActivity call removes the most recent intent still queued, so
        // inserting at index 0 yields start order. The loop empties the queue, so the next call
        // sees only later starts; with nothing started the list is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.add(0, i);
        }
        return out;
    }

    private static Intent last(List<Intent> intents) {
        // The screen started last, the one the user lands on; an empty list throws
        // IndexOutOfBoundsException.
        return intents.get(intents.size() - 1);
    }

    /** JPush delivers a notification; MyReceiver posts it; the user taps it. */
    private List<Intent> openPush(int id, String type, String txt) throws Exception {
        // Builds the extras JSON by concatenation, with the alert set to the type: openPush(3,
        // "discuss", "41") sends {"type":"discuss","txt":"41"}. txt goes in unescaped, so it must
        // contain no quote or backslash.
        return openPushWithExtras(id, type, "{\"type\":\"" + type + "\",\"txt\":\"" + txt + "\"}");
    }

    private List<Intent> openPushWithExtras(int id, String alert, String extras) throws Exception {
        Bundle b = new Bundle();
        b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        b.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "民革");
        b.putString(JPushInterface.EXTRA_ALERT, alert);
        b.putString(JPushInterface.EXTRA_EXTRA, extras);
        // The broadcast carries the package name as its category, plus the id, title, alert and
        // extras under JPush's keys, the shape the app's receiver reads.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName()).putExtras(b));
        // Idling delivers the broadcast and runs the receiver, which posts the notification under
        // the given id.
        shadowOf(Looper.getMainLooper()).idle();
        // Posting again under the same id replaces the earlier notification, so the loop that
        // reuses id 5 still reads the newest one.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // Drains intents started before the tap, whether by the receiver or an earlier push, so
        // the returned list starts at the tap.
        started();
        // Sending the content intent does what a tap on the notification does.
        n.contentIntent.send();
        // Runs the work the tap posted to the main looper before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return started();
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        savedSession();
        autoLogin(launch());
        List<Intent> s = openPush(1, "1", "");
        assertEquals(HomeActivity.class.getName(), last(s).getComponent().getClassName());
        // Type "1" returns to the main screen and carries the push's fields in a notify bundle.
        assertEquals("1", last(s).getBundleExtra("notify").getString("type"));

        // The text holds two comma-separated fields; the first becomes the article id aid.
        s = openPush(2, "article_tzgg", "12,7");
        assertEquals(OfficeWorkActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("公告栏", last(s).getStringExtra("type"));
        assertEquals("12", last(s).getStringExtra("aid"));

        s = openPush(3, "discuss", "41");
        assertEquals(CommentListActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("41", last(s).getStringExtra("id"));

        s = openPush(4, "shfw_discuss", "52");
        assertEquals(CommentActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("52", last(s).getStringExtra("shfw_id"));

        // These three types all open the news center; each one reuses notification id 5.
        for (String type : new String[]{"train", "meeting", "sqmy_cn"}) {
            s = openPush(5, type, "");
            assertEquals(NewsCenterActivity.class.getName(), last(s).getComponent().getClassName());
        }

        // For type article the second field chooses the screen: 5 opens OfficeWorkActivity with
        // its type string, and 21 below opens NewsCenterActivity with catid "21".
        s = openPush(6, "article", "63,5");
        assertEquals(OfficeWorkActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("议政大厅", last(s).getStringExtra("type"));
        assertEquals("63", last(s).getStringExtra("aid"));
        s = openPush(7, "article", "64,21");
        assertEquals(NewsCenterActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("21", last(s).getStringExtra("catid"));

        // new_msg passes its whole text as news_id.
        s = openPush(8, "new_msg", "75");
        assertEquals(NewsCenterActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("75", last(s).getStringExtra("news_id"));

        s = openPush(9, "dyxxtb", "");
        assertEquals(OfficeWorkActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("党员信息填报", last(s).getStringExtra("type"));
    }

    /** A notice whose text holds only the article id opens the notice board at that article. */
    @Test
    public void aNoticeWithoutItsCategoryOpensTheNoticeBoard() throws Exception {
        savedSession();
        autoLogin(launch());
        // With no comma, the whole text "12" is taken as aid.
        List<Intent> s = openPush(2, "article_tzgg", "12");
        assertEquals(OfficeWorkActivity.class.getName(), last(s).getComponent().getClassName());
        assertEquals("12", last(s).getStringExtra("aid"));
    }

    /** A notification with empty extras opens the app from its start screen. */
    @Test
    public void aNotificationWithEmptyExtrasOpensTheApp() throws Exception {
        // No session is saved here, and extras of {} carry no type, so the tap opens the launcher
        // screen.
        List<Intent> s = openPushWithExtras(10, "会议通知", "{}");
        assertEquals(SplashActivity.class.getName(), last(s).getComponent().getClassName());
    }

    @Test
    public void aPushOpenedBeforeTheIMLoginReachesItsScreenThroughTheStart() throws Exception {
        savedSession();
        // The bundle a push leaves in the launch intent when it is tapped before the IM login
        // ends; goto and id name the target, here the comment list of item 88.
        Bundle notify = new Bundle();
        notify.putString("goto", "circle");
        notify.putString("id", "88");
        notify.putString("setNoPush", "setNoPush");
        HomeActivity home = autoLogin(launch().putExtra("notify", notify));
        // The splash forwards the bundle, so the main screen is the one that opens the target.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
        // The main screen also selects navigation_house rather than navigation_home.
        assertEquals(R.id.navigation_house, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void logOutLandsOnTheSplash() throws Exception {
        savedSession();
        HomeActivity home = autoLogin(launch());
        // the user waits for the dashboard before logging out
        RecyclerView grid = home.findViewById(R.id.mRecyclerView);
        assertTrue(Session.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1));
        // The mine tab holds the exit button; idling lets its page attach before the click.
        home.findViewById(R.id.navigation_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.exit_con).performClick();
        // The exit asks for confirmation, and the dialog can show only after posted work runs,
        // hence the wait.
        assertTrue(Session.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming starts the splash and finishes the main screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The uid is cleared while the account id is kept.
        assertEquals("", SharedPreferencesUtils.getParam(app, "uid", ""));
        assertEquals("90000001", SharedPreferencesUtils.getParam(app, "id", ""));
        assertTrue(TIMManager.getInstance().getLoginUser() == null || TIMManager.getInstance().getLoginUser().isEmpty());
        // The server drops the token t from the account's user record, uid 1001.
        assertEquals(null, StubServer.state().find("users", "uid", "1001").get("t"));
        // A fresh launch after logout starts LoginActivity again.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
