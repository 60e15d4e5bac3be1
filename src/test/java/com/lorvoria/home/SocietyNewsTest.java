/*
 * Checks the social-service news list, its filters and the "taking part" tabs. Each fragment is
 * hosted on its own through Screens.host or reached through MoreActivity and SocietyActivity,
 * against a stub server started once for the class. Before each test, Screens.clicks re-enables
 * ButterKnife's debounced clicks and the same account signs in. The filter test expects the list
 * to shrink from four rows to two, after a date choice in a popup menu, and then to one, after an
 * organisation returned by SwitchGroupActivity. The other tests use tab() to tap a tab and find
 * the child fragment left visible, and titles() to read its rows.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.MoreActivity;
import com.lorvoria.home.view.activity.SocietyActivity;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.SocietyFragment;
import com.lorvoria.home.view.fragment.SocietyInFragment;
import com.lorvoria.home.view.fragment.SocietyServiceFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Social-service news with its date and organisation filters and what I take part in. */
@RunWith(RobolectricTestRunner.class)
public class SocietyNewsTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Clicks are re-enabled first, so a re-enabling post left over from an earlier test cannot
        // block this test's taps.
        Screens.clicks();
        Session.signIn("90000001", "123456");
    }

    /** The list's titles once it holds count rows. */
    private static List<String> titles(RecyclerView list, int count) throws Exception {
        // The result of the wait is not checked here; if the count is never reached, the caller's
        // equality assertion fails on the shorter list.
        Screens.rows(list, count);
        return Screens.texts(list, R.id.tv_title);
    }

    @Test
    public void newsFilteredByDateThenOrganisation() throws Exception {
        SocietyServiceFragment news = Screens.host(new SocietyServiceFragment());
        View page = news.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("全国社会服务工作通报", "法律咨询进社区", "浦东助学捐赠", "★ 社区义诊活动报名"), titles(list, 4));

        Screens.settle();
        // The popup is not part of the fragment's views, so its menu is found through the
        // application's latest popup window.
        page.findViewById(R.id.ll_select).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_menu);
        // Menu row 1 is the date choice whose label then shows in switch_group.
        Screens.row(menu, 1).findViewById(R.id.ll_menu).performClick();
        assertEquals("近三日", ((TextView) page.findViewById(R.id.switch_group)).getText().toString());
        assertEquals(Arrays.asList("浦东助学捐赠", "★ 社区义诊活动报名"), titles(list, 2));

        Screens.settle();
        // Runs posted work, including the click re-enabling, before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.group_detail_lln).performClick();
        // The organisation picker is started for a result, with type 2 in its extras.
        ShadowActivity.IntentForResult pick = shadowOf(news.getActivity()).getNextStartedActivityForResult();
        assertEquals(SwitchGroupActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2, pick.intent.getIntExtra("type", 0));
        // Answers the picker with result code 1, carrying seid 11 and the name the place label
        // should show.
        shadowOf(news.getActivity()).receiveResult(pick.intent, 1, new Intent().putExtra("seid", "11").putExtra("seidName", "北京市第一支部"));
        TextView place = page.findViewById(R.id.place);
        assertTrue(Session.await(() -> "北京市第一支部".equals(place.getText().toString())));
        assertEquals(Arrays.asList("★ 社区义诊活动报名"), titles(list, 1));
    }

    /** The visible list of SocietyInFragment's child for the tapped tab. */
    private static RecyclerView tab(SocietyInFragment in, int id) {
        // Idling first finishes the previous tab's work, and idling after the click commits the
        // fragment change before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        in.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the list of the first child fragment that is not hidden; if every child is
        // hidden, the test fails with an AssertionError.
        for (Fragment f : in.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void whatIPostedRepliedToAndCollected() throws Exception {
        // MoreActivity's module 社会服务 ("4") opens the screen that shows SocietyFragment
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreActivity.class).putExtra("oneBottomList", new ArrayList<>(Arrays.asList("3", "4", "5", "7")))).setup().get();
        ((GridView) more.findViewById(R.id.grid_view_modul)).performItemClick(null, 1, 1);
        // Grid position 1 is the second entry of oneBottomList, "4", so the started intent should
        // name SocietyActivity.
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(SocietyActivity.class.getName(), opened.getComponent().getClassName());
        SocietyActivity screen = Robolectric.buildActivity(SocietyActivity.class, opened).setup().get();
        // The screen's first fragment is cast to SocietyFragment, so a different first fragment
        // fails here with a ClassCastException.
        SocietyFragment society = (SocietyFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = society.getView().findViewById(R.id.viewPager);
        assertEquals("我参与的", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // Idling lets the pager create page 1's fragment before the child fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        SocietyInFragment in = null;
        // Keeps the last SocietyInFragment found; if there is none, "in" stays null and tab()
        // fails on it.
        for (Fragment f : society.getChildFragmentManager().getFragments()) {
            in = f instanceof SocietyInFragment ? (SocietyInFragment) f : in;
        }

        assertEquals(Arrays.asList("法律咨询进社区"), titles(tab(in, R.id.my_push), 1));
        RecyclerView replies = tab(in, R.id.my_reply);
        assertEquals(Arrays.asList("社区义诊活动报名"), titles(replies, 1));
        // A reply row's info text includes the reply itself.
        assertTrue(Screens.texts(replies, R.id.tv_info).get(0).contains("支持，已报名参加。"));
        RecyclerView collected = tab(in, R.id.my_collect);
        assertEquals(Arrays.asList("★ 社区义诊活动报名"), titles(collected, 1));
        // a row opens its detail page
        Screens.row(collected, 0).performClick();
        // A collected row opens WebActivity on the item's detail URL.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("shfw_detail.php?aid="));
    }

    @Test
    public void aPostsPageSwitchesToMyReplies() throws Exception {
        SocietyInFragment in = Screens.host(new SocietyInFragment());
        RecyclerView list = tab(in, R.id.my_push);
        assertEquals(Arrays.asList("法律咨询进社区"), titles(list, 1));
        Screens.settle();
        // the page's own 我的回复 switch, below its list
        in.getChildFragmentManager().findFragmentByTag("society_in_1").getView().findViewById(R.id.my_reply).performClick();
        // The same list object is awaited, so the page's own switch reloads that list with replies
        // instead of showing another tab's list.
        assertTrue(Session.await(() -> Screens.texts(list, R.id.tv_title).equals(Arrays.asList("社区义诊活动报名"))));
        assertTrue(Screens.texts(list, R.id.tv_info).get(0).contains("支持，已报名参加。"));
    }
}
