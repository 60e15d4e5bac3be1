/*
 * Robolectric tests cover branch construction records. They fill in and share a new record from
 * BranchInformationFragment, edit a saved record in UpdataSevaBranchActivity, and open, like and
 * read a shared record from OfficeWorkActivity. They also list, open and delete a user's records
 * in BranchListActivity. Each test signs in itself and seeds or reads rows in the stub server's
 * branches and orgFiles tables. It drives screens with clicks, dialog picks and faked picker
 * results, then checks both the screen and the stored rows. One stub server is started for the
 * whole class and stopped after it.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.entity.BranchBean;
import com.lorvoria.home.view.activity.BranchDetailsActivity;
import com.lorvoria.home.view.activity.BranchListActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.SearchBranchActiivty;
import com.lorvoria.home.view.activity.UpdataSevaBranchActivity;
import com.lorvoria.home.view.fragment.BranchInformationFragment;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;
import com.utils.HomeDataUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import server.State;
import server.StubServer;

/**
 * Branch lists, detail, like and files; branch records: a new record shared with a photo; editing a saved
 * record, adding a document and sharing it; my records, opened and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchRecordTest {

    @BeforeClass
    public static void start() throws Exception {
        // Starts the stub server that all tests of the class share.
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** The user's record as BranchListActivity hands it to the edit screen. */
    private static BranchBean.ListBean mine(String uid, String id) {
        // Fetches page "1" of the user's records synchronously with blockingFirst and returns the
        // bean whose id matches; when none matches it returns null.
        for (BranchBean.ListBean bean : RetrofitHelper.getOAApi().getMyBranchData(uid, "1").blockingFirst().list) {
            if (id.equals(bean.id)) {
                return bean;
            }
        }
        return null;
    }

    /** Picks the item at index in the list dialog the tapped field opens. */
    private static void pick(android.view.View field, int index) {
        // The click must open an AlertDialog list; clickOnItem then picks the row at index as if
        // tapped.
        field.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void aNewRecordIsSharedWithAPhoto() throws Exception {
        Session.signIn("90000002", "mg2019");
        BranchInformationFragment fragment = Screens.host(new BranchInformationFragment());
        Activity host = fragment.getActivity();
        RecyclerView form = fragment.getView().findViewById(R.id.recyclerView);
        // The form starts with a content row at 0 and a footer row holding add and share at 1.
        // Each added file inserts a row before the footer, which is why share moves to row 2
        // later.
        Screens.row(form, 1).findViewById(R.id.btn_share).performClick();
        // Sharing before a year is chosen is refused with this toast.
        assertEquals("请选择年度", ShadowToast.getTextOfLatestToast());

        // Year and type each take the first entry of their lists; the first type shows as the text
        // asserted next.
        pick(Screens.row(form, 0).findViewById(R.id.tv_year), 0);
        pick(Screens.row(form, 0).findViewById(R.id.tv_type), 0);
        assertEquals("示范支部", Screens.texts(form, R.id.tv_type).get(0));
        // the branch list arrives with the reply, after the server has counted the request
        assertTrue(Session.await(() -> !ReflectionHelpers.<List<?>>getField(fragment, "groupList").isEmpty()));
        // The group field opens a dialog with its own RecyclerView; clicking ll_click in its row 0
        // picks the first group.
        Screens.row(form, 0).findViewById(R.id.tv_group).performClick();
        Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_click).performClick();
        assertEquals("北京市委员会", Screens.texts(form, R.id.tv_group).get(0));
        ((EditText) Screens.row(form, 0).findViewById(R.id.et_content)).setText("新建支部活动：助学走访。");

        // Grants every permission the photo path checks, so no permission request stops the picker
        // from starting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.row(form, 1).findViewById(R.id.tv_add).performClick();
        // The first option of the add dialog starts the photo picker, and Screens.started returns
        // that intent so receiveResult can answer it.
        Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_click).performClick();
        Intent picker = Screens.started(host);
        File photo = new File(host.getFilesDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file only has to exist on disk to be uploaded; its name is what the assertions
            // check.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Picked paths come back under SELECTED_PHOTOS, the key the form reads for photos.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("visit.jpg", Screens.texts(form, R.id.tv_name).get(1));

        // Runs the work posted while handling the picker result before the share button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.row(form, 2).findViewById(R.id.btn_share).performClick();
        // The await result is not asserted; the stored record found next by its text is what
        // proves the share.
        Session.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = StubServer.state().find("branches", "text", "新建支部活动：助学走访。");
        // A shared record is stored with state 2, while a saved one carries 1, as
        // anEditKeepsTheStoredFilesItStillLists shows.
        assertEquals("2", State.str(record, "state"));
        assertEquals("1", State.str(record, "type"));
        assertEquals("10", State.str(record, "seid"));
        assertEquals("visit.jpg", State.str(record.getAsJsonArray("files").get(0).getAsJsonObject(), "name"));
    }

    @Test
    public void aSavedRecordIsEditedWithADocumentAndShared() throws Exception {
        Session.signIn("90000002", "mg2019");
        UpdataSevaBranchActivity screen = Robolectric.buildActivity(UpdataSevaBranchActivity.class,
                new Intent().putExtra("person", mine("1002", "403"))).setup().get();
        RecyclerView form = screen.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("2019", "达标支部", "北京市第一支部"), Arrays.asList(
                Screens.texts(form, R.id.tv_year).get(0), Screens.texts(form, R.id.tv_type).get(0), Screens.texts(form, R.id.tv_group).get(0)));
        ((EditText) Screens.row(form, 0).findViewById(R.id.et_content)).setText("春季计划：开展两次主题活动。");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.row(form, 1).findViewById(R.id.tv_add).performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        RecyclerView items = choices.findViewById(R.id.recyclerView);
        // The second option (index 1) starts the document picker, which answers under
        // SELECTED_DOCS.
        Screens.row(items, 1).findViewById(R.id.ll_click).performClick();
        Intent picker = Screens.started(screen);
        File plan = new File(screen.getFilesDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            out.write("两次主题活动的安排".getBytes("UTF-8"));
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(plan.getPath()))));
        assertEquals("plan.txt", Screens.texts(form, R.id.tv_name).get(1));

        shadowOf(Looper.getMainLooper()).idle();
        Screens.row(form, 2).findViewById(R.id.btn_share).performClick();
        // The screen finishes once the share reply is handled, so the toast is checked only after
        // isFinishing turns true.
        Session.await(screen::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = StubServer.state().find("branches", "id", "403");
        assertEquals("2", State.str(record, "state"));
        assertEquals("春季计划：开展两次主题活动。", State.str(record, "text"));
        assertEquals("plan.txt", State.str(record.getAsJsonArray("files").get(0).getAsJsonObject(), "name"));
        // The shared details give the stored file's URL; downloading it with a plain OkHttp client
        // proves the uploaded bytes are the text written to plan.txt.
        BranchBean.ListBean shared = RetrofitHelper.getOAApi().shareDetails("1002", "403").blockingFirst().list.get(0);
        assertEquals("两次主题活动的安排", new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(shared.file.get(0).url).build()).execute().body().string());
    }

    @Test
    public void aCancelledSecondPickKeepsThePickedDocumentOnce() throws Exception {
        Session.signIn("90000002", "mg2019");
        UpdataSevaBranchActivity screen = Robolectric.buildActivity(UpdataSevaBranchActivity.class,
                new Intent().putExtra("person", mine("1002", "401"))).setup().get();
        RecyclerView form = screen.findViewById(R.id.recyclerView);
        // Rows before any pick. One picked document must add exactly one row, so 3 rows become 4
        // and stay 4 after the cancelled pick.
        int rows = form.getAdapter().getItemCount();
        File plan = new File(screen.getFilesDir(), "plan.txt");
        Files.write(plan.toPath(), "两次主题活动的安排".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Collections.singletonList(plan.getPath())));
        // Each round clicks add on the current last (footer) row, chooses the documents option and
        // answers the started picker. The null result is sent with RESULT_CANCELED.
        for (Intent result : new Intent[]{picked, null}) { // a document is picked; then the picker is opened again and cancelled
            Screens.row(form, form.getAdapter().getItemCount() - 1).findViewById(R.id.tv_add).performClick();
            Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).findViewById(R.id.ll_click).performClick();
            shadowOf(screen).receiveResult(Screens.started(screen), result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        assertEquals(rows + 1, form.getAdapter().getItemCount());
        // The picked name must be listed once; the cancelled round must not add it again.
        assertEquals(1, Collections.frequency(Screens.texts(form, R.id.tv_name), "plan.txt"));
    }

    @Test
    public void anEditKeepsTheStoredFilesItStillLists() throws Exception {
        Session.signIn("90000002", "mg2019");
        BranchBean.ListBean record = mine("1002", "401");
        UpdataSevaBranchActivity screen = Robolectric.buildActivity(UpdataSevaBranchActivity.class,
                new Intent().putExtra("person", record)).setup().get();
        RecyclerView form = screen.findViewById(R.id.recyclerView);
        // Record 401 arrives with one stored file, listed in row 1 before the footer.
        assertEquals("支部活动记录.txt", Screens.texts(form, R.id.tv_name).get(1));
        // Saving without changes must keep that stored file: afterwards the stored row has one
        // file and the fetched URL still points at upload id 1.
        Screens.row(form, 2).findViewById(R.id.btn_save).performClick();
        Session.await(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = StubServer.state().find("branches", "id", "401");
        // State 1 is a saved record that has not been shared.
        assertEquals("1", State.str(stored, "state"));
        assertEquals(1, stored.getAsJsonArray("files").size());
        assertTrue(mine("1002", "401").file.get(0).url.contains("upload.php?id=1"));
    }

    /** 组织工作's 支部建设 section, as the home grid opens it. */
    private static OfficeWorkActivity branches() {
        // Entry 1 of the home page data supplies the list and the group name passed to the
        // section, as the home grid would.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfficeWorkActivity.class)
                .putExtra("datas", (Serializable) HomeDataUtils.getHomePageData().get(1).listData)
                .putExtra("type", "支部建设").putExtra("title", HomeDataUtils.getHomePageData().get(1).groupName);
        return Robolectric.buildActivity(OfficeWorkActivity.class, i).setup().get();
    }

    /** A shared record of uid in organisation seid, with one text file; answers its id. */
    private static String record(String uid, String seid, String year, String type, String text, String file, String content) {
        // The file's text is stored base64-encoded in orgFiles.
        JsonObject stored = new JsonObject();
        stored.addProperty("name", file);
        stored.addProperty("data", Base64.getEncoder().encodeToString(content.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // insert gives the object its id field, so the id is read back from stored afterwards and
        // linked from the record's file entry as fid.
        StubServer.state().insert("orgFiles", "id", stored);
        JsonObject row = new JsonObject();
        // Every seeded record is shared (state 2) with the same add time and starts with an empty
        // likes array.
        for (String[] kv : new String[][]{{"uid", uid}, {"seid", seid}, {"year", year}, {"type", type}, {"state", "2"},
                {"addtime", "2019-03-01 10:00"}, {"text", text}}) {
            row.addProperty(kv[0], kv[1]);
        }
        row.add("likes", new com.google.gson.JsonArray());
        JsonObject f = new JsonObject();
        f.addProperty("fid", State.str(stored, "id"));
        f.addProperty("name", file);
        row.add("files", new com.google.gson.JsonArray());
        row.getAsJsonArray("files").add(f);
        // The id is read from the row insert returns, and callers match it against shareId and the
        // bean id.
        return State.str(StubServer.state().insert("branches", "id", row), "id");
    }

    /** The row, in any list of the screen, whose texts contain text. */
    private static View rowWith(Activity a, String text) throws Exception {
        // A one-element array lets the lambda store the found row, because locals a lambda
        // captures must be effectively final.
        View[] row = new View[1];
        assertTrue(Session.await(() -> {
            for (RecyclerView list : MeetingZonesTest.lists(a.getWindow().getDecorView())) {
                // Only lists currently shown are searched; if several rows match, the last one
                // found is kept. The wait repeats until rows have loaded.
                for (int i = 0; list.isShown() && i < list.getAdapter().getItemCount(); i++) {
                    if (Rows.text(list, i).contains(text)) row[0] = Rows.row(list, i);
                }
            }
            return row[0] != null;
        }));
        return row[0];
    }

    @Test
    public void aStandardBranchIsOpenedLikedAndItsFileRead() throws Exception {
        Session.freshFileProvider();
        Session.signIn("90000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Seeds a record by uid 1003 in organisation 20, while the viewer signs in as another user
        // whose id 1001 is what the like must store.
        String id = record("1003", "20", "2017", "2", "上海市委员会开展志愿服务。", "服务记录.txt", "三月志愿服务两次。");
        OfficeWorkActivity section = branches();
        HomeScreens.clickable();
        section.findViewById(R.id.btnFriend).performClick();
        rowWith(section, "上海市委员会").performClick();
        Intent open = Screens.started(section);
        assertEquals(id, open.getStringExtra("shareId"));
        BranchDetailsActivity detail = Robolectric.buildActivity(BranchDetailsActivity.class, open).setup().get();
        RecyclerView page = detail.findViewById(R.id.recyclerView);
        // Loading is asynchronous; the page is ready once it has five rows, with the header at 0,
        // text at 1, files at 2 and the like row at 4.
        assertTrue(Session.await(() -> page.getAdapter().getItemCount() == 5));
        assertEquals("上海市委员会", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The header shows the seeded year, the type's label and the seeded add time.
        assertEquals("年度：2017|支部类型：达标支部|发布人：王芳|发布时间：2019-03-01 10:00", Rows.text(page, 0));
        assertTrue(Rows.text(page, 1).endsWith("上海市委员会开展志愿服务。"));

        // Clicking ll_root in row 4 likes the record; the count turns 1 and the stored likes array
        // holds the signed-in user's id.
        Rows.row(page, 4).findViewById(R.id.ll_root).performClick();
        assertTrue(Session.await(() -> "1".equals(((TextView) Rows.row(page, 4).findViewById(R.id.tv_zanNum)).getText().toString())));
        assertEquals("[\"1001\"]", StubServer.state().find("branches", "id", id).getAsJsonArray("likes").toString());

        RecyclerView files = Rows.row(page, 2).findViewById(R.id.mFileRecyclerView);
        assertEquals("服务记录.txt", ((TextView) Screens.row(files, 0).findViewById(R.id.tv_title)).getText().toString());
        Screens.row(files, 0).performClick();
        // Opening the file may start more than one activity, so each poll drains started intents
        // until a chooser appears or none are left.
        Intent[] chooser = new Intent[1];
        assertTrue(Session.await(() -> {
            for (Intent i; chooser[0] == null && (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) chooser[0] = i;
            }
            return chooser[0] != null;
        }));
        // The chooser wraps the view intent in EXTRA_INTENT; reading its data URI must give back
        // the seeded file text.
        assertEquals("三月志愿服务两次。", Session.read(((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getData()));
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp") // the size the start command draws screens at
    public void myRecordsOpenAndOneIsDeleted() throws Exception {
        Session.signIn("90000002", "mg2019");
        // Two records of uid 1002, told apart by year: 2016 will stay shared and 2015 becomes a
        // saved draft.
        String shared = record("1002", "10", "2016", "1", "北京市委员会的支部记录。", "记录.txt", "记录");
        String saved = record("1002", "10", "2015", "2", "北京市委员会的草稿。", "草稿.txt", "草稿");
        // Setting state 1 on the stored row makes the list show 2015 as a saved record.
        StubServer.state().find("branches", "id", saved).addProperty("state", "1");
        OfficeWorkActivity section = branches();
        HomeScreens.clickable();
        section.findViewById(R.id.btnOfficePeople).performClick();
        // The my-records entry ll_right must be visible after btnOfficePeople is clicked.
        assertEquals(View.VISIBLE, section.findViewById(R.id.ll_right).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        section.findViewById(R.id.ll_right).performClick();
        // MeetingZonesTest.screen returns the intent the section started for BranchListActivity,
        // which is then built.
        Activity mine = Robolectric.buildActivity(BranchListActivity.class, MeetingZonesTest.screen(section, BranchListActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Waits until the list has loaded, using the 2015 row as the sign.
        rowWith(mine, "2015年");
        // A shared record offers share and delete, a saved one save and delete, each with the type
        // label and the year.
        assertEquals("[示范支部]北京市委员会|2016年|分享|删除", Rows.text(list, index(mine, "2016年")));
        assertEquals("[达标支部]北京市委员会|2015年|保存|删除", Rows.text(list, index(mine, "2015年")));

        // A saved record opens the edit screen carrying its bean; a shared one opens the details
        // carrying its id as shareId.
        rowWith(mine, "2015年").findViewById(R.id.ll_root).performClick();
        Intent edit = MeetingZonesTest.screen(mine, UpdataSevaBranchActivity.class);
        assertEquals(saved, ((BranchBean.ListBean) edit.getSerializableExtra("person")).id);
        rowWith(mine, "2016年").findViewById(R.id.ll_root).performClick();
        assertEquals(shared, MeetingZonesTest.screen(mine, BranchDetailsActivity.class).getStringExtra("shareId"));

        rowWith(mine, "2016年").findViewById(R.id.llDelete).performClick();
        // Delete must remove the row from the list and the record from the server, and leave the
        // other record listed.
        assertTrue(Session.await(() -> index(mine, "2016年") < 0));
        assertEquals(null, StubServer.state().find("branches", "id", shared));
        assertTrue(index(mine, "2015年") >= 0);

        // the search screen (nothing in the app opens it) asks for a condition first
        Activity search = Robolectric.buildActivity(SearchBranchActiivty.class, new Intent().putExtra("type", "")).setup().get();
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        // getGlobalVisibleRect is true only when part of the view is on screen, which needs the
        // window size the Config qualifier sets.
        assertTrue(search.findViewById(R.id.query_edit).getGlobalVisibleRect(new Rect()));
        assertTrue(search.findViewById(R.id.recyclerView).getGlobalVisibleRect(new Rect()));
    }

    /** The position of the first row of my records whose texts contain text, or -1. */
    private static int index(Activity mine, String text) {
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The adapter is null until the first reply is bound; in that case, or when no row
        // matches, the result is -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (Rows.text(list, i).contains(text)) return i;
        }
        return -1;
    }
}
