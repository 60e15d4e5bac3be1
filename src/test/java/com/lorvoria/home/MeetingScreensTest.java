/*
 * Robolectric tests of three meeting screens against a class-wide StubServer, signed in before
 * each test: the meeting-type picker returning its choice, the registration page routing to a
 * receipt for oneself or to the people picker, and the agenda list. Lists are awaited until their
 * adapter exists because the data comes from the server, and the RecyclerView is laid out by hand
 * so its rows exist as children.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.AddReceiptActivity;
import com.lorvoria.home.view.activity.AttendMeetingResultActivity;
import com.lorvoria.home.view.activity.MeetingTypeActivity;
import com.lorvoria.home.view.activity.ScheduleActivity;
import com.lorvoria.home.view.activity.SelectOthersActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/** Meeting-type picking for the search, the registration page and the agenda. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {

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

    @Test
    public void pickAMeetingTypeForTheSearch() throws Exception {
        Activity types = Robolectric.buildActivity(MeetingTypeActivity.class, new Intent().putExtra("type", "2")).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Three types are listed, with the one to choose at row 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("专题会议", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Row 1 is selected and then the button in row 2 is pressed, yet the result carries row
        // 1's id 22 and name, so the button returns the selection rather than its own row.
        list.getChildAt(1).findViewById(R.id.rl_item).performClick();
        list.getChildAt(2).findViewById(R.id.tv_btn).performClick();
        ShadowActivity shadow = shadowOf(types);
        // The result code 2 is read together with the result intent's id and name extras.
        assertEquals(2, shadow.getResultCode());
        assertEquals("22", shadow.getResultIntent().getStringExtra("id"));
        assertEquals("专题会议", shadow.getResultIntent().getStringExtra("name"));
    }

    @Test
    public void registrationOpensTheReceiptOrThePeoplePicker() {
        Activity page = Robolectric.buildActivity(AttendMeetingResultActivity.class, new Intent()
                .putExtra("id", "301").putExtra("title", "北京市委员会全体会议").putExtra("zc", "1")).setup().get();
        assertEquals("北京市委员会全体会议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // tv_self opens the receipt directly, with uid and subuid both set to the signed-in user's
        // id 1001; tv_others opens the people picker carrying only the meeting id.
        page.findViewById(R.id.tv_self).performClick();
        Intent self = shadowOf(page).getNextStartedActivity();
        assertEquals(AddReceiptActivity.class.getName(), self.getComponent().getClassName());
        assertEquals("301", self.getStringExtra("tid"));
        assertEquals("1001", self.getStringExtra("uid"));
        assertEquals("1001", self.getStringExtra("subuid"));
        page.findViewById(R.id.tv_others).performClick();
        Intent others = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectOthersActivity.class.getName(), others.getComponent().getClassName());
        assertEquals("301", others.getStringExtra("id"));
    }

    @Test
    public void agendaOfAMeeting() throws Exception {
        Activity agenda = Robolectric.buildActivity(ScheduleActivity.class, new Intent().putExtra("id", "301")).setup().get();
        ListView list = agenda.findViewById(R.id.listView);
        Session.await(() -> list.getAdapter() != null);
        // Agenda items are plain strings, time then item separated by two spaces, and meeting 301
        // must have exactly two.
        assertEquals("09:00  开幕，审议年度工作报告", list.getAdapter().getItem(0));
        assertEquals(2, list.getAdapter().getCount());
    }
}
