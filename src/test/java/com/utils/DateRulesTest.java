/*
 * Pins the date helpers' results under Robolectric with the app's own Application; every test only
 * compares returned values.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date rules that lists, filters and pickers rest on, under the app's own Application. */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void appRunsUnderItsOwnApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // BaseApplication.getContext() must hand out that same running instance.
        assertEquals(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
    }

    @Test
    public void serverSecondsAndDayStringsConvertBothWays() {
        // Round-tripping the stamp instead of comparing a fixed number keeps the test independent
        // of the JVM's time zone.
        String seconds = DateUtils.date2TimeStamp("2019-03-05 08:30", "yyyy-MM-dd HH:mm");
        assertEquals("2019-03-05 08:30", DateUtils.timeStamp2Date(seconds, "yyyy-MM-dd HH:mm"));
        assertEquals("2019-03-05", DateUtils.timeStamp2Date(seconds, null));
        assertEquals("2019-03-05", DateUtils.getStrTime(seconds));
        // The text "null" and an unparsable date both give an empty string rather than an
        // exception.
        assertEquals("", DateUtils.timeStamp2Date("null", null));
        assertEquals("", DateUtils.date2TimeStamp("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void datesCompareByDay() {
        assertEquals(1, DateUtils.compare_date("2019-03-06", "2019-03-05"));
        assertEquals(-1, DateUtils.compare_date("2019-03-05", "2019-03-06"));
        // An unparsable side compares as equal.
        assertEquals(0, DateUtils.compare_date("2019-03-05", "bad"));
    }

    @Test
    public void dayDifferenceTreatsPlaceholdersAsUnset() {
        // One day apart is 86,400,000 ms; a placeholder start gives 1 and a slash-separated date
        // gives -1.
        assertEquals(86400000L, TimeUtils.getTimeDifference("2019-03-05", "2019-03-06"));
        assertEquals(1L, TimeUtils.getTimeDifference("开始时间", "2019-03-06"));
        assertEquals(-1L, TimeUtils.getTimeDifference("2019/03/05", "2019-03-06"));
        // 25 hours apart reads as one day ago, and equal times read as just now.
        assertEquals("1天前", TimeUtils.getTimeDifString("2019-03-05 08:00", "2019-03-06 09:00"));
        assertEquals("刚刚", TimeUtils.getTimeDifString("2019-03-05 08:00", "2019-03-05 08:00"));
    }
}
