/*
 * Drives the home screen's scan icon and the search screen under Robolectric, against a stub
 * server started once for the class and shared by its tests. scan() taps the icon, waits through
 * screen() for the capture screen's intent, and answers it with a RESULT_OK intent carrying the
 * decoded text, so each payload goes through the home activity's result handling. Each test then
 * checks which screen is started next, the extras it carries, and what rows the server state
 * gained. The search tests type or dictate a query into SearchWhereActivity and read the bound
 * rows through Rows.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.QRWebViewActivity;
import com.lorvoria.home.view.activity.QrCodeAddGroupActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.SearchListActivity;
import com.lorvoria.home.view.activity.SearchWhereActivity;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServer;

/** Scanning a QR code from the home tab and the global search by text and voice. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndSearchTest {

    /**
     * Runs once per class, so server state persists between tests and counts are compared as
     * differences from a baseline.
     */
    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Runs before every test; HomeScreens.clickable is also called again before taps that follow
     * earlier taps in the same test.
     */
    @Before
    public void clickable() throws Exception {
        HomeScreens.clickable();
    }

    /** The next screen of the given class the activity started, skipping others (permission requests). */
    static Intent screen(Activity a, Class<?> type) throws Exception {
        // A one-element array lets the lambda store the match, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Session.await(() -> {
            // Drains the queue of started intents until a match is found or the queue is empty.
            // Intents that do not match, such as a permission request ahead of the scanner, are
            // consumed and dropped, so later calls never see them.
            for (Intent i; next[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                // Implicit intents have no component and are skipped; the class is compared by its
                // fully qualified name.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            // assertTrue fails the test if await reports that no match turned up.
            return next[0] != null;
        }));
        return next[0];
    }

    /** Taps the scan icon; the scanner (a camera device) hands back the decoded text as its result. */
    private static void scan(HomeActivity main, String text) throws Exception {
        HomeScreens.clickable();
        main.findViewById(R.id.scan_img).performClick();
        Intent capture = screen(main, CaptureActivity.class);
        // Answering the exact intent the activity started routes the result to that request; the
        // decoded text goes in the "result" extra.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void scannedCodeSignsInAddsAFriendOrOpensAPage() throws Exception {
        // The sign-in row checked below expects uid 1002 for this account.
        Session.signIn("90000002", "mg2019");
        // The camera permission is granted up front, so tapping the scan icon leads on to the
        // capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        HomeActivity main = HomeTabTest.home();
        // Baseline count of clickSys log calls; the end of the test expects exactly three more,
        // one for each scan.
        int clicks = StubServer.state().count("z_log.php?op=clickSys");

        // A type 2 payload whose url is the server's meeting_sign.php with code S301 should show
        // the success toast, open QrCodeAddGroupActivity with a "data" extra, and record a sign-in
        // for meeting 301.
        scan(main, "{\"type\":2,\"url\":\"" + main.getString(R.string.server_url) + "meeting_sign.php?code=S301\"}");
        Intent group = screen(main, QrCodeAddGroupActivity.class);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(group.hasExtra("data"));
        // Using |= over all rows means any one row matching both tid and uid is enough, whatever
        // other rows the table holds.
        boolean signed = false;
        for (JsonObject in : StubServer.state().table("meeting_signins")) {
            signed |= "301".equals(State.str(in, "tid")) && "1002".equals(State.str(in, "uid"));
        }
        assertTrue(signed);

        // A type 1 payload passes its id and name straight through as extras of AddFriendActivity.
        scan(main, "{\"type\":1,\"id\":\"90000003\",\"name\":\"王芳\"}");
        Intent friend = screen(main, AddFriendActivity.class);
        assertEquals("90000003", friend.getStringExtra("id"));
        assertEquals("王芳", friend.getStringExtra("name"));

        // Text that is a plain URL rather than JSON opens QRWebViewActivity, with the URL in its
        // "result" extra.
        scan(main, "https://www.portal.example/h5/topic.html");
        assertEquals("https://www.portal.example/h5/topic.html", screen(main, QRWebViewActivity.class).getStringExtra("result"));
        // Awaited because the log calls may reach the server after the screens have opened.
        assertTrue(Session.await(() -> StubServer.state().count("z_log.php?op=clickSys") == clicks + 3));
    }

    @Test
    public void searchByTextAndByVoiceOpensEachKind() throws Exception {
        Session.signIn("90000001", "123456");
        SearchWhereActivity a = Robolectric.buildActivity(SearchWhereActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("北京");
        a.findViewById(R.id.search_bnt).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Rows.text joins the texts of a row with "|", as the expected strings show: the kind
        // label with its hit count, then the item's title and time.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7));
        assertEquals("事务管理   (1条相关搜索)|北京市委员会全体会议|2019-04-10 09:00", Rows.text(list, 3));
        // Tapping the item area of row 3 starts MeetingProgressActivity with the meeting's id.
        Rows.row(list, 3).findViewById(R.id.ll_item).performClick();
        Intent meeting = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("301", meeting.getStringExtra("id"));

        // a kind with more results lists them all in SearchListActivity
        Rows.row(list, 5).findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), more.getComponent().getClassName());
        // Building the list screen from the captured intent carries over its extras, so it loads
        // the same query's rows for that kind.
        Activity all = Robolectric.buildActivity(SearchListActivity.class, more).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        assertTrue(Session.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));

        // by voice: the recogniser's text becomes the query and is searched
        HomeScreens.clickable();
        a.findViewById(R.id.left_back).performClick();
        HomeScreens.clickable();
        a.findViewById(R.id.iv_search).performClick();
        // The voice dialog's views are reached by position: child 0 of the content root's first
        // child is the text field, and child 1 submits it.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("培训班");
        box.getChildAt(1).performClick();
        // The dictated text is copied into the same search field that the typed search uses.
        assertEquals("培训班", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        // This uses the same list as before, whose adapter is already set, so no null check is
        // needed; the four rows are for the new query.
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("事务管理   (1条相关搜索)|上海市委员会培训班|2019-05-06 09:00", Rows.text(list, 2));
    }

    @Test
    public void searchedPdfOpensInTheReaderOnceDownloaded() throws Exception {
        Session.signIn("90000001", "123456");
        // Storage permissions and a mounted external directory let the download write its file
        // without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        SearchWhereActivity a = Robolectric.buildActivity(SearchWhereActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("建会");
        a.findViewById(R.id.search_bnt).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // a historical document's time reads as the other kinds' do
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(946728000 * 1000L));
        // The time is formatted in the test JVM's default time zone. The 1000L keeps the product
        // in long arithmetic: 946728000 × 1000 = 946,728,000,000, which is far above the int limit
        // of 2,147,483,647.
        assertEquals("资料中心   (1条相关搜索)|建会历程.pdf|" + time, Rows.text(list, 0));
        Rows.row(list, 0).findViewById(R.id.ll_item).performClick();
        // A file that is not yet on disk asks for confirmation first; the positive button starts
        // the download.
        Session.dialogSaying("文件未下载，确定下载文件吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity waits without consuming, and getNextStartedActivity then takes
        // the intent once the download has finished.
        assertTrue(Session.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent open = shadowOf(a).getNextStartedActivity();
        // Comparing ComponentName objects checks both the package and the class of the reader
        // screen.
        assertEquals(new ComponentName(a, LoadPDFActivity.class), open.getComponent());
        assertEquals("建会历程.pdf", open.getStringExtra("fileName"));
    }
}
