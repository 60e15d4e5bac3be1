/*
 * Exercises the social-information report form, hosted on its own through Screens.host, and the
 * history screens that list and show sent reports, against a stub server both tests share. The
 * first test fills in and submits the form, reads the newest social_reports row from server state,
 * then opens that report from SocialHistoryActivity into SocialHistoryDetailActivity using the
 * intent the history screen started. The second test checks that a missing title, then missing
 * content, each stop the submission with a toast and send no sub_sf request, and that this
 * account's history shows the empty image.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.SocialHistoryActivity;
import com.lorvoria.home.view.activity.SocialHistoryDetailActivity;
import com.lorvoria.home.view.fragment.PresentationFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServer;

/** Social-information report and its history: 社服信息报送 and 信息记录. */
@RunWith(RobolectricTestRunner.class)
public class SocialReportTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Test
    public void aReportIsSentAndOpensFromTheHistory() throws Exception {
        Session.signIn("90000001", "123456");
        PresentationFragment form = Screens.host(new PresentationFragment());
        EditText name = form.getView().findViewById(R.id.et_name);
        // Waits until the form has loaded the signed-in user's name before filling in the other
        // fields.
        Session.await(() -> "张明".equals(name.getText().toString()));
        ((EditText) form.getView().findViewById(R.id.et_title)).setText("社区停车难问题");
        ((EditText) form.getView().findViewById(R.id.et_content)).setText("老旧小区车位不足，建议错时共享。");
        form.getView().findViewById(R.id.btn_submit).performClick();
        Session.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last row of the table is taken as the report just sent; uid 1001 belongs to this
        // account.
        JsonObject last = StubServer.state().table("social_reports").get(StubServer.state().table("social_reports").size() - 1);
        assertEquals("社区停车难问题", State.str(last, "title"));
        assertEquals("1001", State.str(last, "uid"));

        SocialHistoryActivity history = Robolectric.buildActivity(SocialHistoryActivity.class).setup().get();
        // Waits for two history rows, with the new report expected first.
        RecyclerView rows = Screens.rows(history.findViewById(R.id.recyclerView), 2);
        assertEquals("社区停车难问题", Screens.texts(rows, R.id.tv_title).get(0));
        Screens.row(rows, 0).performClick();
        // Screens.started waits for the intent, and building the detail screen from it carries
        // over the extras that identify the report.
        Intent open = Screens.started(history);
        SocialHistoryDetailActivity detail = Robolectric.buildActivity(SocialHistoryDetailActivity.class, open).setup().get();
        assertEquals("老旧小区车位不足，建议错时共享。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aReportNeedsTitleAndText() throws Exception {
        Session.signIn("90000003", "654321");
        // Baseline count of submit requests, because server state carries over from the other
        // test.
        int sent = StubServer.state().count("z_new.php?op=sub_sf");
        PresentationFragment form = Screens.host(new PresentationFragment());
        form.getView().findViewById(R.id.btn_submit).performClick();
        // Asserted right after the click, without waiting, so the title check happens before any
        // request is sent.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.et_title)).setText("标题");
        form.getView().findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The unchanged count shows that neither blocked click reached the server.
        assertEquals(sent, StubServer.state().count("z_new.php?op=sub_sf"));
        SocialHistoryActivity history = Robolectric.buildActivity(SocialHistoryActivity.class).setup().get();
        Session.await(() -> history.findViewById(R.id.iv_empty).getVisibility() == android.view.View.VISIBLE);
        // isShown also requires every ancestor to be visible, which getVisibility alone does not
        // check.
        assertTrue(history.findViewById(R.id.iv_empty).isShown());
    }
}
