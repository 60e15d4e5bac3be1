/*
 * Robolectric tests of NewsCenterActivity, opened both directly and by a push that carries goto
 * and news_id extras. The server sends three message kinds. The test checks their order and latest
 * text, then clicks each row and reads the launched screen from the activity's queue of started
 * Intents. The push case launches NewsActivity during setup without any click, passing an id and
 * the type loadDate. MessageTest opens a message by id in that same form.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.EvaluateActivity;
import com.lorvoria.home.view.activity.MeetingDataListActivity;
import com.lorvoria.home.view.activity.NewsActivity;
import com.lorvoria.home.view.activity.NewsCenterActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The message centre as the home tab's notice button opens it, and as a push opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * A single StubServer is shared by both tests and stopped once after them.
     */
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
        // Runs before the sign-in as account 90000001, the account whose messages the centre
        // lists.
        HomeScreens.clickable();
        Session.signIn("90000001", "123456");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindShowsItsLatestMessageAndOpensItsScreen() throws Exception {
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        assertEquals("通知", ((TextView) centre.findViewById(R.id.title)).getText().toString());
        RecyclerView list = HomeScreens.list(centre, R.id.recyclerView);
        // Exactly three rows means one row for each message kind, and the checks below rely on
        // that count.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The list is read again after the wait, and the children checked are taken from this
        // reading.
        RecyclerView shown = HomeScreens.list(centre, R.id.recyclerView);
        // Rows come in a fixed order: evaluation scores, meeting notices, then system messages.
        assertEquals("考核评分", text(shown.getChildAt(0), R.id.tv_title));
        assertEquals("会议通知", text(shown.getChildAt(1), R.id.tv_title));
        View plain = shown.getChildAt(2);
        assertEquals("系统消息", text(plain, R.id.tv_title));
        assertEquals("请及时完善个人信息。", text(plain, R.id.tv_content));
        // tv_num shows the system-message count, which is 2 for this account.
        assertEquals("2", text(plain, R.id.tv_num));

        // A system message opens NewsActivity with its text passed in as content, not as an id.
        plain.performClick();
        Intent news = shadowOf(centre).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("请及时完善个人信息。", news.getStringExtra("content"));
        // Each getNextStartedActivity call takes the next launch, so every assertion sees the
        // launch from the click just before it.
        shown.getChildAt(0).performClick();
        assertEquals(EvaluateActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        shown.getChildAt(1).performClick();
        Intent meetings = shadowOf(centre).getNextStartedActivity();
        assertEquals(MeetingDataListActivity.class.getName(), meetings.getComponent().getClassName());
    }

    @Test
    public void pushedMessageOpensItsDetail() {
        // With goto set to news_message, the centre starts the detail itself during setup.
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsCenterActivity.class)
                .putExtra("goto", "news_message").putExtra("news_id", "1")).setup().get();
        Intent news = shadowOf(centre).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));
        // The loadDate type, together with id 1, makes NewsActivity fetch the message from the
        // server.
        assertEquals("loadDate", news.getStringExtra("type"));
    }
}
