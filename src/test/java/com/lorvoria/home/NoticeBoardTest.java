/*
 * Robolectric tests of the notice-board columns, reached two ways: from NoticeAnnouncementActivity
 * and from OfficeWorkActivity opened with the home grid's 机关工作 data. Each screen puts the columns
 * in a TabLayout and shows a column's notices in the system_message_view list inside a ViewPager.
 * Both tests sign in as 90000001 and expect one notice in the first column. The first test also
 * opens that notice in WebActivity.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.Serializable;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.NoticeAnnouncementActivity;
import com.lorvoria.home.view.activity.OfficeWorkActivity;
import com.lorvoria.home.view.activity.WebActivity;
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

import server.StubServer;

/** Notice board: the columns and their notices, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class NoticeBoardTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @Before
    public void clickable() throws Exception {
        // Runs before each test, ahead of the sign-in that each test does itself.
        HomeScreens.clickable();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Test
    public void noticeBoardListsTheColumnsNoticesAndOpensOne() throws Exception {
        Session.signIn("90000001", "123456");
        // The controller is kept, but only its activity is used afterwards.
        ActivityController<NoticeAnnouncementActivity> c = Robolectric.buildActivity(NoticeAnnouncementActivity.class).setup();
        NoticeAnnouncementActivity a = c.get();
        TabLayout tabs = a.findViewById(R.id.tab);
        // The column titles are already set when setup returns, so they are read without waiting.
        assertEquals("通知公告", tabs.getTabAt(0).getText());
        assertEquals("通报", tabs.getTabAt(1).getText());
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The list is looked up inside the pager, which holds the page of the first column.
        RecyclerView list = pager.findViewById(R.id.system_message_view);
        // The first column has exactly one notice, so row 0 is that notice.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        HomeScreens.list(a, R.id.system_message_view);
        TextView title = list.getChildAt(0).findViewById(R.id.notify_title);
        assertEquals("关于召开北京市委员会全体会议的通知", title.getText().toString());
        // The click goes to ll_item inside the row, and a notice opens in WebActivity.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void officeWorkNoticeTabListsTheColumnsNotices() throws Exception {
        Session.signIn("90000001", "123456");
        // the home grid's 机关工作 -> 公告栏, as its tile starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfficeWorkActivity.class)
                .putExtra("datas", (Serializable) HomeDataUtils.getHomePageData().get(0).listData)
                .putExtra("type", "公告栏").putExtra("title", "机关工作");
        OfficeWorkActivity a = Robolectric.buildActivity(OfficeWorkActivity.class, i).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab);
        // On this screen the columns arrive after a load, so the tab count is awaited.
        assertTrue(Session.await(() -> tabs.getTabCount() == 2));
        assertEquals("通知公告", tabs.getTabAt(0).getText());
        assertEquals("通报", tabs.getTabAt(1).getText());
        // The same column list as on the notice board shows the same single notice here.
        RecyclerView list = ((ViewPager) a.findViewById(R.id.viewpager)).findViewById(R.id.system_message_view);
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        HomeScreens.list(a, R.id.system_message_view);
        assertEquals("关于召开北京市委员会全体会议的通知", ((TextView) list.getChildAt(0).findViewById(R.id.notify_title)).getText().toString());
    }
}
