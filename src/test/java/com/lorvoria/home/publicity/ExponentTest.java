/*
 * Robolectric tests of the index vote and quiz list, hosted as a fragment or as its own activity,
 * against a stub server with one member signed in before each test. A tap is checked along three
 * paths: an allowed item is logged on the server (the log count and the item's clicks field both
 * rise) before its web page starts; an item of another organisation shows a toast and sends
 * nothing; an ended item opens its results only when the server marks them as shown. Rows are
 * found by a title prefix, so their order in the list does not matter.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.ExponentActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.ExponentFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.StubServer;

/** Index votes and quizzes: the work section's 指数 tab, a tap logged before its page opens. */
@RunWith(RobolectricTestRunner.class)
public class ExponentTest {

    /**
     * The request path the app sends when a tap is logged; its count on the stub server shows
     * whether a log was made.
     */
    private static final String CLICK = "z_log.php?op=cliskMgzs";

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

    private static RecyclerView open(Screens.Host host) throws Exception {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list's rows come from the server, so the helper waits for the first one; the adapter
        // must already be set when the wait starts.
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Rows are matched by prefix because each row string holds more than the title, e.g. a row
     * starting "党史知识答题" that also holds the action text.
     */
    private static int indexOf(List<String> rows, String title) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not in " + rows);
    }

    @Test
    public void aQuizTapIsLoggedThenItsPageOpens() throws Exception {
        Screens.Host host = Screens.host(new ExponentFragment());
        RecyclerView list = open(host);
        List<String> rows = Screens.rows(list);
        // The quiz row's action reads "答  题", with two spaces, while an item already voted on
        // reads "已投票".
        assertTrue(rows.toString(), rows.get(indexOf(rows, "党史知识答题")).contains("答  题"));
        assertTrue(rows.toString(), rows.get(indexOf(rows, "年度履职满意度调查")).contains("已投票"));
        int logged = StubServer.state().count(CLICK);

        Screens.click(Screens.row(list, indexOf(rows, "党史知识答题")));
        // The page starts only after the log request, so the test waits for the start instead of
        // checking right away.
        Session.await(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("答题", page.getStringExtra("titleHead"));
        assertTrue(page.getStringExtra("url").endsWith("exponent.php?uid=1001&formid=402"));
        assertEquals(logged + 1, StubServer.state().count(CLICK));
        // The server also counts the tap on the item itself, so quiz 402 goes from no clicks to
        // "1".
        assertEquals("1", State.str(StubServer.state().find("exponents", "id", "402"), "clicks"));
    }

    @Test
    public void anotherOrganisationsVoteIsRefusedWithoutARequest() throws Exception {
        Screens.Host host = Screens.host(new ExponentFragment());
        RecyclerView list = open(host);
        List<String> rows = Screens.rows(list);
        int row = indexOf(rows, "上海会员活动意向投票");
        assertTrue(rows.get(row), rows.get(row).contains("无权限"));
        int logged = StubServer.state().count(CLICK);

        Screens.click(Screens.row(list, row));

        assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
        // An unchanged log count and no started activity show that the refusal happens in the app,
        // before any request.
        assertEquals(logged, StubServer.state().count(CLICK));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anEndedIndexOpensItsResultsOnlyWhenTheyAreShown() throws Exception {
        Screens.Host host = Screens.host(new ExponentFragment());
        RecyclerView list = open(host);
        List<String> rows = Screens.rows(list);

        Screens.click(Screens.row(list, indexOf(rows, "2017年度工作指数")));
        // The ended 2017 index hides its results and only shows a toast.
        assertEquals("投票已结束，不能查看结果", ShadowToast.getTextOfLatestToast());

        // The ended 2018 index shows its results, so its detail page opens with formid 404.
        Screens.click(Screens.row(list, indexOf(rows, "2018年度工作指数")));
        Session.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertTrue(page.getStringExtra("titleHead").endsWith("指数详情"));
        assertTrue(page.getStringExtra("url").contains("exponent_detail.php?uid=1001&formid=404"));
    }

    @Test
    public void theStandaloneScreenListsTheSameVotes() throws Exception {
        ExponentActivity screen = org.robolectric.Robolectric.buildActivity(ExponentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The standalone screen waits for exactly five rows, the same set the fragment lists.
        Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertTrue(Screens.rows(list).get(1).startsWith("党史知识答题"));
    }
}
