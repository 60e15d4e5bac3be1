/*
 * Robolectric tests of PublicOpinionFragment's report form and of PublicOpinionHistoryActivity.
 * openForm signs in, hosts the fragment in a bare FragmentActivity and waits until StubServer has
 * counted a new CREATE request. The form is one RecyclerView: row 0 holds the title, body and
 * add-file controls, attachment rows follow, and the last row holds the submit button. So its item
 * count is 2 plus the number of attachments. Tests pick photos by answering the picker's
 * for-result request, submit, and then check the report stored under its title together with the
 * clicks and statistics calls it causes.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.PublicOpinionFragment;
import com.lorvoria.home.view.activity.PublicOpinionHistoryActivity;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;
import server.StubServer;

/**
 * Public-opinion reports: PublicOpinionFragment (hosted here as 党员之家 hosts it) talks
 * to the reporting service of the server stand-in; PublicOpinionHistoryActivity lists the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicOpinionTest {

    /**
     * Path of the request that creates a report; its count in StubServer marks when the form has
     * asked for a new report.
     */
    private static final String CREATE = "officialmgzy/api/InsertSubmitted";

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Runs what the test's last clicks posted (ButterKnife re-enables clicks that way). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form once the reporting service has created its flow. */
    private static FragmentActivity openForm(String account, String password) throws Exception {
        Session.signIn(account, password);
        // The count taken before opening makes the wait below respond only to this form's request.
        int created = StubServer.state().count(CREATE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PublicOpinionFragment()).commitNow();
        // The result is not asserted, so a refused user, as in the last test, still gets a form
        // back.
        Session.await(() -> StubServer.state().count(CREATE) > created);
        // A further 300 ms of wall-clock time follows, because a rising count shows only that the
        // request arrived.
        long until = System.currentTimeMillis() + 300;
        Session.await(() -> System.currentTimeMillis() > until);
        return host;
    }

    private static RecyclerView form(Activity host) {
        return host.findViewById(R.id.recyclerView);
    }

    /**
     * Fills both fields of row 0; an empty body is how the test triggers the 请输入正文 check.
     */
    private static void type(Activity host, String title, String body) {
        ((EditText) Rows.row(form(host), 0).findViewById(R.id.et_title)).setText(title);
        ((EditText) Rows.row(form(host), 0).findViewById(R.id.et_content)).setText(body);
    }

    private static void submit(Activity host) {
        RecyclerView list = form(host);
        // Clicks the button in the last row, wherever attachments have pushed it.
        Rows.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_submit).performClick();
    }

    private static JsonObject report(String title) {
        // Reports are looked up by their title field, bt, so titles must be unique across the
        // tests.
        return StubServer.state().find("opinion_reports", "bt", title);
    }

    /** Swiping an attachment's row left uncovers its 删除, which drops the attachment. */
    @Test
    public void swipeLeftUncoversAnAttachmentsDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so the picture path goes on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        FragmentActivity host = openForm("90000002", "mg2019");
        Rows.row(form(host), 0).findViewById(R.id.tv_add_file).performClick();
        // Row 0 of the choice dialog is the picture choice.
        Rows.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_click).performClick();
        // Answering with one path adds one attachment row at index 1.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        RecyclerView list = form(host);
        ViewGroup row = (ViewGroup) Rows.row(list, 1);
        // The touch starts at 90% of the list's width and at the vertical centre of the attachment
        // row.
        float x = list.getWidth() * 0.9f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves step left 40 px at a time, from x − 40 to x − 240, all with the same event
        // time t.
        for (float to = x - 40; to >= x - 240; to -= 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - 240, y, 0));
        // Gives the row's settle animation 500 ms of looper time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View delete = row.findViewById(R.id.tv_delete);
        // The row has scrolled by exactly the delete view's width, so the 删除 is fully uncovered.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        // With the only attachment gone, row 1 is the submit button again.
        assertEquals("保存到PC端", Rows.text(form(host), 1));
    }

    @Test
    public void reportWithAnAttachmentIsSavedByTheReportingService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file sizes differ, 1 byte and 5 bytes, so the stored size shows which file was
        // uploaded.
        File blurred = new File(app.getCacheDir(), "blurred.jpg");
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream a = new FileOutputStream(blurred); FileOutputStream b = new FileOutputStream(photo)) {
            a.write(new byte[]{9});
            b.write(new byte[]{1, 2, 3, 4, 5});
        }
        FragmentActivity host = openForm("90000002", "mg2019");

        // "+ 添加附件" -> 图 片 -> the picker returns the chosen photo
        Rows.row(form(host), 0).findViewById(R.id.tv_add_file).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        Rows.row(choices, 0).findViewById(R.id.ll_click).performClick();
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(blurred.getPath(), photo.getPath()))));
        assertEquals("blurred.jpg|删除", Rows.text(form(host), 1));
        // the blurred one slides away
        Rows.row(form(host), 1).findViewById(R.id.tv_delete).performClick();
        // The count is 3: the input row, one attachment and the button.
        assertEquals(3, form(host).getAdapter().getItemCount());
        assertEquals("photo.jpg|删除", Rows.text(form(host), 1));
        assertEquals("保存到PC端", Rows.text(form(host), 2));

        type(host, "关于公交线路调整的建议", "建议在新建小区附近增设公交站点。");
        submit(host);
        // The wait's result is not asserted; the stored report below is what the test checks.
        Session.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = report("关于公交线路调整的建议");
        // Account 90000002 is stored as uid 1002, the report's owner.
        assertEquals("1002", State.str(saved, "coneuid"));
        assertEquals("建议在新建小区附近增设公交站点。", State.str(saved, "zw"));
        assertEquals(1, saved.getAsJsonArray("files").size());
        assertEquals("photo.jpg", saved.getAsJsonArray("files").get(0).getAsJsonObject().get("filename").getAsString());
        // Only the kept photo is uploaded, with its size of 5 bytes.
        assertEquals(5, saved.getAsJsonArray("files").get(0).getAsJsonObject().get("size").getAsInt());
        // After a successful submission the button reads 完 成.
        assertEquals("完 成", Rows.text(form(host), 2));
        // the opening and the submission are logged, and the statistics told
        Session.await(() -> StubServer.state().count("z_train.php?op=sqmySub") > 0 && clicked("xxbsSub", "1002"));
        // The xxbs click, logged when the form opened, is checked without waiting, because the
        // wait above has already passed.
        assertTrue(clicked("xxbs", "1002"));
    }

    @Test
    public void historyOpensFromTheFormsMenuAndListsTheUsersReports() throws Exception {
        FragmentActivity host = openForm("90000002", "mg2019");

        // Here the top-right action opens a popup window rather than a dialog, so the menu is
        // found through the application's latest popup.
        host.findViewById(R.id.ll_right).performClick();
        RecyclerView menu = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_menu);
        Rows.row(menu, 0).findViewById(R.id.ll_menu).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PublicOpinionHistoryActivity.class.getName(), next.getComponent().getClassName());

        PublicOpinionHistoryActivity history = Robolectric.buildActivity(PublicOpinionHistoryActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter() != null);
        // The seeded report is the last row, with its title, body and time in that order.
        String seeded = Rows.text(list, list.getAdapter().getItemCount() - 1);
        assertEquals("关于社区停车难的建议|老旧小区停车位不足，建议利用周边空地建设立体停车场。|2019-03-01 10:20:00", seeded);
    }

    @Test
    public void theFormAsksForTitleAndBodyAndSavesWithoutAttachments() throws Exception {
        FragmentActivity host = openForm("90000003", "654321");

        submit(host);
        // Title is checked before body, so an empty form reports the title first.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(host, "关于夜市噪音的反映", "");
        submit(host);
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());

        type(host, "关于夜市噪音的反映", "夜市经营至凌晨，影响周边居民休息。");
        submit(host);
        Session.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1003", State.str(report("关于夜市噪音的反映"), "coneuid"));
        // A report submitted without attachments is stored with an empty files array.
        assertEquals(0, report("关于夜市噪音的反映").getAsJsonArray("files").size());
        // the statistics call counts the saved report into the reporter's 社情民意 total
        assertTrue(Session.await(() -> "1".equals(State.str(StubServer.state().find("users", "uid", "1003"), "sqmy"))));

        // 完 成 empties the form, which offers its button again and creates a new report: a second
        // report is saved beside the first and counted
        assertEquals("完 成", Rows.text(form(host), 1));
        // Taken before pressing 完 成, so the wait below needs the new report's create request.
        int created = StubServer.state().count(CREATE);
        submit(host);
        // 完 成 leaves 2 items, the input row and the button, with no attachments.
        assertEquals(2, form(host).getAdapter().getItemCount());
        assertEquals("保存到PC端", Rows.text(form(host), 1));
        // the form holds the new report's flow once the service has answered
        List<JsonObject> reports = StubServer.state().table("opinion_reports");
        // The fragment's private slid field, read by reflection, must match the newest stored
        // report, so the form is bound to the new report.
        assertTrue(Session.await(() -> StubServer.state().count(CREATE) > created && State.str(reports.get(reports.size() - 1), "slid")
                .equals(ReflectionHelpers.getField(host.getSupportFragmentManager().getFragments().get(0), "slid"))));
        // The emptied form fails the title check again.
        submit(host);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Cleared so the dialog checked next comes from this click, not from an earlier one.
        ShadowDialog.reset();
        Rows.row(form(host), 0).findViewById(R.id.tv_add_file).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView));
        // Cleared so the awaited 提交成功 must come from the second submission.
        ShadowToast.reset();
        type(host, "关于路灯损坏的反映", "小区东门路灯损坏多日，夜间出行不便。");
        submit(host);
        assertTrue(Session.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("小区东门路灯损坏多日，夜间出行不便。", State.str(report("关于路灯损坏的反映"), "zw"));
        // The first report keeps its body, so the second submission was saved as a separate
        // report.
        assertEquals("夜市经营至凌晨，影响周边居民休息。", State.str(report("关于夜市噪音的反映"), "zw"));
        assertTrue(Session.await(() -> "2".equals(State.str(StubServer.state().find("users", "uid", "1003"), "sqmy"))));
    }

    @Test
    public void aUserWithoutTheReportingRightIsTold() throws Exception {
        // Taken before the form opens, so any report created for this user would show up as a size
        // change.
        int reports = StubServer.state().table("opinion_reports").size();
        openForm("90000001", "123456");

        // A user without the right is told so with a toast.
        assertTrue(Session.await(() -> "您无上传权限！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(reports, StubServer.state().table("opinion_reports").size());
    }

    private static boolean clicked(String op, String uid) {
        // Scans the clicks table; the first entry that matches both op and uid returns true, and
        // an empty table returns false.
        for (JsonObject click : StubServer.state().table("clicks")) {
            if (op.equals(State.str(click, "op")) && uid.equals(State.str(click, "uid"))) {
                return true;
            }
        }
        return false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
