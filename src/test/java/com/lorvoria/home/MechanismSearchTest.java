/*
 * Robolectric tests of the institution search screen, signed in through Session against a
 * StubServer shared by the class. They check that a search with nothing chosen only toasts, that
 * picking a kind fills the results, that a result opens its own detail page, and that a second
 * search after switching organisation through an activity-for-result returns that organisation's
 * institutions. Clicks sent through click() idle the main looper, and results are awaited because
 * the adapter fills asynchronously.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.MechanismSearchActivity;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The institution search (getPlacemechanism): MechanismSearchActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MechanismSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Runs what the test's last clicks posted (ButterKnife re-enables clicks that way). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a ButterKnife-bound view, then what it posted. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFiltersByKindAndOrganisation() throws Exception {
        Session.signIn("90000001", "123456");
        MechanismSearchActivity search = Robolectric.buildActivity(MechanismSearchActivity.class).setup().get();
        // found is fetched once and reused for both searches in this test.
        RecyclerView found = search.findViewById(R.id.recyclerView);

        click(search.findViewById(R.id.tv_search));
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

        // Choosing kind row 0 alone yields two results, the first being the Beijing committee's
        // office.
        Rows.row(search.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ll_root).performClick();
        click(search.findViewById(R.id.tv_search));
        Session.await(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("民革北京市委员会|民革组织机构|北京市西城区西单北大街100号", Rows.text(found, 0));

        // Row 1 opens a detail page whose url ends with id 605, so each result carries its own
        // detail id rather than the kind's.
        Rows.row(found, 1).findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url").endsWith("map_detail.php?id=605"));

        // back to the filters, kinds cleared; the organisation 上海市委员会 picked in the switcher
        click(search.findViewById(R.id.left_back));
        click(search.findViewById(R.id.right_tv));
        click(search.findViewById(R.id.group_con));
        // The switcher is started for result; receiveResult hands back result code 1 with seid 20
        // and seidName, and the name appearing in tv_group shows the screen applied it.
        Intent groups = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(groups, 1, new Intent().putExtra("seid", "20").putExtra("seidName", "上海市委员会"));
        assertEquals("上海市委员会", ((TextView) search.findViewById(R.id.tv_group)).getText().toString());
        click(search.findViewById(R.id.tv_search));
        Session.await(() -> found.getAdapter().getItemCount() > 0);
        // With the kinds cleared, this search runs on the organisation alone and returns
        // institutions of two different kinds.
        assertEquals("民革上海市委员会|民革组织机构|上海市黄浦区南京东路200号", Rows.text(found, 0));
        assertEquals("团结报培训基地（浦东）|团结报培训基地|上海市浦东新区世纪大道300号", Rows.text(found, 1));
        assertEquals(2, found.getAdapter().getItemCount());
    }

    @Test
    public void backAfterAnEmptySearchClosesTheScreen() throws Exception {
        Session.signIn("90000001", "123456");
        MechanismSearchActivity search = Robolectric.buildActivity(MechanismSearchActivity.class).setup().get();
        // An empty search followed by back finishes the screen, unlike the first test, where back
        // after results only returned to the filters.
        click(search.findViewById(R.id.tv_search));
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        click(search.findViewById(R.id.left_back));
        assertTrue(search.isFinishing());
    }
}
