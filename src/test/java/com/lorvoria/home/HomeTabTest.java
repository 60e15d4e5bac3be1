/*
 * Exercises the home tab in the main screen: dashboard badge and unit name, the banner pager,
 * module groups and their unread dots, and switching between the user's unit and its province. It
 * also covers the daily sign-in that posts today's steps and the prompt for an incomplete profile.
 * Each test signs in as a seeded user and builds the screen through home. That helper waits for
 * this screen's own dashboard request and for the refresh to settle, so checks read a loaded page.
 * Request counts are read before an action and compared after it, because earlier tests leave
 * requests on the shared server. Before each test the static ButterKnife click guard is cleared.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrofen.step.lib.TodayStepService;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvoria.R;
import com.lorvoria.home.entity.HomeTagBean;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.activity.MeetingProgressActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.OrganWorkActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.HomeFragment;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.DateUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import server.State;
import server.StubServer;

/**
 * The home tab in the main screen: dashboard, banners, work sections, own unit or
 * province, daily sign-in with steps and the profile prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void clickable() throws Exception {
        HomeScreens.clickable();
    }

    /** The main screen after the home tab's first load (dashboard and module grid). */
    static HomeActivity home() throws Exception {
        // The count is read before the activity is built, so the wait below passes only on this
        // screen's own load, not on an earlier test's.
        int loads = StubServer.state().count("z_home.php?op=home");
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        // the dashboard has loaded (a user without unread messages shows no badge)
        assertTrue(Session.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1
                && StubServer.state().count("z_home.php?op=home") > loads));
        // Waiting for the pull-to-refresh to reach None keeps a later load from racing the test's
        // taps.
        HomeScreens.settled(main);
        return main;
    }

    static HomeFragment fragment(HomeActivity main) {
        // Finds the tab by type among the activity's fragments. If none is found it throws an
        // AssertionError, so a missing tab fails the test here rather than as a null later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The grid row of a module group, laid out. */
    private static View group(HomeActivity main, String name) {
        // all eight groups: the grid scrolls with the page, so it is laid out at its full height
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        // A RecyclerView creates children only for rows inside its bounds. The 8000-pixel height
        // lets every group get a row, which is then matched by its tv_title text.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 8000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** Taps the banner's page at position. */
    private static void tapBanner(HomeActivity main, int position) {
        // The banner's first child is its ViewPager. instantiateItem builds the page for any
        // position directly, so a page can be tapped without swiping to it.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    private static String pref(String key) {
        // Returns an empty string when the key is absent, so an unset preference fails the
        // equality checks instead of throwing.
        return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void dashboardShowsBadgeUnitBannersAndModulesWithDots() throws Exception {
        Session.signIn("90000001", "123456");
        HomeActivity main = home();
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tv_unRead));
        assertEquals("民革中央", text(main.getWindow().getDecorView(), R.id.board));
        // For this user the province switch is shown, and the load stores the province's id and
        // name as seidLocal and seidLocalName.
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_province).getVisibility());
        assertEquals("10", pref("seidLocal"));
        assertEquals("北京市委员会", pref("seidLocalName"));
        assertEquals(View.VISIBLE, group(main, "机关工作").findViewById(R.id.tv_read).getVisibility());
        // 组织工作's unread: the branch records of the user's unit and those above it
        assertEquals(View.VISIBLE, group(main, "组织工作").findViewById(R.id.tv_read).getVisibility());
        assertNotNull(group(main, "组织工作").findViewById(R.id.tv_read).getBackground());
        assertEquals(View.GONE, group(main, "联络工作").findViewById(R.id.tv_read).getVisibility());
        // a row with a dot, reused for 联络工作 when the grid scrolls back, shows none
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        // The holder of a row with a dot is rebound to the 联络工作 position, which has no unread.
        // This imitates recycling, and the dot must be hidden again.
        RecyclerView.ViewHolder reused = grid.getChildViewHolder(group(main, "机关工作"));
        grid.getAdapter().bindViewHolder(reused, grid.getChildAdapterPosition(group(main, "联络工作")));
        assertEquals("联络工作", text(reused.itemView, R.id.tv_title));
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.tv_read).getVisibility());
        // the first banner (picture on the left) shows its picture from the server, not the error image
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        View page = null;
        // Of the pager's laid-out pages, the last one whose ll_left is visible is kept; page stays
        // null if none qualifies.
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = pager.getChildAt(i).findViewById(R.id.ll_left).getVisibility() == View.VISIBLE ? pager.getChildAt(i) : page;
        }
        ImageView picture = page.findViewById(R.id.iv_left);
        // A GlideDrawable in the view shows that the server image finished loading, and no dialog
        // has been shown.
        assertTrue(Session.await(() -> picture.getDrawable() instanceof GlideDrawable));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannersOpenWhatTheyPointAt() throws Exception {
        Session.signIn("90000001", "123456");
        HomeActivity main = home();
        // Each banner tap also posts a click log. After four taps the count must rise by exactly
        // four, and banner 4's stored click counter must reach 1.
        int clicks = StubServer.state().count("z_log.php?op=hdq");
        tapBanner(main, 0);
        Intent meeting = shadowOf(main).getNextStartedActivity();
        assertEquals(MeetingProgressActivity.class.getName(), meeting.getComponent().getClassName());
        tapBanner(main, 1);
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(OfficeWorkActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("公告栏", notices.getStringExtra("type"));
        tapBanner(main, 2);
        Intent page = shadowOf(main).getNextStartedActivity();
        // Banner 2 carries its web address as the url extra. Banner 3 opens WebActivity with type
        // 4, an article id and a collection flag.
        assertEquals("https://www.portal.example/h5/topic.html", page.getStringExtra("url"));
        tapBanner(main, 3);
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(4, service.getIntExtra("type", 0));
        assertEquals("601", service.getStringExtra("articleId"));
        assertEquals("1", service.getStringExtra("collection"));
        assertTrue(Session.await(() -> StubServer.state().count("z_log.php?op=hdq") == clicks + 4));
        assertEquals("1", State.str(StubServer.state().find("banners", "hdid", "4"), "clicks"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSocialServiceBannerOpensTheSocialServiceSection() throws Exception {
        Session.signIn("90000001", "123456");
        // a social-service banner (t 5) whose target is the section's list (info other than "1"), shown to every unit
        JsonObject banner = StubServer.state().insert("banners", "hdid", new JsonParser().parse(
                "{\"type\": \"2\", \"t\": 5, \"info\": \"0\", \"id\": \"\", \"title\": \"社服要闻\", \"img\": \"blue.png\", \"seid\": \"\"}").getAsJsonObject());
        try {
            HomeActivity main = home();
            // The inserted row is last in the table, so its page is at the table size minus one,
            // assuming pages follow the table's order.
            tapBanner(main, StubServer.state().table("banners").size() - 1);
            Intent section = shadowOf(main).getNextStartedActivity();
            assertEquals(OfficeWorkActivity.class.getName(), section.getComponent().getClassName());
            assertEquals("社服要闻", section.getStringExtra("type"));
            assertEquals("社会服务工作", section.getStringExtra("title"));
            // the section's tabs are those of the 社会服务工作 group, not of 宣传工作
            List<HomeTagBean.DataBean> tabs = (List<HomeTagBean.DataBean>) section.getSerializableExtra("datas");
            assertEquals(Arrays.asList("社服要闻", "社服信息报送", "社服资料", "书画展"), tabs.stream().map(b -> b.name).collect(Collectors.toList()));
        } finally {
            StubServer.state().table("banners").remove(banner);
        }
    }

    @Test
    public void moduleOpensItsWorkSection() throws Exception {
        Session.signIn("90000001", "123456");
        HomeActivity main = home();
        RecyclerView tiles = group(main, "机关工作").findViewById(R.id.mRecyclerView);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0; the 480x200 frame that follows makes the
        // first tile exist so it can be clicked.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 480, 200);
        tiles.getChildAt(0).findViewById(R.id.rl_pic).performClick();
        Intent section = shadowOf(main).getNextStartedActivity();
        assertEquals(OfficeWorkActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("公告栏", section.getStringExtra("type"));
        assertEquals("机关工作", section.getStringExtra("title"));
        assertNotNull(section.getSerializableExtra("booton"));

        // Tapping this group's module_lln, rather than a tile, opens OrganWorkActivity directly.
        group(main, "民革医家").findViewById(R.id.module_lln).performClick();
        assertEquals(OrganWorkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void provinceToggleReloadsForTheOtherUnit() throws Exception {
        Session.signIn("90000001", "123456");
        HomeActivity main = home();
        int loads = StubServer.state().count("z_home.php?op=home");
        // The first tap switches to the province. The board shows its name, the button offers the
        // way back, seid takes the province id stored earlier as seidLocal, and the dashboard
        // reloads once.
        main.findViewById(R.id.switch_province).performClick();
        assertEquals("北京市委员会", text(main.getWindow().getDecorView(), R.id.board));
        assertEquals("切换本支部", text(main.getWindow().getDecorView(), R.id.switch_province));
        assertEquals("10", pref("seid"));
        assertTrue(Session.await(() -> StubServer.state().count("z_home.php?op=home") == loads + 1));
        // The second tap returns to the user's own unit, with seid 11.
        main.findViewById(R.id.switch_province).performClick();
        assertEquals("北京市第一支部", text(main.getWindow().getDecorView(), R.id.board));
        assertEquals("切换本省", text(main.getWindow().getDecorView(), R.id.switch_province));
        assertEquals("11", pref("seid"));
    }

    @Test
    public void eachRefreshSignsInWithTheMonthsSteps() throws Exception {
        Session.signIn("90000003", "654321");
        Context app = RuntimeEnvironment.getApplication();
        // The service is registered for binding, so the home screen's bind reaches this instance.
        // The readings 1000 and then 1800 make 1800 - 1000 = 800 steps today.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), service.onBind(new Intent(app, TodayStepService.class)));
        // the step counter reports 1000 then 1800: 800 steps today
        for (float reading : new float[]{1000, 1800}) {
            service.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER), new float[]{reading}).build());
        }
        HomeActivity main = home();
        String today = DateUtils.getStringDate();
        // Sign-in happens in the background, so the test polls for today's row for this user
        // before checking its step value of 800.
        assertTrue(Session.await(() -> day(today) != null));
        assertEquals("800", State.str(day(today), "step"));
        assertTrue(Session.await(() -> main.findViewById(R.id.ll_sign).getVisibility() == View.VISIBLE));
    }

    /**
     * Scans the signs table for uid 1003 on the given day and returns null when there is none,
     * which the await above polls on.
     */
    private static JsonObject day(String day) {
        for (JsonObject row : StubServer.state().table("signs")) {
            if ("1003".equals(State.str(row, "uid")) && day.equals(State.str(row, "day"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void incompleteProfileIsPromptedOnce() throws Exception {
        Session.signIn("90000002", "mg2019");
        // Clearing goPerfect makes the prompt due. After it is shown, the flag is stored as "1".
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "goPerfect", "");
        HomeActivity main = home();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertEquals("您的个人资料还不完善，请先完善个人资料", shadowOf(prompt).getMessage().toString());
        assertEquals("1", pref("goPerfect"));
    }
}
