/*
 * Tests the resume, award, family and social-relation entries of the MoreInfoFillingActivity form.
 * Each test resets the user's stored filling, signs in, seeds the form and opens it, then taps
 * next up to the wanted page. It opens the entry editor from that page's add button and checks its
 * validation toasts in order. Then it checks the summary rows the page lists after saving. Two
 * tests also submit the form and read the stored filling back from the server. The form field is
 * set by toPage and reused by the tests to move pages and submit.
 */
package com.lorvoria.more_info_filling;

import static com.lorvoria.more_info_filling.FormTesting.click;
import static com.lorvoria.more_info_filling.FormTesting.open;
import static com.lorvoria.more_info_filling.FormTesting.page;
import static com.lorvoria.more_info_filling.FormTesting.pickDate;
import static com.lorvoria.more_info_filling.FormTesting.rows;
import static com.lorvoria.more_info_filling.FormTesting.seedForm;
import static com.lorvoria.more_info_filling.FormTesting.started;
import static com.lorvoria.more_info_filling.FormTesting.text;
import static com.lorvoria.more_info_filling.FormTesting.toast;
import static com.lorvoria.more_info_filling.FormTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.more_info_filling.view.EditAwardActivity;
import com.lorvoria.more_info_filling.view.EditHomeActivity;
import com.lorvoria.more_info_filling.view.EditResumeActivity;
import com.lorvoria.more_info_filling.view.EditSocialActivity;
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

import server.State;
import server.StubServer;

/** Resume, award, family and social-relation entries of the form (pages 5-8) and their editors' checks. */
@RunWith(RobolectricTestRunner.class)
public class FormEntriesTest {

    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Set by each toPage call; tests use it to tap next and submit.
     */
    private MoreInfoFillingActivity form;

    /** The form of user 1001 with complete basic info, open on the given page. */
    private View toPage(int n) throws Exception {
        // Clearing the fillings table first means the test starts with no stored filling, so the
        // server holds only what it submits.
        StubServer.state().table("fillings").clear();
        Session.signIn("90000001", "123456");
        seedForm();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "More_Info", false);
        form = open();
        // Starting at 2 makes n - 2 taps on next; toPage(5), for example, taps three times.
        for (int i = 2; i < n; i++) {
            click(form, R.id.text_xyb);
        }
        return page(form);
    }

    /**
     * The click goes through performItemClick with a null view and the position also used as the
     * id.
     */
    private static void tapRow(View page, int listId, int position) {
        ListView list = page.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    @Test
    public void resumeEntriesAddedAndEdited() throws Exception {
        View p = toPage(5);
        click(p, R.id.add_resume);
        EditResumeActivity edit = started(EditResumeActivity.class);
        click(edit, R.id.start_time);
        pickDate("2010-09-01");
        click(edit, R.id.end_time);
        pickDate("2015-07-01");
        type(edit.getWindow().getDecorView(), R.id.job, "北京协和医院 住院医师");
        // Save-new stores the entry but keeps the editor open with cleared fields, ready for the
        // next entry.
        click(edit, R.id.text_save_new);
        assertFalse(edit.isFinishing());
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.start_time));
        click(edit, R.id.start_time);
        pickDate("2015-08-01");
        click(edit, R.id.end_time);
        pickDate("2019-12-31");
        type(edit.getWindow().getDecorView(), R.id.job, "北京协和医院 主治医师");
        click(edit, R.id.text_save);
        assertTrue(edit.isFinishing());
        // Rows appear in the order saved, each as "start 至 end / unit".
        assertEquals("[2010-09-01 至 2015-07-01 / 北京协和医院 住院医师, 2015-08-01 至 2019-12-31 / 北京协和医院 主治医师]",
                rows(p, R.id.add_resume_linear).toString());

        // Tapping an existing row reopens the editor with that entry, and saving replaces it in
        // place rather than adding a row.
        tapRow(p, R.id.add_resume_linear, 1);
        EditResumeActivity again = started(EditResumeActivity.class);
        assertEquals("北京协和医院 主治医师", text(again.getWindow().getDecorView(), R.id.job));
        type(again.getWindow().getDecorView(), R.id.job, "北京协和医院 副主任医师");
        click(again, R.id.text_save);
        assertEquals("[2010-09-01 至 2015-07-01 / 北京协和医院 住院医师, 2015-08-01 至 2019-12-31 / 北京协和医院 副主任医师]",
                rows(p, R.id.add_resume_linear).toString());

        // Three more taps move from page 5 to page 8, where the submit button is used.
        for (int i = 5; i < 8; i++) {
            click(form, R.id.text_xyb);
        }
        click(form, R.id.text_submit);
        Session.await(form::isFinishing);
        JsonObject stored = StubServer.state().find("fillings", "uid", "1001");
        assertEquals("北京协和医院 副主任医师", State.str(stored.getAsJsonArray("resume").get(1).getAsJsonObject(), "dwmc"));
        // Each resume entry's fid must equal the filling's own id, which links the entries to
        // their parent record.
        assertEquals(State.str(stored, "id"), State.str(stored.getAsJsonArray("resume").get(1).getAsJsonObject(), "fid"));
    }

    /** A resume entry starts before today and before it ends, and names the unit. */
    @Test
    public void resumeDateRules() throws Exception {
        click(toPage(5), R.id.add_resume);
        EditResumeActivity edit = started(EditResumeActivity.class);
        View v = edit.getWindow().getDecorView();
        click(edit, R.id.text_save);
        // The start date is checked first, before the end date or the unit.
        assertEquals("自何年何月不能为空", toast());
        click(edit, R.id.start_time);
        pickDate("2099-01-01");
        // Date checks run when the date is picked: a future start or today's date is refused with
        // a toast, and today's date leaves the field empty.
        assertEquals("自何年何月不能大于当前日期", toast());
        click(edit, R.id.start_time);
        pickDate(DateUtils.getStringDate());
        assertEquals("自何年何月不能等于当前日期", toast());
        assertEquals("", text(v, R.id.start_time));
        click(edit, R.id.start_time);
        pickDate("2016-01-01");
        click(edit, R.id.end_time);
        pickDate("2015-01-01");
        click(edit, R.id.text_save);
        // A start after the end, then a start equal to the end, are each refused on save before
        // the unit is checked.
        assertEquals("自何年何月不能大于至何年何月", toast());
        click(edit, R.id.end_time);
        pickDate("2016-01-01");
        click(edit, R.id.text_save);
        assertEquals("自何年何月不能等于至何年何月", toast());
        click(edit, R.id.end_time);
        pickDate("2018-01-01");
        click(edit, R.id.text_save);
        assertEquals("工作单位职务不能为空", toast());
        assertFalse(edit.isFinishing());
        // None of the refused saves reached the page, so its list is still empty.
        assertEquals(0, rows(page(form), R.id.add_resume_linear).size());
    }

    @Test
    public void awardEntries() throws Exception {
        View p = toPage(6);
        click(p, R.id.add_award);
        EditAwardActivity edit = started(EditAwardActivity.class);
        View v = edit.getWindow().getDecorView();
        type(v, R.id.level, "省部级");
        click(edit, R.id.text_save);
        // Entering the level alone is not enough; the date is checked before the achievement text.
        assertEquals("时间不能为空", toast());
        click(edit, R.id.date);
        pickDate("2018-05-20");
        click(edit, R.id.text_save);
        assertEquals("成就及获奖励情况不能为空", toast());
        type(v, R.id.result, "北京市科学技术进步奖二等奖");
        click(edit, R.id.text_save);
        assertTrue(edit.isFinishing());
        // An award row reads "date  level / result", with two spaces after the date.
        assertEquals("[2018-05-20  省部级 / 北京市科学技术进步奖二等奖]", rows(p, R.id.add_award_linear).toString());
    }

    @Test
    public void familyEntries() throws Exception {
        View p = toPage(7);
        // The family and social pages reuse the add_award id for their add button and their list.
        click(p, R.id.add_award);
        EditHomeActivity edit = started(EditHomeActivity.class);
        View v = edit.getWindow().getDecorView();
        assertEquals("家庭情况", text(v, R.id.title_name));
        // The contact section is hidden for family members but shown for social relations.
        assertEquals(View.GONE, v.findViewById(R.id.linear_contact).getVisibility());
        type(v, R.id.relationship, "妻子");
        click(edit, R.id.text_save);
        assertEquals("姓名不能为空", toast());
        type(v, R.id.name, "王丽");
        click(edit, R.id.text_save);
        // The name is checked before the birth date.
        assertEquals("出生年月不能为空", toast());
        click(edit, R.id.date);
        pickDate("1952-03-08");
        type(v, R.id.education, "大学本科");
        type(v, R.id.job, "北京市第一中学 教师");
        click(edit, R.id.text_save);
        assertEquals("[王丽  妻子 / 1952-03-08  大学本科  北京市第一中学 教师]", rows(p, R.id.add_award_linear).toString());
    }

    @Test
    public void socialRelationEntries() throws Exception {
        View p = toPage(8);
        click(p, R.id.add_award);
        EditSocialActivity edit = started(EditSocialActivity.class);
        View v = edit.getWindow().getDecorView();
        assertEquals("社会关系", text(v, R.id.title_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.linear_contact).getVisibility());
        type(v, R.id.name, "李强");
        type(v, R.id.relationship, "同学");
        click(edit, R.id.date);
        pickDate("1950-06-01");
        type(v, R.id.politics, "群众");
        type(v, R.id.ishavecontact, "有");
        // The first relation is saved with save-new; the second leaves politics and contact empty,
        // so its row shows only name, relation and date.
        click(edit, R.id.text_save_new);
        type(v, R.id.name, "赵敏");
        type(v, R.id.relationship, "表妹");
        click(edit, R.id.date);
        pickDate("1960-01-15");
        click(edit, R.id.text_save);
        assertEquals("[李强  同学 / 1950-06-01  群众  有, 赵敏  表妹 / 1960-01-15]", rows(p, R.id.add_award_linear).toString());

        // toPage(8) already reached the last page, so the form is submitted directly.
        click(form, R.id.text_submit);
        Session.await(form::isFinishing);
        JsonObject first = StubServer.state().find("fillings", "uid", "1001").getAsJsonArray("social").get(0).getAsJsonObject();
        // The contact answer of the first relation is stored under ywgl.
        assertEquals("有", State.str(first, "ywgl"));
    }
}
