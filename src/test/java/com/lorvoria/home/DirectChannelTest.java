/*
 * Drives the direct-channel form fragment, its history list and one message's detail screen
 * against a stub server that the class starts once before all tests and stops after them. Each
 * test signs in first, so none depends on another's session. The main test fills the form,
 * attaches a photo through the picker's result and sends. It then finds the stored row in the
 * server's ztc table and follows that row's id into the history and detail screens. The other
 * tests cover the permission round trip before the picker opens, a detail screen that includes an
 * answer, and field checks that must send nothing.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.file_picker.FilePickerActivity;
import com.lorvoria.home.view.activity.ThroughDetailsActivity;
import com.lorvoria.home.view.activity.ThroughListActivity;
import com.lorvoria.home.view.fragment.ThroughTrainFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.State;
import server.StubServer;

/** Direct channel: the 直通车 form, its history and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class DirectChannelTest {

    /**
     * All tests share one server and its tables, so assertions look rows up by content, or compare
     * request counts with a value read at the start of the test.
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
     * Types content, name and phone into the form list's first row, where all three fields sit,
     * and returns the list so callers can reach the photo and send rows. A second call rewrites
     * all three values in the same row.
     */
    private static RecyclerView fill(ThroughTrainFragment form, String text, String name, String phone) {
        RecyclerView list = form.getView().findViewById(R.id.recyclerView);
        View fields = Screens.row(list, 0);
        ((EditText) fields.findViewById(R.id.et_content)).setText(text);
        ((EditText) fields.findViewById(R.id.et_name)).setText(name);
        ((EditText) fields.findViewById(R.id.et_phone)).setText(phone);
        return list;
    }

    @Test
    public void aMessageWithAPhotoIsSentAndShownInTheHistoryAndItsDetail() throws Exception {
        Session.signIn("90000001", "123456");
        ThroughTrainFragment form = Screens.host(new ThroughTrainFragment());
        Activity host = form.getActivity();
        RecyclerView list = fill(form, "小区路灯损坏，请尽快维修。", "张明", "13800001001");

        // Granting both permissions up front makes the add tap open the picker directly instead of
        // raising a request; the next test covers the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.row(list, 1).findViewById(R.id.tv_add).performClick();
        Intent picker = Screens.started(host);
        // Only the file's path travels back to the form, as a one-element list under the
        // SELECTED_PHOTOS extra.
        File photo = new File(host.getFilesDir(), "lamp.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The result is matched to the picker intent that was started, so the form receives the
        // path; the attached file then appears as the second tv_name text in the list.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("lamp.jpg", Screens.texts(list, R.id.tv_name).get(1));

        // Here the send button is in row 2, while in the field-check test, with no photo attached,
        // it is in row 1.
        Screens.row(list, 2).findViewById(R.id.btn_share).performClick();
        assertEquals(ThroughListActivity.class.getName(), Screens.started(host).getComponent().getClassName());
        JsonObject sent = null;
        // Rows are matched by content because the table is shared; if several match, the last one
        // is kept.
        for (JsonObject row : StubServer.state().table("ztc")) {
            if ("小区路灯损坏，请尽快维修。".equals(State.str(row, "content"))) {
                sent = row;
            }
        }
        assertEquals("13800001001", State.str(sent, "mobile"));
        // One attached photo gives exactly one entry in the stored row's files array.
        assertEquals(1, sent.getAsJsonArray("files").size());

        // The history screen is built fresh rather than from the intent started above; the newest
        // message is expected as its first row.
        ThroughListActivity history = Robolectric.buildActivity(ThroughListActivity.class).setup().get();
        RecyclerView rows = Screens.rows(history.findViewById(R.id.recyclerView), 2);
        assertEquals("小区路灯损坏，请尽快维修。", Screens.texts(rows, R.id.tv_title).get(0));
        Screens.row(rows, 0).performClick();
        Intent open = Screens.started(history);
        // Tapping a history row passes the message's server id as the "id" extra, which the detail
        // screen below is built from.
        assertEquals(State.str(sent, "id"), open.getStringExtra("id"));

        ThroughDetailsActivity detail = Robolectric.buildActivity(ThroughDetailsActivity.class, open).setup().get();
        RecyclerView entries = Screens.rows(detail.findViewById(R.id.recyclerView), 1);
        assertEquals("小区路灯损坏，请尽快维修。", Screens.texts(entries, R.id.tv_info).get(0));
        // A message without an answer shows one entry, and its ll_images holds one child for the
        // single attached file.
        assertEquals(1, ((android.view.ViewGroup) Screens.row(entries, 0).findViewById(R.id.ll_images)).getChildCount());
    }

    @Test
    public void addingAPhotoAsksForTheCameraAndOpensThePickerOnceAllowed() throws Exception {
        Session.signIn("90000001", "123456");
        ThroughTrainFragment form = Screens.host(new ThroughTrainFragment());
        Activity host = form.getActivity();
        RecyclerView list = form.getView().findViewById(R.id.recyclerView);
        // With both permissions denied, the add tap must ask for them, camera first and storage
        // second, instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.row(list, 1).findViewById(R.id.tv_add).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // the user allows both; the system answers the host activity, which hands the answer to the fragment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is recorded in the shadow application before the answer is delivered, so any
        // later permission check agrees with it; only then does the picker open.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(FilePickerActivity.class.getName(), Screens.started(host).getComponent().getClassName());
    }

    @Test
    public void aMessageWithItsAnswerShowsBoth() throws Exception {
        Session.signIn("90000001", "123456");
        // Message 801 is expected to be seeded on the server with an answer. The answer is the
        // second entry, titled with the replier's name followed by 回复.
        ThroughDetailsActivity detail = Robolectric.buildActivity(ThroughDetailsActivity.class,
                new Intent().putExtra("id", "801")).setup().get();
        RecyclerView entries = Screens.rows(detail.findViewById(R.id.recyclerView), 2);
        assertEquals("已转交相关部门办理。", Screens.texts(entries, R.id.tv_info).get(1));
        assertEquals("王芳 回复", Screens.texts(entries, R.id.tv_title).get(1));
    }

    @Test
    public void theFormChecksItsFieldsBeforeSending() throws Exception {
        Session.signIn("90000001", "123456");
        // Submit requests are counted before and after; an equal count shows that neither rejected
        // form reached the server, whatever earlier tests sent.
        int sent = StubServer.state().count("z_new.php?mod=yijian");
        ThroughTrainFragment form = Screens.host(new ThroughTrainFragment());
        // Empty content is rejected first, even though name and phone are valid.
        RecyclerView list = fill(form, "", "张明", "13800001001");
        Screens.row(list, 1).findViewById(R.id.btn_share).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The content now passes, but the seven-digit phone fails the format check.
        fill(form, "建议", "张明", "1380000");
        Screens.row(list, 1).findViewById(R.id.btn_share).performClick();
        assertEquals("电话号码格式不对", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubServer.state().count("z_new.php?mod=yijian"));
    }
}
