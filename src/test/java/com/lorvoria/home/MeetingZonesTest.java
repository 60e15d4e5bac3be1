/*
 * Drives the meeting screens of the home module under Robolectric against a stub server that is
 * started once for the class and stopped after it. Each test signs a member in, builds a screen
 * from an Intent and waits through Session.await for rows or tabs that arrive with the server's
 * reply. It then clicks rows or controls and checks the Intent the screen started next, often
 * building the target screen from that Intent to carry the flow on. Helpers find lists by the
 * leading text of their first row, skip unrelated started activities, and log the member into the
 * IM session so group membership can be polled. Some tests add meetings or members to the server
 * state that later reads observe.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.entity.MeetingFourBean;
import com.lorvoria.home.view.activity.AddReceiptActivity;
import com.lorvoria.home.view.activity.AttendMeetingResultActivity;
import com.lorvoria.home.view.activity.AttendanceRecordsActivity;
import com.lorvoria.home.view.activity.EventMeetingActivity;
import com.lorvoria.home.view.activity.LoadPDFActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.PeriodicalClassificationActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.TIMManager;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.utils.MyUtils;
import com.lorvoria.home.view.activity.MeetingAdviceActivity;
import com.lorvoria.home.view.activity.MeetingChildActivity;
import com.lorvoria.home.view.activity.MeetingDataListActivity;
import com.lorvoria.home.view.activity.MeetingPersonActivity;
import com.lorvoria.home.view.activity.MeetingTypeActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.SeachMeetingActivity;
import com.lorvoria.home.view.activity.SearchMeetingInfoActivity;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;
import com.utils.HomeDataUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Meetings by year, the zones and their search, a meeting category, a meeting's detail, registration and group chat, notices, advice and participants. */
@RunWith(RobolectricTestRunner.class)
public class MeetingZonesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the stub server once for the whole class; the sign-ins and screen loads of the
        // tests below go to it.
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        // Runs once after every test of the class has finished.
        StubServer.stop();
    }

    @Before
    public void clickable() throws Exception {
        // Before each test, prepares the home screens through HomeScreens.clickable, then grants
        // the storage and phone-state permissions up front, since several flows below download
        // files to external storage.
        HomeScreens.clickable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** The work section the home grid opens for a module of group (0 机关工作, 7 其他). */
    private static OfficeWorkActivity section(int group, String module) {
        // The module name goes in as "type" and picks what the section shows, e.g. section(0,
        // "会议资讯") opens the year-tabbed meeting news; the group's item list goes in as a
        // Serializable "datas" extra and its name as "title".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfficeWorkActivity.class)
                .putExtra("datas", (Serializable) HomeDataUtils.getHomePageData().get(group).listData)
                .putExtra("type", module).putExtra("title", HomeDataUtils.getHomePageData().get(group).groupName);
        // setup() drives create, start and resume, so the section's first server request is
        // already under way when this returns; callers wait for rows themselves.
        return Robolectric.buildActivity(OfficeWorkActivity.class, i).setup().get();
    }

    /** Every list with rows under root. */
    static List<RecyclerView> lists(View root) {
        // Walks the view tree depth-first and keeps each RecyclerView whose adapter holds at least
        // one item; lists with no adapter or no rows are skipped, and a RecyclerView's own
        // children are searched as well.
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) out.add((RecyclerView) root);
        // The loop condition repeats the ViewGroup test, so a plain View adds no children and ends
        // the recursion there.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(lists(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The rows of the first list showing text in its first row. */
    static RecyclerView list(Activity a, String first) throws Exception {
        // A one-slot array lets the lambda record the match, since locals a lambda captures must
        // be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(Session.await(() -> {
            for (RecyclerView l : lists(a.getWindow().getDecorView())) {
                // Each poll rescans the whole tree because rows appear only after the server
                // replies; startsWith lets callers give just the leading field of a row whose text
                // joins several fields with '|'.
                if (Rows.text(l, 0).startsWith(first)) found[0] = l;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The signed-in user's IM session starts: the groups cached are that user's. */
    private static void imSession(String username) {
        // Logs the user into the IM SDK with the signature "sig" and no callback, then refreshes
        // the cached group list so isInGroup answers for this user.
        TIMManager.getInstance().login(username, "sig", null);
        GroupInfo.getInstance().refresh();
    }

    @Test
    public void meetingsByYearWithTheirRowsActions() throws Exception {
        Session.freshFileProvider();
        // The attachment download further down needs external storage to be reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Session.signIn("90000002", "mg2019");
        // The IM login must match the signed-in member, or the later isInGroup poll would check
        // another user's groups.
        imSession("90000002");
        String group = "@TGS#meeting301"; // created by the server at its start, the organiser in it
        OfficeWorkActivity a = section(0, "会议资讯");
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tabs are built from the server's reply, so the test waits for more than one; they run
        // newest year first, 2019 then 2018.
        assertTrue(Session.await(() -> tabs.getTabCount() > 1));
        assertEquals("2019", tabs.getTabAt(0).getText().toString());
        assertEquals("2018", tabs.getTabAt(1).getText().toString());
        // Row 0 is a folder row and row 1 a meeting whose text joins title, status, time and kind
        // with '|'; empty fields leave doubled separators.
        RecyclerView list = list(a, "会议纪要");
        assertEquals("北京市委员会全体会议|正在召开||分组|时间： 2019-04-10 09:00 ~ 2019-04-10 17:00||会议", Rows.text(list, 1));

        // The folder row starts MeetingChildActivity with the category id and the id of the
        // meeting it belongs to.
        Rows.row(list, 0).performClick();
        Intent folder = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetingChildActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("1071", folder.getStringExtra("catid"));
        assertEquals("301", folder.getStringExtra("meetId"));
        // Each control inside the meeting row starts a different screen; getNextStartedActivity
        // takes one Intent off the queue per call, so each check must follow its own click.
        View meeting = Rows.row(list, 1);
        meeting.findViewById(R.id.meeting_con).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("会议进展", detail.getStringExtra("title"));
        meeting.findViewById(R.id.time_lln).performClick();
        Intent attendance = shadowOf(a).getNextStartedActivity();
        assertEquals(AttendanceRecordsActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals("301", attendance.getStringExtra("id"));

        // an attachment is downloaded and handed to an app that opens it
        meeting.findViewById(R.id.file_lln).performClick();
        // The file control opens a popup menu instead of a screen; row 1 of that menu's list is
        // the attachment picked here.
        RecyclerView files = latestPopup().getContentView().findViewById(R.id.rcv_menu);
        Rows.row(files, 1).findViewById(R.id.ll_menu).performClick();
        // The download ends in a chooser; its wrapped EXTRA_INTENT carries the saved file's URI,
        // and reading that URI back checks the file holds the attachment's text.
        Intent chooser = Screens.started(a);
        assertEquals("请提前十分钟入场。", Session.read(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData()));

        // the group chat: joined through the server, then opened
        meeting.findViewById(R.id.group_lln).performClick();
        // the chat opens 3 s after the server has added the user to the group
        assertTrue(Session.await(() -> {
            // The list is refreshed on each poll because isInGroup reads the cached groups, which
            // change only once the server has added the user.
            GroupInfo.getInstance().refresh();
            return GroupInfo.getInstance().isInGroup(group);
        }));
        // Moves the main looper's clock past the 3 s delay so the delayed start of the chat screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // screen() passes over any other Intents queued before the chat, such as the section's
        // permission request.
        Intent chat = screen(a, ChatActivity.class);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the group id, which it receives as "identify".
        assertEquals(group, chat.getStringExtra("identify"));
    }

    /** The next screen of the given class the activity started (the section's permission request aside). */
    static Intent screen(Activity a, Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(Session.await(() -> {
            // Takes Intents off the started-activity queue until one names the wanted class;
            // Intents that don't match, including those without a component, are consumed and
            // lost, and anything queued after the match stays.
            for (Intent i; next[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        }));
        return next[0];
    }

    private static android.widget.PopupWindow latestPopup() {
        // Robolectric records the most recent PopupWindow shown in the app, here the file menu
        // just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aYearPagesOnLoadMore() throws Exception {
        Session.signIn("90000001", "123456");
        // Inserts eleven meetings dated 2017, which adds a 2017 tab and makes one more meeting
        // than the ten rows a first page shows.
        for (int i = 1; i <= 11; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("title", "2017年第" + i + "次会议");
            // %02d pads the day, so meeting 1 starts at 2017-03-01 09:00 and meeting 11 at
            // 2017-03-11 09:00.
            m.addProperty("starttime", String.format("2017-03-%02d 09:00", i));
            m.addProperty("info", "1");
            m.addProperty("kind", "2");
            m.add("members", new JsonArray());
            StubServer.state().insert("meetings", "id", m);
        }
        OfficeWorkActivity a = section(0, "会议资讯");
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Three tabs: 2019, 2018 and now 2017, so index 2 is the year just inserted.
        assertTrue(Session.await(() -> tabs.getTabCount() == 3));
        tabs.getTabAt(2).select();
        // The latest meeting heads the list, so its rows run from the 11th meeting down.
        RecyclerView list = list(a, "2017年第11次会议");
        // The first page holds ten of the eleven meetings.
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 10));
        // Lets pending UI work finish before load-more is triggered on the list's
        // SmartRefreshLayout parent.
        Screens.settle();
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // Load-more fetches the next page, which holds only the remaining meeting: the count
        // reaches 11 and row 10 is the 1st meeting.
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 11));
        assertTrue(Rows.text(list, 10).startsWith("2017年第1次会议"));
    }

    @Test
    public void zonesListTheirTabsAndOpenAMeeting() throws Exception {
        Session.signIn("90000001", "123456");
        // Each entry pairs a zone module with its row 1 text: title, time, place and the two row
        // controls, joined by '|'.
        String[][] zones = {{"会议专区", "北京市委员会全体会议|2019-04-10 09:00 ~ 2019-04-10 17:00|北京市西城区会议中心|会议资料|群聊"},
                {"活动专区", "社区义诊活动|2020-06-01 09:00 ~ 2020-06-01 12:00|北京市东城区社区服务中心|会议资料|群聊"},
                {"培训专区", "上海市委员会培训班|2019-05-06 09:00 ~ 2019-05-08 17:00|上海市浦东新区培训中心|会议资料|群聊"}};
        for (String[] zone : zones) {
            OfficeWorkActivity a = section(7, zone[0]);
            // Row 0 carries the status heading, 即将召开 for the activity and training zones and 正在召开
            // for the meeting zone, so the list is found by that text.
            RecyclerView list = list(a, zone[0].equals("活动专区") || zone[0].equals("培训专区") ? "即将召开" : "正在召开");
            assertEquals(zone[1], Rows.text(list, 1));
            Rows.row(list, 1).performClick();
            // Clicking a meeting row opens its detail screen.
            assertEquals(MeetingProgressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // A fresh meeting-zone section is built to read its type tabs, which live under R.id.tab
        // rather than the news section's tabLayout.
        TabLayout meetingTabs = section(7, "会议专区").findViewById(R.id.tab);
        assertTrue(Session.await(() -> meetingTabs.getTabCount() > 1)); // they come with the server's reply
        assertEquals("全体会议", meetingTabs.getTabAt(0).getText().toString());
        assertEquals("专题会议", meetingTabs.getTabAt(1).getText().toString());
    }

    @Test
    public void activitiesByYear() throws Exception {
        Session.signIn("90000001", "123456");
        // EventMeetingActivity needs no extras; it loads its year tabs, newest first, from the
        // server.
        Activity a = Robolectric.buildActivity(EventMeetingActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab);
        // Waits for more than two tabs, though only the first two years are checked.
        assertTrue(Session.await(() -> tabs.getTabCount() > 2));
        assertEquals("2020", tabs.getTabAt(0).getText().toString());
        assertEquals("2019", tabs.getTabAt(1).getText().toString());
        RecyclerView list = list(a, "即将召开");
        assertEquals("社区义诊活动|2020-06-01 09:00 ~ 2020-06-01 12:00|北京市东城区社区服务中心|会议资料|群聊", Rows.text(list, 1));
    }

    @Test
    public void categoryListsItsArticlesAndOpensOne() throws Exception {
        Session.signIn("90000002", "mg2019");
        // Built with the same catid and meetId the meeting-news folder row passes, plus a "type"
        // of 5.
        Activity a = Robolectric.buildActivity(MeetingChildActivity.class, new Intent()
                .putExtra("catid", "1071").putExtra("type", 5).putExtra("meetId", "301")).setup().get();
        RecyclerView list = list(a, "分组讨论纪要");
        // Row 0 is a subcategory; its Intent, carrying catid 1072, is then used to build
        // PeriodicalClassificationActivity.
        Rows.row(list, 0).performClick();
        Intent sub = shadowOf(a).getNextStartedActivity();
        assertEquals(PeriodicalClassificationActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("1072", sub.getStringExtra("catid"));
        Activity folder = Robolectric.buildActivity(PeriodicalClassificationActivity.class, sub).setup().get();
        RecyclerView items = list(folder, "第一小组讨论发言摘要");
        // An article row joins title, time and an empty trailing field.
        assertEquals("第一小组讨论发言摘要|2019-04-11 10:00|", Rows.text(items, 0));
        Rows.row(items, 0).performClick();
        Intent page = shadowOf(folder).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The article page's URL carries the article's id as aid.
        assertTrue(page.getStringExtra("url").contains("aid=505"));

        // the related meeting's PDF, handed on as an entry of the screen's file menu hands it (no
        // control of the screen shows that menu), opens in the reader on its first download
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Reads the screen's private train_file list by reflection; chickDownFile takes a List
        // whose first item is the URL and second the file name.
        MeetingFourBean.TrainBean.FileBean pdf = ReflectionHelpers.<List<MeetingFourBean.TrainBean.FileBean>>getField(a, "train_file").get(0);
        ReflectionHelpers.callInstanceMethod(a, "chickDownFile",
                ReflectionHelpers.ClassParameter.from(List.class, java.util.Arrays.asList(pdf.getUrl(), pdf.getName())));
        // On the first download of a PDF the screen starts LoadPDFActivity with the file's name as
        // "fileName".
        Intent reader = Screens.started(a);
        assertEquals(LoadPDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("年度工作报告.pdf", reader.getStringExtra("fileName"));
    }

    @Test
    public void noticesOpenTheirMeeting() throws Exception {
        Session.signIn("90000001", "123456");
        Activity a = Robolectric.buildActivity(MeetingDataListActivity.class, new Intent().putExtra("uid", "1001").putExtra("type", "1")).setup().get();
        RecyclerView list = list(a, "北京市委员会全体会议将于4月10日召开");
        // Exactly one notice is listed; its row joins title, time, read state and date.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("北京市委员会全体会议将于4月10日召开|09:00|全部已读|2019-04-01", Rows.text(list, 0));
        // The read_all control inside the row, not the row itself, opens the notice's meeting by
        // its id.
        Rows.row(list, 0).findViewById(R.id.read_all).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("id"));
    }

    /** Nothing in the app starts MeetingAdviceActivity: it runs from its own starter. */
    @Test
    public void adviceShowsTheMeetingAndItsParticipants() throws Exception {
        Session.signIn("90000002", "mg2019");
        // A bare host activity gives the static starter a Context; the Intent it queues is then
        // used to build the advice screen.
        Activity host = Robolectric.buildActivity(Screens.Host.class).setup().get();
        MeetingAdviceActivity.startMeetingAdviceActivity(host, "301", "");
        Activity a = Robolectric.buildActivity(MeetingAdviceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The expected count is taken from the server's own member list, so it holds whatever
        // members earlier tests have added.
        String joined = StubServer.state().find("meetings", "id", "301").getAsJsonArray("members").size() + "人已参与";
        // contentEquals compares against the CharSequence directly, without turning it into a
        // String first.
        assertTrue(Session.await(() -> joined.contentEquals(((TextView) a.findViewById(R.id.degree_num)).getText())));
        assertEquals("北京市委员会全体会议", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("进入群组", ((TextView) a.findViewById(R.id.tv_bnt)).getText().toString());
        assertEquals("李华", Rows.text(a.findViewById(R.id.rcv), 0));
        // The more control opens the full participant list in MeetingPersonActivity.
        a.findViewById(R.id.ll_more).performClick();
        Activity people = Robolectric.buildActivity(MeetingPersonActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("李华", Rows.text(list(people, "李华"), 0));
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp") // the size the start command draws screens at
    public void searchAZoneByTypePublisherAndTitle() throws Exception {
        Session.signIn("90000001", "123456");
        OfficeWorkActivity zone = section(7, "会议专区");
        // The header's right control starts the search screen; screen() picks its Intent out from
        // among other started ones.
        zone.findViewById(R.id.ll_right).performClick();
        Activity search = Robolectric.buildActivity(SeachMeetingActivity.class, screen(zone, SeachMeetingActivity.class)).setup().get();
        // With no condition filled, search only shows a toast; idling the main looper afterwards
        // lets that settle before the next clicks.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.type_con).performClick();
        Intent pick = screen(search, MeetingTypeActivity.class);
        Activity types = Robolectric.buildActivity(MeetingTypeActivity.class, pick).setup().get();
        RecyclerView typeList = list(types, "全体会议");
        // Clicking rl_item in row 0 selects that type, and the tv_btn in row 2 ends the pick and
        // sets the picker's result.
        Rows.row(typeList, 0).findViewById(R.id.rl_item).performClick();
        Rows.row(typeList, 2).findViewById(R.id.tv_btn).performClick();
        ShadowActivity picked = shadowOf(types);
        // Separately built activities don't pass results to each other, so the picker's result
        // code and Intent are handed to the search screen by hand, matched to the request Intent.
        shadowOf(search).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("全体会议", ((TextView) search.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) search.findViewById(R.id.edt_publisher)).setText("李华");
        ((EditText) search.findViewById(R.id.query_edit)).setText("北京");
        // With type, publisher and title filled, the search shows two rows: a status heading at
        // row 0 and the matching meeting at row 1.
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = list(search, "正在召开");
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("北京市委员会全体会议|2019-04-10 09:00 ~ 2019-04-10 17:00|北京市西城区会议中心|会议资料|群聊", Rows.text(found, 1));
        // Results hide the top filter panel, and getGlobalVisibleRect confirms the list really
        // shows within the configured screen size.
        assertEquals(View.GONE, search.findViewById(R.id.ll_topView).getVisibility());
        assertTrue(found.getGlobalVisibleRect(new Rect()));
        Rows.row(found, 1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("id"));
    }

    @Test
    public void searchMeetingNewsOfTheYearByTitle() throws Exception {
        Session.signIn("90000001", "123456");
        OfficeWorkActivity news = section(0, "会议资讯");
        // Waits for the year's list to load first, since the search opener passes the selected
        // tab's year.
        list(news, "会议纪要");
        news.findViewById(R.id.ll_right).performClick();
        Intent open = screen(news, SearchMeetingInfoActivity.class);
        assertEquals("2019", open.getStringExtra("year"));
        Activity search = Robolectric.buildActivity(SearchMeetingInfoActivity.class, open).setup().get();
        EditText query = search.findViewById(R.id.query_edit);
        query.setText("全体");
        // Fires the keyboard's search action the way the editor would, instead of clicking a
        // button.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, "北京市委员会全体会议");
        assertEquals(1, found.getAdapter().getItemCount());
        Rows.row(found, 0).findViewById(R.id.meeting_con).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("id"));
        assertEquals("会议进展", detail.getStringExtra("title"));
    }

    @Test
    public void registerForAMeetingThenJoinItsGroupChat() throws Exception {
        Session.signIn("90000003", "654321");
        imSession("90000003");
        JsonObject meeting = StubServer.state().find("meetings", "id", "301");
        // The registering user isn't in the group yet, so the join further down is what adds them.
        String tid = "301", group = "@TGS#meeting301"; // created by the server at its start, without 王芳
        ActivityController<MeetingProgressActivity> opened = Robolectric.buildActivity(MeetingProgressActivity.class,
                new Intent().putExtra("id", tid).putExtra("title", "会议进展")).setup();
        MeetingProgressActivity detail = opened.get();
        RecyclerView page = list(detail, "北京市委员会全体会议");
        // The count is read from the server's member list as it stands before this registration.
        assertTrue(Rows.text(page, 0).contains(meeting.getAsJsonArray("members").size() + "人已报名"));
        assertTrue(!Rows.text(page, 0).contains("王芳"));
        // The join-group row stays hidden while the user isn't registered.
        assertEquals(View.GONE, detail.findViewById(R.id.join_group_lln).getVisibility());

        // The register button leads to AttendMeetingResultActivity, whose tv_self control starts
        // the receipt form for the user.
        detail.findViewById(R.id.tv_bnt).performClick();
        Activity register = Robolectric.buildActivity(AttendMeetingResultActivity.class, screen(detail, AttendMeetingResultActivity.class)).setup().get();
        register.findViewById(R.id.tv_self).performClick();
        AddReceiptActivity receipt = Robolectric.buildActivity(AddReceiptActivity.class, screen(register, AddReceiptActivity.class)).setup().get();
        ViewGroup form = receipt.findViewById(R.id.ll_root);
        // The form's rows arrive after the server replies; only the first row's name field is
        // filled.
        assertTrue(Session.await(() -> form.getChildCount() > 0));
        ((EditText) form.getChildAt(0).findViewById(R.id.et_name)).setText("王芳");
        receipt.findViewById(R.id.bt_commit).performClick();
        // A successful submit finishes the form and adds uid 1003 to the meeting's stored members.
        assertTrue(Session.await(receipt::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(meeting.getAsJsonArray("members").toString().contains("\"1003\""));

        // back on the detail page: reloaded, it tells the user they are registered and offers the group chat
        opened.pause().stop().restart().resume();
        // The reload after restart shows the join-group row; by then the alert confirming
        // registration has been shown.
        assertTrue(Session.await(() -> detail.findViewById(R.id.join_group_lln).getVisibility() == View.VISIBLE));
        assertEquals("已经报名", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_tips)).getText().toString());
        // The row's signup text now lists the registered names, and its count is recomputed from
        // the grown member list.
        assertTrue(Rows.text(page, 0).contains(meeting.getAsJsonArray("members").size() + "人已报名：李华"));
        assertTrue(Rows.text(page, 0).contains("王芳"));
        ReflectionHelpers.setStaticField(MyUtils.class, "lastClick", -1000L);
        detail.findViewById(R.id.join_group).performClick();
        assertTrue(Session.await(() -> {
            GroupInfo.getInstance().refresh();
            return GroupInfo.getInstance().isInGroup(group);
        }));
        // The join goes through the server first, then the chat opens on the same group id.
        Intent chat = screen(detail, ChatActivity.class);
        assertEquals(group, chat.getStringExtra("identify"));
    }
}
