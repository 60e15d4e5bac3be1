/*
 * Robolectric tests of meeting registration receipts, attendance records and meeting files, run
 * against a StubServer started once per class, with sign-in and storage and phone permissions set
 * up before each test. Receipts are reached by picking a person in SelectOthersActivity; the
 * server's answer either starts AddReceiptActivity, whose form rows are built after the template
 * loads, or shows a toast. Submissions are checked both on screen, through toasts and finishing,
 * and in the server's receipts and meetings tables through receiptOf and State lookups. Later
 * steps depend on earlier ones, such as the reopened receipt showing the values stored by the
 * first submission.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.AddMeetingActivity;
import com.lorvoria.home.view.activity.AddReceiptActivity;
import com.lorvoria.home.view.activity.AttendanceRecordsActivity;
import com.lorvoria.home.view.activity.MeetingFileActivity;
import com.lorvoria.home.view.activity.SelectOthersActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.State;
import server.StubServer;

/** Registration receipts, attendance records and meeting files against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeetingReceiptTest {

    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        Session.signIn("90000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** The list of SelectOthersActivity for meeting tid once loaded. */
    private static RecyclerView people(SelectOthersActivity select) throws Exception {
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Waits for an adapter holding at least one person; the fixed 1000x2000 measure and layout
        // then make the RecyclerView create child views, which getChildAt needs and which a list
        // never laid out does not have.
        Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Taps a person in SelectOthersActivity; answers the receipt screen it opens (or null). */
    private static AddReceiptActivity pick(String tid, String name) throws Exception {
        SelectOthersActivity select = Robolectric.buildActivity(SelectOthersActivity.class,
                new Intent().putExtra("id", tid).putExtra("state", "1")).setup().get();
        RecyclerView list = people(select);
        // The toast count is taken before the tap so the wait below can tell a new toast from one
        // left by an earlier step.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every laid-out row whose name matches is clicked, so a duplicate name would be
            // tapped twice; rows beyond the 2000-pixel layout are not children and cannot be
            // matched.
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) row.performClick();
        }
        // the server's answer either opens the receipt or shows a new toast
        Session.await(() -> shadowOf(select).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(select).getNextStartedActivity();
        // getNextStartedActivity also consumes the intent; null means no screen was started, which
        // is the toast branch of the wait, and the caller then gets null.
        return next == null ? null : Robolectric.buildActivity(AddReceiptActivity.class, next).setup().get();
    }

    private static ViewGroup form(AddReceiptActivity receipt) throws Exception {
        ViewGroup root = receipt.findViewById(R.id.ll_root);
        // Form rows are added only after the template loads, so an empty ll_root means the screen
        // has not finished loading.
        Session.await(() -> root.getChildCount() > 0);
        return root;
    }

    /** The first view of the type under root showing text. */
    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        // Depth-first and pre-order: the root is tested before its children and the first match in
        // child order wins; a view of another class with the same text is passed over.
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = find(((ViewGroup) root).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }

    private static JsonObject receiptOf(String tid, String uid) {
        // Scans the receipts table in order and returns the first row whose tid and uid both
        // match, or null when none does.
        for (JsonObject rc : StubServer.state().table("receipts")) {
            if (State.str(rc, "tid").equals(tid) && State.str(rc, "uid").equals(uid)) return rc;
        }
        return null;
    }

    @Test
    public void fillReceiptForAPersonAndReopenIt() throws Exception {
        // The test addresses form rows by position, so it depends on meeting 301's template
        // ordering them as name, count, date, dropdown, travel choice, meal choices and remark at
        // positions 0 to 6.
        AddReceiptActivity receipt = pick("301", "张明");
        ViewGroup root = form(receipt);
        assertEquals("提 交", ((TextView) receipt.findViewById(R.id.bt_commit)).getText().toString());
        ((EditText) root.getChildAt(0).findViewById(R.id.et_name)).setText("张明");
        ((EditText) root.getChildAt(1).findViewById(R.id.et_numText)).setText("2");
        ((EditText) root.getChildAt(2).findViewById(R.id.et_name)).setText("2019-04-09");
        root.getChildAt(3).findViewById(R.id.ll_dropDowm).performClick();
        // The dropdown's popup is private, so reflection reads mPopupWindow; its option list is
        // laid out by hand so option 1 exists as a child, and that option later reads back as 标间.
        Field popup = AddReceiptActivity.class.getDeclaredField("mPopupWindow");
        popup.setAccessible(true);
        RecyclerView options = ((PopupWindow) popup.get(receipt)).getContentView().findViewById(R.id.rcv_menu);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.getChildAt(1).findViewById(R.id.ll_menu).performClick();
        find(root.getChildAt(4), RadioButton.class, "火车").performClick();
        find(root.getChildAt(5), CheckBox.class, "清真").performClick();
        find(root.getChildAt(5), CheckBox.class, "素食").performClick();
        ((EditText) root.getChildAt(6).findViewById(R.id.et_remark)).setText("需要停车位");
        receipt.findViewById(R.id.bt_commit).performClick();
        // Finishing is awaited before the tables are read; the stored row for meeting 301 and uid
        // 1001 must have subuid 1001, and 1001 must appear quoted in the meeting's members array.
        Session.await(() -> receipt.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = receiptOf("301", "1001");
        assertNotNull(stored);
        assertEquals("1001", State.str(stored, "subuid"));
        assertTrue(StubServer.state().find("meetings", "id", "301").getAsJsonArray("members").toString().contains("\"1001\""));

        // Picking the same person again opens the receipt in edit mode: the button reads 修 改
        // instead of 提 交 and each row is refilled from the stored receipt.
        AddReceiptActivity again = pick("301", "张明");
        ViewGroup reopened = form(again);
        assertEquals("修 改", ((TextView) again.findViewById(R.id.bt_commit)).getText().toString());
        assertEquals("张明", ((EditText) reopened.getChildAt(0).findViewById(R.id.et_name)).getText().toString());
        assertEquals("2", ((EditText) reopened.getChildAt(1).findViewById(R.id.et_numText)).getText().toString());
        assertEquals("2019-04-09", ((EditText) reopened.getChildAt(2).findViewById(R.id.et_name)).getText().toString());
        assertEquals("标间", ((TextView) reopened.getChildAt(3).findViewById(R.id.dropDown)).getText().toString());
        assertTrue(find(reopened.getChildAt(4), RadioButton.class, "火车").isChecked());
        assertTrue(find(reopened.getChildAt(5), CheckBox.class, "素食").isChecked());
        assertEquals("需要停车位", ((EditText) reopened.getChildAt(6).findViewById(R.id.et_remark)).getText().toString());
        ((EditText) reopened.getChildAt(6).findViewById(R.id.et_remark)).setText("无需停车");
        again.findViewById(R.id.bt_commit).performClick();
        Session.await(() -> again.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(receiptOf("301", "1001").toString().contains("无需停车"));
    }

    /** The sign-up form sends what was filled in for the person registered, and closes. */
    @Test
    public void signUpFormIsSent() throws Exception {
        // The signed-in user 1001 registers uid 1002 for meeting 305, and the stored receipt must
        // record 1001 as subuid, the one who submitted it.
        AddMeetingActivity form = Robolectric.buildActivity(AddMeetingActivity.class, new Intent()
                .putExtra("uid", "1002").putExtra("tid", "305").putExtra("state", "1")).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("李华");
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13800138000");
        form.findViewById(R.id.bt_commit).performClick();
        // The value returned by Session.await is asserted here, so the wait must end with its
        // condition true.
        assertTrue(Session.await(form::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = receiptOf("305", "1002");
        assertNotNull(stored);
        assertEquals("1001", State.str(stored, "subuid"));
    }

    @Test
    public void requiredFieldLeftEmptySendsNothing() throws Exception {
        // Meeting 302 has no receipt template, so the screen opened for it closes itself with the
        // add-a-template toast.
        AddReceiptActivity noTemplate = pick("302", "王芳");
        Session.await(() -> noTemplate.isFinishing());
        assertEquals("请添加回执模板", ShadowToast.getTextOfLatestToast());
        // Built directly for meeting 301 with empty uid, hzid and subuid, so the template's fields
        // load but nothing is filled in.
        AddReceiptActivity byHand = Robolectric.buildActivity(AddReceiptActivity.class, new Intent()
                .putExtra("uid", "").putExtra("tid", "301").putExtra("hzid", "").putExtra("subuid", "")).setup().get();
        form(byHand);
        // The request count is taken after form() so requests made while loading are not mistaken
        // for a submission.
        int before = StubServer.state().count("z_home.php?op=receipt");
        byHand.findViewById(R.id.bt_commit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubServer.state().count("z_home.php?op=receipt"));
    }

    @Test
    public void personRegisteredBySomeoneElseIsNotOpened() throws Exception {
        // A receipt for meeting 303 is seeded with uid and subuid 1003 and an empty values array,
        // so that person is already registered by someone other than the signed-in 1001; pick must
        // then return null and the screen toast that the user is registered.
        JsonObject other = new JsonObject();
        other.addProperty("tid", "303");
        other.addProperty("uid", "1003");
        other.addProperty("subuid", "1003");
        StubServer.state().insert("receipts", "hzid", other).add("values", new com.google.gson.JsonArray());
        assertEquals(null, pick("303", "王芳"));
        assertEquals("当前用户已报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendanceOfADay() throws Exception {
        AttendanceRecordsActivity records = Robolectric.buildActivity(AttendanceRecordsActivity.class,
                new Intent().putExtra("id", "301")).setup().get();
        records.findViewById(R.id.tv_time).performClick();
        // The date picker is the latest popup window: its child 1 holds the year, month and day
        // NumberPickers and child 0 holds the buttons, with index 1 pressed to apply; 2019, 4 and
        // 10 read back zero-padded as 2019-04-10.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup fields = (ViewGroup) picker.getChildAt(1);
        ((android.widget.NumberPicker) fields.getChildAt(0)).setValue(2019);
        ((android.widget.NumberPicker) fields.getChildAt(1)).setValue(4);
        ((android.widget.NumberPicker) fields.getChildAt(2)).setValue(10);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("2019-04-10", ((TextView) records.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView morning = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        android.support.design.widget.TabLayout tabs = records.findViewById(R.id.tabLayout);
        // The member count is read from the server rather than fixed, since other tests in this
        // class add members to meeting 301; the tab titles show check-ins over that count, one in
        // the morning and none in the afternoon for the chosen day.
        int people = StubServer.state().find("meetings", "id", "301").getAsJsonArray("members").size();
        Session.await(() -> ("上午（1/" + people + "）").equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("上午（1/" + people + "）", tabs.getTabAt(0).getText().toString());
        assertEquals("下午（0/" + people + "）", tabs.getTabAt(1).getText().toString());
        // The first fragment's list is laid out by hand so its first row exists as a child before
        // it is read.
        morning.measure(0, 0);
        morning.layout(0, 0, 1000, 2000);
        assertEquals("李华", ((TextView) morning.getChildAt(0).findViewById(R.id.tv_meettingName)).getText().toString());
    }

    @Test
    public void meetingFileDownloadedAndOpened() throws Exception {
        // Session.freshFileProvider is called and external storage reported mounted before the
        // screen is built, since the file is downloaded and opened from there.
        Session.freshFileProvider();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity files = Robolectric.buildActivity(MeetingFileActivity.class, new Intent().putExtra("meetId", "301")).setup().get();
        ExpandableListView list = files.findViewById(R.id.expList);
        Session.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("会议材料", ((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list)
                .findViewById(R.id.file_title)).getText().toString());
        // Group 0, child 1 is the .txt file; getChildView builds that row with no convertView, and
        // the click goes to this detached view.
        View txt = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        assertEquals("会议须知.txt", ((TextView) txt.findViewById(R.id.tv_title)).getText().toString());
        txt.findViewById(R.id.rl_rootview).performClick();
        // Opening is asynchronous, so the test waits for a started chooser, whose EXTRA_INTENT
        // holds the view intent whose data is read back to compare the file's content.
        Session.await(() -> shadowOf(files).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(files).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("请提前十分钟入场。", Session.read(view.getData()));
    }
}
