/*
 * Robolectric tests of a single message loaded by id, the paged list of all messages, and the
 * evaluation ranking. Each test signs in with its own account before building its screen, and one
 * StubServer serves them all. The paging test inserts twelve messages straight into
 * StubServer.state(), which fills more than one page. It loads the next page with
 * HomeScreens.loadMore and then opens the newest message from the list. Server state is also
 * checked after a message is read, to confirm that it was marked read.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.EvaluateActivity;
import com.lorvoria.home.view.activity.NewsActivity;
import com.lorvoria.home.view.activity.NewsListActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.State;
import server.StubServer;

/** Messages: one message, all messages page by page, and the evaluation the centre opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @Before
    public void clickable() throws Exception {
        // Runs before each test; the sign-in is done inside each test because the tests use
        // different accounts.
        HomeScreens.clickable();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messageIsLoadedByIdAndMarkedRead() throws Exception {
        Session.signIn("90000001", "123456");
        // An empty content together with type loadDate makes the screen fetch message 2 by id.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("id", "2").putExtra("type", "loadDate").putExtra("content", "")).setup().get();
        // The time arrives after a load, so the test waits for it before reading the body.
        assertTrue(Session.await(() -> "2019-04-03 08:00".equals(text(news.getWindow().getDecorView(), R.id.tv_time))));
        // The body is shown behind two full-width spaces as an indent.
        assertEquals("　　请及时完善个人信息。", text(news.getWindow().getDecorView(), R.id.tv_content));
        // Opening the message sets its read field on the server to "1".
        assertEquals("1", State.str(StubServer.state().find("messages", "id", "2"), "read"));
    }

    @Test
    public void allMessagesComePageByPageAndOpen() throws Exception {
        // Account 90000003 is uid 1003, the owner of the messages inserted below.
        Session.signIn("90000003", "654321");
        for (int i = 1; i <= 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("uid", "1003");
            m.addProperty("type2", "newmessage");
            m.addProperty("content", "第" + i + "条消息");
            // %02d zero-pads the day so that the twelve dates sort as text: 01 to 12.
            m.addProperty("dateline", String.format("2019-05-%02d 09:00", i));
            StubServer.state().insert("messages", "id", m);
        }
        NewsListActivity all = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = HomeScreens.list(all, R.id.recyclerView);
        // The first page holds 10 of the 12 messages.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // The list is newest first, so the 12th message is at the top.
        assertEquals("第12条消息", text(HomeScreens.list(all, R.id.recyclerView).getChildAt(0), R.id.tv_content));
        HomeScreens.loadMore(all, list);
        // The second page adds the remaining 2 messages: 10 + 2 = 12.
        assertEquals(12, list.getAdapter().getItemCount());
        HomeScreens.list(all, R.id.recyclerView).getChildAt(0).performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // A message opened from the list shows the same indented body as one fetched by id.
        assertEquals("　　第12条消息", text(news.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("2019-05-12 09:00", text(news.getWindow().getDecorView(), R.id.tv_time));
    }

    @Test
    public void evaluationListsTheUnitsHighestFirst() throws Exception {
        Session.signIn("90000001", "123456");
        EvaluateActivity scores = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        RecyclerView list = HomeScreens.list(scores, R.id.recyclerView);
        // Three units are scored, and the list is ordered with the highest score first.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        RecyclerView shown = HomeScreens.list(scores, R.id.recyclerView);
        assertEquals("上海市委员会", text(shown.getChildAt(0), R.id.tv_title));
        assertEquals("95", text(shown.getChildAt(0), R.id.tv_score));
        // The unit at index 2 is the lowest-scored of the three.
        assertEquals("北京市第一支部", text(shown.getChildAt(2), R.id.tv_title));
    }
}
