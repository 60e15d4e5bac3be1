/*
 * Robolectric tests for each profile editor, opened through its static starter so the intent
 * extras are exactly those the app builds, then driven by taps and checked through toasts and the
 * StubServer user row for uid 1001. The class also holds static helpers that MinePersonInfoTest
 * reuses: started and open capture and launch a starter's intent, click taps and drains the main
 * looper, rows forces a RecyclerView layout so its children exist, and tap and submitFooter press
 * list rows. All tests share one server per class, so a value one test saves, such as
 * accountState, may still be there when another test reads it. The picker tests also cover the
 * listener mode, where the value goes to a callback instead of to the server.
 */
package com.lorvoria.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.mine.activity.AddWorkExperienceActivity;
import com.lorvoria.mine.activity.ItemMultiSelectActivity;
import com.lorvoria.mine.activity.ItemSingleSelectActivity;
import com.lorvoria.mine.activity.LbItemSingleSelectActivity;
import com.lorvoria.mine.activity.MultiActivity;
import com.lorvoria.mine.activity.MyIntroductionActivity;
import com.lorvoria.mine.activity.PersonalEditActivity;
import com.lorvoria.mine.activity.UpdateBirthdayActivity;
import com.lorvoria.mine.activity.WorkExperienceActivity;
import com.lorvoria.more_info_filling.myinterface.OnSeletDataListener;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import server.State;
import server.StubServer;

/**
 * The profile's editors, each opened with the intent its row in PersonInfoActivity builds,
 * against the server stand-in; and the pickers as the personal-information form uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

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
    }

    /** The intent a screen's starter builds, run from a host activity. */
    static Intent started(Consumer<Activity> starter) {
        // A bare Activity is enough as host, since starters only need something to call
        // startActivity on; the intent is recorded on its shadow and not launched. The result is
        // null if the starter started nothing.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the screen a starter starts. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> starter) {
        Intent intent = started(starter);
        // Checks that the starter really targets the expected screen before building that screen
        // from the captured intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables clicks so). */
    static void click(View view) {
        view.performClick();
        // Running the idle looper executes what the tap posted; without it, a second click on the
        // same view could be ignored and posted work would not run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String text) throws Exception {
        // Passes once any toast with exactly this text has been shown; the text is also the
        // failure message.
        assertTrue(text, Session.await(() -> ShadowToast.showedToast(text)));
    }

    static String field(String uid, String key) {
        // Reads one property of the users row whose uid matches, as a string.
        return State.str(StubServer.state().find("users", "uid", uid), key);
    }

    /** The laid-out rows of a list. */
    static RecyclerView rows(RecyclerView list) {
        // An exact 1000x4000 pixel measure and layout make the RecyclerView create child views;
        // without this pass getChildCount is zero. Only rows that fit in that height become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Taps the row of a select list whose name is given. */
    static void tap(RecyclerView list, int nameId, int clickId, String name) {
        rows(list);
        // The first laid-out child whose nameId label equals name gets its clickId view tapped;
        // rows without that label are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(nameId);
            if (label != null && name.equals(label.getText().toString())) {
                click(list.getChildAt(i).findViewById(clickId));
                // The list is laid out again because a tap can add or remove rows, for example
                // when a level expands.
                rows(list);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void submitFooter(RecyclerView list) {
        rows(list);
        // The submit button is taken from the last child, so the footer must fit inside the
        // laid-out height.
        click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_btn));
    }

    @Test
    public void editTextFieldChecksTheEmail() throws Exception {
        PersonalEditActivity edit = open(PersonalEditActivity.class,
                a -> PersonalEditActivity.startPersonalEditActivity(a, "电子邮箱", ""));
        assertEquals("电子邮箱：", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_content)).setText("zhangming.example.com");
        click(edit.findViewById(R.id.tv_btn));
        assertEquals("电子邮箱格式不对", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("zhangming@example.com");
        click(edit.findViewById(R.id.tv_btn));
        toast("提交成功");
        assertTrue(edit.isFinishing());
        assertEquals("zhangming@example.com", field("1001", "mailbox"));

        PersonalEditActivity school = open(PersonalEditActivity.class,
                a -> PersonalEditActivity.startPersonalEditActivity(a, "毕业院校", ""));
        // An empty value is rejected with a message built from the header.
        click(school.findViewById(R.id.tv_btn));
        assertEquals("毕业院校不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) school.findViewById(R.id.et_content)).setText("北京大学");
        click(school.findViewById(R.id.tv_btn));
        assertTrue(Session.await(school::isFinishing));
        assertEquals("北京大学", field("1001", "graduateschool"));
    }

    @Test
    public void editIntroduction() throws Exception {
        MyIntroductionActivity intro = open(MyIntroductionActivity.class,
                a -> MyIntroductionActivity.startMyIntroductionActivity(a, "我的简介", "旧的简介"));
        EditText input = intro.findViewById(R.id.input_introduction);
        assertEquals("旧的简介", input.getText().toString());
        input.setText("热心社会服务，长期从事教育工作。");
        click(intro.findViewById(R.id.tv_btn));
        toast("提交成功");
        assertEquals("热心社会服务，长期从事教育工作。", field("1001", "introduction"));
    }

    @Test
    public void chooseOneValue() throws Exception {
        ItemSingleSelectActivity gender = open(ItemSingleSelectActivity.class,
                a -> ItemSingleSelectActivity.startItemSingleSelectActivity(a, "性别", "1"));
        RecyclerView list = gender.findViewById(R.id.recyclerView);
        rows(list);
        // Opened with code "1", the first row is the one marked as chosen.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_confirm).getVisibility());
        tap(list, R.id.tv_name, R.id.rl_item, "女");
        submitFooter(list);
        assertTrue(Session.await(gender::isFinishing));
        // For the gender list the chosen row's label is stored, while the account-state list below
        // stores a code: choosing 冻结 saves "1".
        assertEquals("女", field("1001", "gender"));

        ItemSingleSelectActivity state = open(ItemSingleSelectActivity.class,
                a -> ItemSingleSelectActivity.startItemSingleSelectActivity(a, "账户状态", "0"));
        list = state.findViewById(R.id.recyclerView);
        tap(list, R.id.tv_name, R.id.rl_item, "冻结");
        submitFooter(list);
        assertTrue(Session.await(state::isFinishing));
        assertEquals("1", field("1001", "accountState"));

        LbItemSingleSelectActivity industry = open(LbItemSingleSelectActivity.class,
                a -> LbItemSingleSelectActivity.startLbItemSingleSelectActivity(a, "行业类别", ""));
        list = industry.findViewById(R.id.recyclerView);
        tap(list, R.id.tv_name, R.id.rl_item, "教育");
        // the screen's own confirm button, below the list (the list's footer button is hidden)
        ViewGroup screen = (ViewGroup) list.getParent();
        click(screen.getChildAt(screen.indexOfChild(list) + 1));
        assertTrue(Session.await(industry::isFinishing));
        assertEquals("教育", field("1001", "field1"));
    }

    /** Rule: the account state submitted with no row chosen (an unknown code preselects none) is sent as 正常, "0". */
    @Test
    public void accountStateWithNoChoiceIsSentAsNormal() throws Exception {
        // Precondition: the value must not already be "0", or the test could not tell whether the
        // submit changed anything.
        assertFalse("0".equals(field("1001", "accountState"))); // the seed holds none (chooseOneValue may leave "1")
        ItemSingleSelectActivity state = open(ItemSingleSelectActivity.class,
                a -> ItemSingleSelectActivity.startItemSingleSelectActivity(a, "账户状态", ""));
        // With an empty starting value no row is marked, and the footer is submitted without
        // tapping any row.
        submitFooter(state.findViewById(R.id.recyclerView));
        assertTrue(Session.await(state::isFinishing));
        assertEquals("0", field("1001", "accountState"));
    }

    @Test
    public void chooseMultiLevelPosts() throws Exception {
        MultiActivity posts = open(MultiActivity.class, a -> MultiActivity.startMultiActivity(a, "党内职务", ""));
        RecyclerView list = posts.findViewById(R.id.rcv);
        // A header tap expands that level, and then a post in it is chosen; the value is saved as
        // post(level), for example "主委(省级)".
        tap(list, R.id.tv_header, R.id.ll_item, "省级");
        tap(list, R.id.tv_name, R.id.rl_item, "主委");
        submitFooter(list);
        assertTrue(Session.await(posts::isFinishing));
        assertEquals("主委(省级)", field("1001", "field3"));

        // reopened with what was saved, the choice is marked again
        MultiActivity again = open(MultiActivity.class, a -> MultiActivity.startMultiActivity(a, "党内职务", "主委(省级)"));
        list = again.findViewById(R.id.rcv);
        // After reopening, the level must be expanded again before its rows exist to be checked.
        tap(list, R.id.tv_header, R.id.ll_item, "省级");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "主委".equals(name.getText().toString())) {
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.iv_confirm).getVisibility());
            }
        }
    }

    @Test
    public void postLevelReopenedAfterNoneIsNotListedTwice() throws Exception {
        MultiActivity posts = open(MultiActivity.class, a -> MultiActivity.startMultiActivity(a, "党内职务", ""));
        RecyclerView list = posts.findViewById(R.id.rcv);
        rows(list);
        // This is the item count before any level is expanded; after the three header taps the
        // count must come back to this number.
        int collapsed = list.getAdapter().getItemCount();
        tap(list, R.id.tv_header, R.id.ll_item, "省级");
        tap(list, R.id.tv_header, R.id.ll_item, "无");
        tap(list, R.id.tv_header, R.id.ll_item, "省级");
        assertEquals(collapsed, list.getAdapter().getItemCount());
    }

    @Test
    public void chooseResearchAreas() throws Exception {
        ItemMultiSelectActivity areas = open(ItemMultiSelectActivity.class,
                a -> ItemMultiSelectActivity.startItemMultiSelectActivity(a, "研究领域", "经济"));
        assertEquals("研究领域", ((TextView) areas.findViewById(R.id.title)).getText().toString());
        RecyclerView list = areas.findViewById(R.id.recyclerView);
        // The starting value preselects 经济, so this tap clears it and the following submit has
        // nothing chosen, which gives the prompt toast.
        tap(list, R.id.tv_name, R.id.rl_item, "经济");
        submitFooter(list);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        tap(list, R.id.tv_name, R.id.rl_item, "法律");
        tap(list, R.id.tv_name, R.id.rl_item, "科技");
        submitFooter(list);
        toast("提交成功");
        // The two choices are stored comma-joined with no spaces.
        assertEquals("法律,科技", field("1001", "field6"));
    }

    @Test
    public void changeBirthDate() throws Exception { // the region: MinePersonInfoTest
        UpdateBirthdayActivity birth = open(UpdateBirthdayActivity.class,
                a -> UpdateBirthdayActivity.startUpdateBirthdayActivity(a, "出生年月", "false"));
        ((DatePicker) birth.findViewById(R.id.date_picker)).updateDate(1975, 4, 20);
        click(birth.findViewById(R.id.tv_btn));
        toast("提交成功");
        assertEquals("1975-05-20", field("1001", "birth"));
    }

    @Test
    public void formPickersAnswerThroughTheListener() throws Exception {
        // Counts the birth-update requests so far; the last assertion checks that listener mode
        // adds none.
        int birthUpdates = StubServer.state().count("jsonp_grzx.php?mod=chusheng");
        String[] got = new String[3];
        OnSeletDataListener listener = new OnSeletDataListener() {
            @Override
            public void setPersonBirth(String birth) {
                got[0] = birth;
            }

            @Override
            public void setPersonSex(String value) {
                // setPersonSex serves both the single-select screen and the text editor: the first
                // call fills slot 1 and every later call fills slot 2.
                got[got[1] == null ? 1 : 2] = value;
            }
        };
        // With a listener and a mode string, the date screen starts at the given date and, on
        // confirm, hands the date to setPersonBirth and finishes.
        UpdateBirthdayActivity date = open(UpdateBirthdayActivity.class, a -> UpdateBirthdayActivity
                .startUpdateBirthdayActivity(a, "入学时间", "2001-09-01", "infofilling_education", listener));
        DatePicker picker = date.findViewById(R.id.date_picker);
        assertEquals(2001, picker.getYear());
        click(date.findViewById(R.id.tv_btn));
        assertEquals("2001-09-01", got[0]);
        assertTrue(date.isFinishing());

        ItemSingleSelectActivity sex = open(ItemSingleSelectActivity.class, a -> ItemSingleSelectActivity
                .startItemSingleSelectActivity(a, "性别", "", "infofilling", listener));
        RecyclerView list = sex.findViewById(R.id.recyclerView);
        tap(list, R.id.tv_name, R.id.rl_item, "男");
        submitFooter(list);
        assertEquals("男", got[1]);

        PersonalEditActivity job = open(PersonalEditActivity.class, a -> PersonalEditActivity
                .startPersonalEditActivity(a, "添加其他主要社会兼职", "", "infofilling_education", listener));
        ((EditText) job.findViewById(R.id.et_content)).setText("区政协委员");
        click(job.findViewById(R.id.tv_btn));
        assertEquals("区政协委员", got[2]);
        assertEquals(birthUpdates, StubServer.state().count("jsonp_grzx.php?mod=chusheng"));
    }

    /** Picks year and month in the month picker the tapped field opens. */
    static void pickMonth(View field, int year, int month) {
        // The popup's child 1 holds the year and month NumberPickers, and the second view in child
        // 0 is the confirm button; the month is 1-based, so 3 shows as "2016.03".
        click(field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ViewGroup pickers = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) pickers.getChildAt(0)).setValue(year);
        ((NumberPicker) pickers.getChildAt(1)).setValue(month);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
    }

    @Test
    public void workExperienceListAddEditDelete() throws Exception {
        // The controller is kept so the test can pause and resume the screen later, which makes it
        // reload its list.
        ActivityController<WorkExperienceActivity> screen = Robolectric.buildActivity(WorkExperienceActivity.class,
                started(a -> WorkExperienceActivity.startWorkExperienceActivity(a, "工作经历", "", "1"))).setup();
        WorkExperienceActivity works = screen.get();
        RecyclerView list = works.findViewById(R.id.recyclerView);
        // The seeded data gives the user one work experience.
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 1));
        rows(list);
        assertEquals("北京市第一中学 教师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_work)).getText().toString());

        click(works.findViewById(R.id.img_add));
        AddWorkExperienceActivity add = Robolectric.buildActivity(AddWorkExperienceActivity.class,
                shadowOf(works).getNextStartedActivity()).setup().get();
        click(add.findViewById(R.id.tv_btn));
        // The start time is checked before any other field.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickMonth(add.findViewById(R.id.tv_start), 2016, 3);
        pickMonth(add.findViewById(R.id.tv_end), 2015, 9);
        click(add.findViewById(R.id.tv_btn));
        // An end month earlier than the start month is rejected, and the entry is not saved.
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        pickMonth(add.findViewById(R.id.tv_end), 2019, 1);
        ((EditText) add.findViewById(R.id.et_content)).setText("市政协 委员");
        click(add.findViewById(R.id.tv_btn));
        toast("提交成功");
        assertTrue(add.isFinishing());

        // Resuming reloads the list; the new 2016 entry then appears as the first row, ahead of
        // the seeded one.
        screen.pause().resume();
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 2));
        rows(list);
        assertEquals("2016.03", ((TextView) list.getChildAt(0).findViewById(R.id.tv_startTime)).getText().toString());

        // Tapping a row opens the editor filled with that entry's values.
        click(list.getChildAt(0).findViewById(R.id.rl_root));
        AddWorkExperienceActivity edit = Robolectric.buildActivity(AddWorkExperienceActivity.class,
                shadowOf(works).getNextStartedActivity()).setup().get();
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("市政协 委员", content.getText().toString());
        content.setText("市政协 常委");
        click(edit.findViewById(R.id.tv_btn));
        toast("修改成功");
        // The edited row is looked up by its new content; its end time must still be the month
        // picked earlier.
        JsonObject row = StubServer.state().find("experiences", "content", "市政协 常委");
        assertEquals("2019.01", State.str(row, "end_time"));

        screen.pause().resume();
        assertTrue(Session.await(() -> "市政协 常委".equals(
                ((TextView) rows(list).getChildAt(0).findViewById(R.id.tv_work)).getText().toString())));
        // The delete icon first asks for confirmation, and only the positive button removes the
        // entry from both the list and the server.
        click(list.getChildAt(0).findViewById(R.id.iv_deldte));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要删除该工作经历吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(StubServer.state().find("experiences", "id", State.str(row, "id")));
        // After the delete the list screen stays open.
        assertFalse(works.isFinishing());
    }
}
