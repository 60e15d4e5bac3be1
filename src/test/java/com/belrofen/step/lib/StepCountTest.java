/*
 * Feeds step counter sensor readings into TodayStepManager and TodayStepService, binds StepService
 * to the service the way the main screen does, and checks today's count and the per-day JSON list.
 * The counter is cumulative, so steps are differences between readings. A reading lower than the
 * previous one starts a new base from zero. getMonthStep returns the given day and days before it,
 * oldest first, as objects with "today" and "stepNum".
 */
package com.belrofen.step.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.os.Looper;

import com.lorvoria.service.StepService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Steps from the step counter are kept per day and reach the home page's sign-in and the step list. */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    @Test
    public void stepsArePerDayAndSurviveARestartOfThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        long now = System.currentTimeMillis();
        long yesterday = now - 86400000L;
        TodayStepManager.onStepCounter(1000, yesterday); // first reading: starting point only
        // Gives 800 steps yesterday: 1800 minus the 1000 starting point.
        TodayStepManager.onStepCounter(1800, yesterday);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // 200 steps over the last reading of 1800, counted for today.
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{2000}).build());
        // phone restarted: the counter begins again from zero
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{150}).build());

        // the main screen joins StepService to the service
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric returns this binder when bindService targets TodayStepService, so the
        // binding succeeds without a running service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
        StepService.setStepService(app, activity);
        // The connection callback is posted to the main looper, and idling runs it before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // 200 from 1800 to 2000, plus 150 counted from zero after the restart, gives 350.
        assertEquals(350, StepService.getCurrentStep());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JSONArray days = new JSONArray(StepService.getMonthStep(day.format(new Date(now)), 30));
        assertEquals(2, days.length());
        assertEquals(day.format(new Date(yesterday)), days.getJSONObject(0).getString("today"));
        // The 800 from yesterday's two readings, kept apart from today.
        assertEquals(800, days.getJSONObject(0).getInt("stepNum"));
        assertEquals(350, days.getJSONObject(1).getInt("stepNum"));
        // days outside the asked range are left out
        assertEquals("[]", StepService.getMonthStep(day.format(new Date(yesterday - 86400000L)), 1));
    }
}
