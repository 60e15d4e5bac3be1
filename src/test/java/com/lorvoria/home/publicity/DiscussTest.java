/*
 * Robolectric tests of the discussion hall, run against a stub server with the same member signed
 * in before each test. One test hosts the category fragment, waits for its four server-given tabs
 * and reads each page's list; another switches the hall activity between its four lists by hiding
 * and showing fragments; a third checks the social screen's title, and the last detaches and
 * reattaches a list to rebuild its view. Rows are read as "title | category | date" strings, and a
 * row tap must start a WebActivity whose url carries the signed-in uid 1001.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.DiscussActivity;
import com.lorvoria.home.view.activity.SocialActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.DiscussFragment;
import com.lorvoria.home.view.fragment.DiscussFragment4;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

/** Discussion hall: its categories as tabs, each category's list, and the hall's own four-tab screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscussTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        Session.signIn("90000001", "123456");
    }

    /** The first rows of the list in the fragment's view, once loaded. */
    private static List<String> rows(Fragment fragment) throws Exception {
        // rows waits until the fragment has a view, its list has an adapter, and the adapter has
        // at least one item; the wait's outcome is not checked, and the rows are read whatever it
        // returned.
        Session.await(() -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return Screens.rows((RecyclerView) fragment.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void theCategoriesBecomeTabsWithTheirOwnLists() throws Exception {
        Screens.Host host = Screens.host(new DiscussFragment());
        TabLayout tabs = host.findViewById(R.id.tab);
        ViewPager pager = host.findViewById(R.id.viewpager);
        // Tabs are built from categories the server sends, so their number is waited for rather
        // than read at once.
        Session.await(() -> tabs.getTabCount() == 4);
        assertEquals("社情民意", tabs.getTabAt(0).getText().toString());
        assertEquals("参政议政", tabs.getTabAt(2).getText().toString());
        // getItem gives the page's fragment, and its list is read through that fragment's view.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        List<String> opinions = rows(pages.getItem(0));
        assertEquals("建议增设社区食堂 | 社情民意 | 2019-04-02 14:00", opinions.get(0));
        RecyclerView list = pages.getItem(0).getView().findViewById(R.id.recyclerView);
        // Tapping the second row (index 1) opens that item's page, whose url ends with its aid
        // 801, the uid and type 1.
        Screens.click(Screens.row(list, 1));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("list2.php?aid=801&uid=1001&type=1"));

        // Moving the pager to page 2 makes that page build its view, which rows then waits on.
        pager.setCurrentItem(2);
        assertEquals("参政议政调研报告 | 参政议政 | 2019-02-28 16:00", rows(pages.getItem(2)).get(0));
    }

    @Test
    public void theHallsOwnScreenSwitchesBetweenItsFourLists() throws Exception {
        DiscussActivity hall = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        assertEquals("议政大厅", ((TextView) hall.findViewById(R.id.title)).getText().toString());
        assertTrue(rows(visible(hall)).get(0).startsWith("建议增设社区食堂"));

        // Each tab click shows that tab's list and hides the one before it, and visible finds the
        // list now shown.
        Screens.click(hall.findViewById(R.id.talk_lln));
        // The rows are given as the failure message, so a wrong first row prints the whole list.
        assertTrue(rows(visible(hall)).toString(), rows(visible(hall)).get(0).startsWith("社会服务工作要点 | 议政大厅"));
        Screens.click(hall.findViewById(R.id.raise_lln));
        assertTrue(rows(visible(hall)).get(0).startsWith("关于加强社区养老服务的建议 | 建言献策"));
        Screens.click(hall.findViewById(R.id.ll_meeting));
        assertTrue(rows(visible(hall)).get(0).startsWith("议政会议纪要 | 议政会议"));
        Screens.click(Screens.row((RecyclerView) visible(hall).getView().findViewById(R.id.recyclerView), 0));
        // The meeting list's first row links to list.php rather than list2.php, unlike the
        // category pages.
        assertTrue(shadowOf(hall).getNextStartedActivity().getStringExtra("url").endsWith("list.php?aid=530&uid=1001&type=1"));
    }

    @Test
    public void theSocialScreenTitlesItsTypeAndHostsTheHall() throws Exception {
        // The type extra picks the title; 2 gives 参政议政.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialActivity.class).putExtra("type", 2);
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, intent).setup().get();
        assertEquals("参政议政", ((TextView) social.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = social.findViewById(R.id.tab);
        Session.await(() -> tabs.getTabCount() == 4);
    }

    /** A list whose view is destroyed and made anew (detached, attached) shows its rows again. */
    @Test
    public void aListShowsItsRowsAgainAfterItsViewIsRecreated() throws Exception {
        DiscussFragment4 list = new DiscussFragment4();
        Screens.Host host = Screens.host(list);
        List<String> before = rows(list);
        assertTrue(before.toString(), before.size() > 0);
        // commitNow runs each step at once: detach destroys the list's view and attach builds a
        // new one, which rows then waits to fill again.
        host.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        assertEquals(before, rows(list));
    }

    /** The one fragment of the hall's frame that is not hidden. */
    private static Fragment visible(DiscussActivity hall) throws Exception {
        Session.await(() -> true);
        // The first fragment the manager lists that is not hidden is returned, so this relies on
        // the hall hiding all its lists but one.
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        // Reached only when every fragment is hidden or none are there.
        throw new AssertionError("no visible list");
    }
}
