/*
 * Feeds step-counter sensor readings through TodayStepService into StepService, then checks that
 * the count reaches the ranking screen, the stub server's steps table and the week and month
 * records. walk() registers a step-counter sensor, binds the Robolectric-built service under its
 * component name, and joins StepService to it through a plain activity before sending two
 * cumulative readings. The first test expects the difference between the two readings as today's
 * steps. The second opens the ranking from the message centre and expects the server's stored
 * count for that user to be left as it was.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrofen.step.lib.TodayStepService;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.StepActivity;
import com.lorvoria.home.view.activity.StepRecordActivity;
import com.lorvoria.service.StepService;
import com.lorvoria.testing.Rows;
import com.lorvoria.testing.Session;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import server.State;
import server.StubServer;

/** Steps: the step service counts sensor steps, the ranking and the week and month records show them. */
@RunWith(RobolectricTestRunner.class)
public class StepsTest {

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

    /** The step counter reports walking; the main screen joins StepService to the step service. */
    private static void walk(float from, float to) {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Robolectric has no step counter by default, so one is created and added to the sensor
        // manager.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // Any bindService to TodayStepService's component then receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
        StepService.setStepService(app, Robolectric.buildActivity(Activity.class).setup().get());
        // Idling runs the bind callback, so StepService is connected before the sensor readings
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is cumulative, so readings of 5000 and then 7345 mean 7345 - 5000 = 2345
        // steps taken.
        for (float counted : new float[]{from, to}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{counted}).build());
        }
    }

    /**
     * Returns the step value of the first row for this uid dated today (local yyyy-MM-dd), or null
     * if there is none.
     */
    private static String stepsToday(State s, String uid) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (com.google.gson.JsonObject row : s.table("steps")) {
            if (uid.equals(State.str(row, "uid")) && today.equals(State.str(row, "day"))) {
                return State.str(row, "step");
            }
        }
        return null;
    }

    @Test
    public void todaysStepsGoIntoTheRankingAndTheRecords() throws Exception {
        Session.signIn("90000001", "123456");
        walk(5000, 7345);
        // 7345 - 5000 gives the 2345 counted since the first reading.
        assertEquals(2345, StepService.getCurrentStep());

        // MineFragment's entry
        StepActivity ranking = Robolectric.buildActivity(StepActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepActivity.class).putExtra("from", "")).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        // The wait's result is not asserted; the item count below fails if the list never loads.
        Session.await(() -> list.getAdapter() != null);

        // Four items: a header row with the user's own rank, followed by the three ranked rows, so
        // row 0 repeats row 3's name, group and steps.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("我的排名 第3名|张明|北京市第一支部|2345步", Rows.text(list, 0));
        assertEquals("1|李华|北京市委员会|8200步", Rows.text(list, 1));
        assertEquals("2|王芳|中央委员会|4300步", Rows.text(list, 2));
        assertEquals("3|张明|北京市第一支部|2345步", Rows.text(list, 3));
        // The server holds today's 2345 for uid 1001, the signed-in account.
        assertEquals("2345", stepsToday(StubServer.state(), "1001"));

        ranking.findViewById(R.id.right_tv).performClick();
        Intent next = shadowOf(ranking).getNextStartedActivity();
        assertEquals(StepRecordActivity.class.getName(), next.getComponent().getClassName());
        StepRecordActivity records = Robolectric.buildActivity(StepRecordActivity.class, next).setup().get();
        TextView all = records.findViewById(R.id.tv_all);
        // Waits for the total to be filled in, which happens after the records load.
        Session.await(() -> all.length() > 0);

        // this week: today's 2345, 6500 yesterday, 3200 three days ago
        assertEquals("12045", all.getText().toString());
        // The most is yesterday's 6500, and the least is 0, so a day with no row counts as zero.
        // 2345 + 6500 + 3200 = 12045, the total above.
        assertEquals("6500", ((TextView) records.findViewById(R.id.tv_most)).getText().toString());
        assertEquals("0", ((TextView) records.findViewById(R.id.tv_little)).getText().toString());
        // the totals and charts are the refresh layout's content, not the library's empty-content notice
        assertSame(all, records.findViewById(R.id.smartRefreshLayout).findViewById(R.id.tv_all));
        // Searches the whole window for the library's empty-content notice text.
        ArrayList<View> notice = new ArrayList<>();
        records.getWindow().getDecorView().findViewsWithText(notice, "SmartRefreshLayout is empty", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(notice.isEmpty());

        records.findViewById(R.id.ll_right).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_menu);
        // Menu row 1 switches the records to the last month, as the title shows, and the total
        // stays 12045.
        Rows.row(menu, 1).findViewById(R.id.ll_menu).performClick();
        assertEquals("历史记录（近一个月）", ((TextView) records.findViewById(R.id.title)).getText().toString());
        assertEquals("12045", all.getText().toString());
    }

    @Test
    public void theMessageCentresRankingSendsNoStepsAndKeepsTheStoredOnes() throws Exception {
        Session.signIn("90000002", "mg2019");
        // The "NEWS_CENTER" value of the "from" extra selects the message centre's entry to the
        // ranking.
        StepActivity ranking = Robolectric.buildActivity(StepActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepActivity.class).putExtra("from", "NEWS_CENTER")).setup().get();
        RecyclerView list = ranking.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter() != null);

        assertEquals("我的排名 第1名|李华|北京市委员会|8200步", Rows.text(list, 0));
        // The stored 8200 for uid 1002 is unchanged, so opening this ranking did not overwrite it.
        assertEquals("8200", State.str(StubServer.state().find("steps", "uid", "1002"), "step"));
    }
}
