/*
 * Robolectric tests drive MoreInfoFillingActivity through its eight pages against the stub server:
 * notes, basic info, education, work, resume, awards, family and social relations. The server and
 * the signed-in account outlive a single opening of the form. A test seeds a server form with
 * seedForm, a local draft under "infoFillingBean" and the "More_Info" flag, and the flag decides
 * whether the notes page comes first. It then opens the activity and moves with the next
 * (text_xyb) and previous (text_syb) buttons or the side menu. Assertions read page fields,
 * toasts, and the "fillings" table and request counts on the server.
 */
package com.lorvoria.more_info_filling;

import static com.lorvoria.more_info_filling.FormTesting.ID_CARD;
import static com.lorvoria.more_info_filling.FormTesting.choose;
import static com.lorvoria.more_info_filling.FormTesting.click;
import static com.lorvoria.more_info_filling.FormTesting.enter;
import static com.lorvoria.more_info_filling.FormTesting.fillBase;
import static com.lorvoria.more_info_filling.FormTesting.open;
import static com.lorvoria.more_info_filling.FormTesting.page;
import static com.lorvoria.more_info_filling.FormTesting.pickDate;
import static com.lorvoria.more_info_filling.FormTesting.rows;
import static com.lorvoria.more_info_filling.FormTesting.seedForm;
import static com.lorvoria.more_info_filling.FormTesting.text;
import static com.lorvoria.more_info_filling.FormTesting.toast;
import static com.lorvoria.more_info_filling.FormTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.DateUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;
import server.StubServer;

/** The personal-information form as MoreInfoFillingActivity. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /**
     * Path of the save/submit request; comparing its count before and after an action shows
     * whether anything was sent.
     */
    private static final String ADD_FILL = "z_train.php?op=addFill";

    /**
     * The stub server is started once for the whole class; each test only resets its data.
     */
    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Runs before each test, so every test starts with an empty "fillings" table and a fresh
     * sign-in.
     */
    @Before
    public void signIn() throws Exception {
        // Without this, a form stored by an earlier test would be found again by uid 1001.
        StubServer.state().table("fillings").clear();
        // The tests expect this account to act as uid 1001, the uid seedForm and the drafts use.
        Session.signIn("90000001", "123456");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int shown(MoreInfoFillingActivity a, int id) {
        // Returns View.VISIBLE or View.GONE for activity-level views such as the bottom bar and
        // the submit button.
        return a.findViewById(id).getVisibility();
    }

    /** The server's form fills every page; a local draft of the same user wins for basic info. */
    @Test
    public void loadsTheFormWithTheDraftsBasicInfo() throws Exception {
        JsonObject form = seedForm();
        // Education, part-time posts and resume are added on top of the complete basic info, so
        // every page has something to show.
        form.addProperty("qrz_zy", "北京大学医学部 临床医学");
        form.addProperty("qrz_rxsj", DateUtils.date2TimeStamp("2010-09-01", "yyyy-MM-dd"));
        // Posts are stored as one string with "|" after each entry; the trailing separator must
        // not produce an empty row (see the two-row check below).
        form.addProperty("rdrz", "市政协委员|医学会理事|");
        JsonObject resume = new JsonObject();
        resume.addProperty("stime", "2015-08-01");
        resume.addProperty("etime", "2019-12-31");
        resume.addProperty("dwmc", "北京协和医院 主治医师");
        form.add("resume", new JsonArray());
        form.getAsJsonArray("resume").add(resume);
        // The draft belongs to the signed-in uid 1001, so its realname replaces the server's "张明".
        // Its empty nationality must not blank the server's "汉族". "More_Info" is unset, so the
        // notes page opens first.
        SharedPreferencesUtils.setParam(app(), "infoFillingBean", "{\"uid\":\"1001\",\"realname\":\"张明华\",\"nationality\":\"\"}");

        MoreInfoFillingActivity a = open();
        assertEquals("党员信息填报", ((android.widget.TextView) a.findViewById(R.id.title)).getText().toString());
        // The notes page's button leads to basic info.
        click(page(a), R.id.textView_btn);
        assertEquals("张明华", text(page(a), R.id.editNickname));
        assertEquals("汉族", text(page(a), R.id.editMinZu));
        assertEquals("男", text(page(a), R.id.person_sex));
        // The server's seconds timestamp for 1949-12-31 is shown again as yyyy-MM-dd.
        assertEquals("1949-12-31", text(page(a), R.id.person_borth));
        click(a, R.id.text_xyb);
        assertEquals("北京大学医学部 临床医学", text(page(a), R.id.editText_allday_school));
        assertEquals("2010-09-01", text(page(a), R.id.join_allday_school_date));
        click(a, R.id.text_xyb);
        assertEquals("[市政协委员, 医学会理事]", rows(page(a), R.id.add_jz_linear).toString());
        click(a, R.id.text_xyb);
        // rows joins title and detail with " / "; here the title is "stime 至 etime" and the detail
        // is the unit.
        assertEquals("[2015-08-01 至 2019-12-31 / 北京协和医院 主治医师]", rows(page(a), R.id.add_resume_linear).toString());
    }

    /** A draft saved by another account is ignored. */
    @Test
    public void anotherUsersDraftIsIgnored() throws Exception {
        seedForm();
        // With "More_Info" false the form opens straight on basic info.
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        SharedPreferencesUtils.setParam(app(), "infoFillingBean", "{\"uid\":\"1002\",\"realname\":\"李华\"}");
        // The draft's uid 1002 does not match, so the server's realname is shown.
        assertEquals("张明", text(page(open()), R.id.editNickname));
    }

    /** The notes page shows first, without the bottom bar; its button opens basic info and is not shown again. */
    @Test
    public void notesPageThenBasicInfo() throws Exception {
        MoreInfoFillingActivity a = open();
        // "More_Info" is unset, so the notes page comes first and the bottom bar is hidden.
        assertTrue(text(page(a), R.id.textView_content).startsWith("注意事项"));
        assertEquals(View.GONE, shown(a, R.id.linear_bottom));
        click(page(a), R.id.textView_btn);
        assertNotNull(page(a).findViewById(R.id.editNickname));
        assertEquals(View.VISIBLE, shown(a, R.id.linear_bottom));
        // The button writes "More_Info" = false; the default true passed here shows that the key
        // now exists.
        assertEquals(false, SharedPreferencesUtils.getParam(app(), "More_Info", true));
        click(a, R.id.text_syb);
        assertNotNull(page(a).findViewById(R.id.textView_content));

        // A second opening starts on basic info, and the previous button is hidden there.
        MoreInfoFillingActivity again = open();
        assertNotNull(page(again).findViewById(R.id.editNickname));
        assertEquals(View.GONE, shown(again, R.id.text_syb));
    }

    /** Basic info: Chinese-only names of at most 15 bytes, sex and birth date pickers, all fields required, the ID card checked. */
    @Test
    public void basicInfoChecks() throws Exception {
        // No seedForm, so basic info starts empty.
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        View p = page(a);
        type(p, R.id.editNickname, "Tom");
        // Latin letters are rejected outright, leaving the field empty.
        assertEquals("", text(p, R.id.editNickname));
        type(p, R.id.editNickname, "张明华李四王五");
        // Seven characters are cut to five; five characters of three bytes each make the 15-byte
        // limit.
        assertEquals("张明华李四", text(p, R.id.editNickname));
        assertEquals("已达到最大的输入长度", toast());
        click(a, R.id.text_xyb);
        assertEquals("基本信息为必填项，请填写完整后才能进入下一步", toast());

        // The number differs from ID_CARD only in its last character, so its check digit fails.
        // Sex and birth date come from their pickers.
        fillBase(p, "张明", "110105194912310021");
        assertEquals("男", text(p, R.id.person_sex));
        assertEquals("1949-12-31", text(p, R.id.person_borth));
        click(a, R.id.text_xyb);
        assertEquals("身份证号码有误，请重新输入", toast());
        // The failed check keeps the same page object: no navigation happened.
        assertTrue(page(a) == p);
        type(p, R.id.ediPersontCar, ID_CARD);
        click(a, R.id.text_xyb);
        assertNotNull(page(a).findViewById(R.id.editText_allday_school));
    }

    /** Education dates keep their order; 学历 and 学位 come from their pickers. */
    @Test
    public void educationDatesInOrder() throws Exception {
        // The server form already holds complete basic info, so one next click passes the gate to
        // education.
        seedForm();
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        click(a, R.id.text_xyb);
        View p = page(a);
        click(p, R.id.join_allday_school_date);
        pickDate("2010-09-01");
        click(p, R.id.end_allday_school_date);
        // An end date before the start is refused.
        pickDate("2009-07-01");
        assertEquals("全日制教育毕业时间不能小于入学时间", toast());
        click(p, R.id.end_allday_school_date);
        pickDate("2010-09-01");
        // An end date equal to the start is refused too, and the field is left empty.
        assertEquals("全日制教育毕业时间不能等于入学时间", toast());
        assertEquals("", text(p, R.id.end_allday_school_date));
        click(p, R.id.end_allday_school_date);
        pickDate("2015-07-01");
        assertEquals("2015-07-01", text(p, R.id.end_allday_school_date));
        click(p, R.id.education_allday);
        choose("大学本科");
        click(p, R.id.degree_allday);
        choose("学士");
        // The on-job pair is picked in reverse order: end first, then a start after it. The start
        // is refused and cleared.
        click(p, R.id.end_onjob_school_date);
        pickDate("2020-07-01");
        click(p, R.id.join_onjob_school_date);
        pickDate("2021-09-01");
        assertEquals("在职教育毕业时间不能小于入学时间", toast());
        assertEquals("", text(p, R.id.join_onjob_school_date));

        // Next then previous rebuilds the education page; the picker results must survive the
        // round trip.
        click(a, R.id.text_xyb);
        click(a, R.id.text_syb);
        assertEquals("大学本科", text(page(a), R.id.education_allday));
        assertEquals("学士", text(page(a), R.id.degree_allday));
        assertEquals("2010-09-01", text(page(a), R.id.join_allday_school_date));
    }

    /** Phone, postcode and e-mail are checked when they lose focus; part-time posts are added through the editor. */
    @Test
    public void workFieldChecks() throws Exception {
        seedForm();
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        click(a, R.id.text_xyb);
        // Two next clicks from basic info reach the work page (page 4).
        click(a, R.id.text_xyb);
        View p = page(a);
        // The checks run on focus loss, which leave triggers; an invalid phone is also cleared.
        leave(p, R.id.editText_phone, "12345");
        assertEquals("手机号码格式有误，请重新填写！", toast());
        assertEquals("", text(p, R.id.editText_phone));
        leave(p, R.id.editText_dwyb, "1000");
        assertEquals("单位邮编格式有误，请重新填写！", toast());
        leave(p, R.id.editText_email, "zhangming@");
        assertEquals("电子邮箱格式有误，请重新填写！", toast());
        leave(p, R.id.editText_homephonenum, "6600");
        assertEquals("家庭电话格式有误，请重新填写！", toast());
        // Valid numbers pass the focus check and stay as typed.
        leave(p, R.id.editText_dwphonenum, "01066001234");
        leave(p, R.id.editText_phone, "13800001001");
        assertEquals("01066001234", text(p, R.id.editText_dwphonenum));
        assertEquals("13800001001", text(p, R.id.editText_phone));
        // The add button opens PersonalEditActivity; its result becomes a row of the posts list.
        click(p, R.id.add_jz);
        enter("北京市医学会理事");
        assertEquals("[北京市医学会理事]", rows(p, R.id.add_jz_linear).toString());
    }

    /** Types into a field and moves the focus on. */
    private static void leave(View page, int id, String value) {
        // The field gets focus first so that moving focus away counts as a loss of focus.
        View field = page.findViewById(id);
        field.requestFocus();
        type(page, id, value);
        // editText_dwzw serves only as a focus target on the work page, so leave works only there.
        page.findViewById(R.id.editText_dwzw).requestFocus();
    }

    /** Previous and next steps, the side menu, and the gate of basic info and ID card. */
    @Test
    public void movesBetweenPages() throws Exception {
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        ListView menu = a.findViewById(R.id.listview_menu);
        click(a, R.id.edit_circle);
        assertTrue(menu.isShown());
        // Menu position 5 is the awards page (page 6); position 1 is basic info.
        assertEquals("获奖情况", ((com.lorvoria.more_info_filling.entity.MenuBean) menu.getAdapter().getItem(5)).getName());
        menu.performItemClick(null, 5, 5);
        // The gate refuses while basic info is empty, keeps the basic info page and closes the
        // menu.
        assertEquals("基本信息还未填写完整，不能进入其他填报栏目", toast());
        assertNotNull(page(a).findViewById(R.id.editNickname));
        assertFalse(menu.isShown());

        // A 17-digit number is one short, so the gate fails on the ID card check instead.
        fillBase(page(a), "张明", "11010519491231002");
        click(a, R.id.edit_circle);
        menu.performItemClick(null, 5, 5);
        assertEquals("身份证号码有误，请重新输入", toast());
        type(page(a), R.id.ediPersontCar, ID_CARD);
        // With a valid ID card the same menu item is accepted this time.
        menu.performItemClick(null, 5, 5);
        assertFalse(menu.isShown());
        assertEquals("添加获奖情况", addLabel(a));
        // Previous from awards is the resume page, which uses add_resume.
        click(a, R.id.text_syb);
        assertEquals("添加简历", addLabel(a));
        click(a, R.id.text_xyb);
        click(a, R.id.text_xyb);
        // Two next clicks from resume pass awards and land on family members (page 7), where
        // submit is still hidden.
        assertEquals("添加家庭成员", addLabel(a));
        assertEquals(View.GONE, shown(a, R.id.text_submit));
        click(a, R.id.text_xyb);
        assertEquals("添加社会关系", addLabel(a));
        // On the last page (social relations) the next button is replaced by submit.
        assertEquals(View.GONE, shown(a, R.id.text_xyb));
        assertEquals(View.VISIBLE, shown(a, R.id.text_submit));
        click(a, R.id.edit_circle);
        menu.performItemClick(null, 1, 1);
        assertEquals("张明", text(page(a), R.id.editNickname));
    }

    /** The label of the list page's add button. */
    private static String addLabel(MoreInfoFillingActivity a) {
        // Only the awards page has add_award; every other list page is expected to use add_resume.
        View add = page(a).findViewById(page(a).findViewById(R.id.add_award) != null ? R.id.add_award : R.id.add_resume);
        // The add button is a ViewGroup whose first child holds the label.
        return ((android.widget.TextView) ((android.view.ViewGroup) add).getChildAt(0)).getText().toString();
    }

    /** Submit on the last page: the server keeps the form, the draft is cleared, and a reload shows it. */
    @Test
    public void submitsAndReloads() throws Exception {
        seedForm();
        // A draft for uid 1001 with a changed realname; "More_Info" is unset, so the notes page is
        // passed below.
        SharedPreferencesUtils.setParam(app(), "infoFillingBean", "{\"uid\":\"1001\",\"realname\":\"张明华\"}");
        MoreInfoFillingActivity a = open();
        click(page(a), R.id.textView_btn);
        click(a, R.id.text_xyb);
        type(page(a), R.id.editText_allday_school, "北京大学医学部");
        click(page(a), R.id.join_allday_school_date);
        pickDate("2010-09-01");
        click(a, R.id.text_xyb);
        type(page(a), R.id.editText_phone, "13800001001");
        click(page(a), R.id.add_jz);
        enter("北京市医学会理事");
        // Four next clicks go from the work page (4) to the last page (8).
        for (int i = 4; i < 8; i++) {
            click(a, R.id.text_xyb);
        }
        int before = StubServer.state().count(ADD_FILL);
        click(a, R.id.text_submit);
        // The activity finishes only after the server has answered.
        Session.await(a::isFinishing);
        assertEquals("信息提交成功！", toast());
        assertEquals(before + 1, StubServer.state().count(ADD_FILL));
        JsonObject stored = StubServer.state().find("fillings", "uid", "1001");
        assertEquals("张明华", State.str(stored, "realname"));
        // The birth date is sent back as the same seconds timestamp it was seeded with.
        assertEquals(DateUtils.date2TimeStamp("1949-12-31", "yyyy-MM-dd"), State.str(stored, "brith"));
        // The single post is stored with the trailing "|" separator.
        assertEquals("北京市医学会理事|", State.str(stored, "rdrz"));
        assertEquals("13800001001", State.str(stored, "sj"));
        // The draft is emptied to "" rather than removed; the "x" default tells the two apart.
        assertEquals("", SharedPreferencesUtils.getParam(app(), "infoFillingBean", "x"));

        // "More_Info" is now false and the draft is gone, so basic info opens first with the
        // server's new realname.
        MoreInfoFillingActivity again = open();
        assertEquals("张明华", text(page(again), R.id.editNickname));
        click(again, R.id.text_xyb);
        assertEquals("北京大学医学部", text(page(again), R.id.editText_allday_school));
        assertEquals("2010-09-01", text(page(again), R.id.join_allday_school_date));
        click(again, R.id.text_xyb);
        assertEquals("[北京市医学会理事]", rows(page(again), R.id.add_jz_linear).toString());
    }

    /** Back from page 3 on asks; 保存并退出 stores the form and closes, 直接退出 closes without storing. */
    @Test
    public void saveAndExitOrJustExit() throws Exception {
        seedForm();
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        // One next click reaches education (page 3), where back asks through a dialog.
        click(a, R.id.text_xyb);
        type(page(a), R.id.editText_allday_school, "首都医科大学");
        click(a, R.id.left_back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView_save_exit).performClick();
        Session.await(a::isFinishing);
        assertEquals("信息保存成功！", toast());
        // Save-and-exit sent the edited school to the server before the activity finished.
        assertEquals("首都医科大学", State.str(StubServer.state().find("fillings", "uid", "1001"), "qrz_zy"));

        int before = StubServer.state().count(ADD_FILL);
        MoreInfoFillingActivity b = open();
        click(b, R.id.text_xyb);
        type(page(b), R.id.editText_allday_school, "清华大学");
        click(b, R.id.left_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_exit).performClick();
        assertTrue(b.isFinishing());
        // Plain exit sends nothing: the count is unchanged and the server keeps the earlier value.
        assertEquals(before, StubServer.state().count(ADD_FILL));
        assertEquals("首都医科大学", State.str(StubServer.state().find("fillings", "uid", "1001"), "qrz_zy"));
    }

    /** Leaving from basic info keeps a local draft, which the next opening shows. */
    @Test
    public void leavingEarlyKeepsADraft() throws Exception {
        seedForm();
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        type(page(a), R.id.editNickname, "张明华");
        // Back from basic info closes at once without a dialog.
        click(a, R.id.left_back);
        assertTrue(a.isFinishing());
        // A draft keyed to uid 1001 is written locally, while the server copy keeps "张明".
        assertTrue(((String) SharedPreferencesUtils.getParam(app(), "infoFillingBean", "")).contains("\"uid\":\"1001\""));
        assertEquals("张明", State.str(StubServer.state().find("fillings", "uid", "1001"), "realname"));
        assertEquals("张明华", text(page(open()), R.id.editNickname));
    }

    /** A submit the server refuses (an account it does not know) keeps the form open with the failure toast. */
    @Test
    public void refusedSubmitKeepsTheForm() throws Exception {
        // An account uid the stub server does not know; there is also no seeded form, so basic
        // info is filled by hand.
        SharedPreferencesUtils.setParam(app(), "uid", "9999");
        SharedPreferencesUtils.setParam(app(), "More_Info", false);
        MoreInfoFillingActivity a = open();
        fillBase(page(a), "张明", ID_CARD);
        // Six next clicks go from basic info (page 2) to the last page.
        for (int i = 2; i < 8; i++) {
            click(a, R.id.text_xyb);
        }
        click(a, R.id.text_submit);
        // Wait for the failure toast itself, since the activity is not expected to finish.
        Session.await(() -> "信息提交失败，请重试！".equals(toast()));
        assertEquals("信息提交失败，请重试！", toast());
        assertFalse(a.isFinishing());
        assertEquals(null, StubServer.state().find("fillings", "uid", "9999"));
    }
}
