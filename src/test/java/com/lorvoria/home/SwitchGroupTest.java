/*
 * Robolectric tests of the three-level branch picker, run against a stub server that is started
 * once for the class and stopped after it. Each level is started for a result, so the test builds
 * the next activity from the intent its parent recorded, taps a grid cell, and at the end hands
 * each level's result back to its parent by hand. The tests check the branch stored in shared
 * preferences, the result the first level returns, and how many log or lookup requests the stub
 * server counted.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.activity.SwitchGroupSecondActivity;
import com.lorvoria.home.view.activity.SwitchGroupThirdActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/** Switching the organisation through its three levels, as the home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchGroupTest {

    @BeforeClass
    public static void start() throws Exception {
        // One server serves both tests, so request counts carry over between them; each test reads
        // a baseline count before acting.
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void clickable() throws Exception {
        HomeScreens.clickable();
    }

    /**
     * The grid is looked up again on every call rather than kept, so each helper always works on
     * the current activity's view.
     */
    private static GridView grid(Activity a) {
        return a.findViewById(R.id.gridView);
    }

    /** The grid's cell texts. */
    private static String cells(Activity a) {
        // Cell texts are joined with commas, e.g. cells "北京市委员会" and "上海市委员会" give
        // "北京市委员会,上海市委员会"; an empty adapter gives "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid(a).getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each cell, and the cast
            // needs that view to be a TextView.
            out.append(i > 0 ? "," : "").append(((TextView) grid(a).getAdapter().getView(i, null, grid(a))).getText());
        }
        return out.toString();
    }

    private static void tap(Activity a, int position) {
        // No cell view is passed, and the position also serves as the item id.
        grid(a).performItemClick(null, position, position);
    }

    private static String pref(String key) {
        // The default "" is what comes back when the key was never saved, so an unset key and an
        // empty one look the same here.
        return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void chosenBranchIsSavedAndHandedBackThroughTheLevels() throws Exception {
        Session.signIn("90000001", "123456");
        // A baseline count lets the final check demand exactly one new clickDic log from this
        // walk, whatever earlier tests sent.
        int logged = StubServer.state().count("z_log.php?op=clickDic");
        // Emptying seidName means the later check can only pass if this run's confirm wrote it.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "seidName", "");
        SwitchGroupActivity first = Robolectric.buildActivity(SwitchGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwitchGroupActivity.class).putExtra("type", 1)).setup().get();
        assertEquals("民革中央", ((TextView) first.findViewById(R.id.now_group)).getText().toString());
        // The grid's adapter is set only once the server answers, so the test waits for it before
        // reading cells.
        assertTrue(Session.await(() -> grid(first).getAdapter() != null));
        assertEquals("中央委员会", cells(first));
        tap(first, 0);
        // Robolectric only records the start-for-result; the same intent is then used both to
        // build the second level and to address the result sent back to it.
        ShadowActivity.IntentForResult toSecond = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(SwitchGroupSecondActivity.class.getName(), toSecond.intent.getComponent().getClassName());

        SwitchGroupSecondActivity second = Robolectric.buildActivity(SwitchGroupSecondActivity.class, toSecond.intent).setup().get();
        assertEquals("北京市委员会,上海市委员会", cells(second));
        tap(second, 0);
        ShadowActivity.IntentForResult toThird = shadowOf(second).getNextStartedActivityForResult();
        SwitchGroupThirdActivity third = Robolectric.buildActivity(SwitchGroupThirdActivity.class, toThird.intent).setup().get();
        assertEquals("北京市第一支部", cells(third));
        tap(third, 0);
        // Confirming on the third level saves seid "11" and the chosen name, then finishes that
        // level.
        third.findViewById(R.id.confirm_btn).performClick();
        assertTrue(third.isFinishing());
        assertEquals("11", pref("seid"));
        assertEquals("北京市第一支部", pref("seidName"));

        // Results travel inward to outward: the second level finishes once it gets the third's
        // result, and the first finishes once it gets the second's, returning code 1 with the
        // chosen seidName.
        shadowOf(second).receiveResult(toThird.intent, shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
        assertTrue(second.isFinishing());
        shadowOf(first).receiveResult(toSecond.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        assertEquals(1, shadowOf(first).getResultCode());
        assertEquals("北京市第一支部", shadowOf(first).getResultIntent().getStringExtra("seidName"));
        assertEquals(logged + 1, StubServer.state().count("z_log.php?op=clickDic"));
    }

    @Test
    public void ownUnitIsChosenInOneTap() throws Exception {
        Session.signIn("90000002", "mg2019");
        // The own-unit lookup is counted so the test can wait for this screen's own request rather
        // than an earlier one.
        int asked = StubServer.state().count("jsonp.php?mod=dic_this");
        SwitchGroupActivity first = Robolectric.buildActivity(SwitchGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwitchGroupActivity.class).putExtra("type", 1)).setup().get();
        assertTrue(Session.await(() -> grid(first).getAdapter() != null));
        assertTrue(Session.await(() -> StubServer.state().count("jsonp.php?mod=dic_this") == asked + 1));
        // Seeing the request counted does not mean its answer has reached the screen yet, so the
        // test waits a little longer before tapping.
        HomeScreens.pause(300);
        // Tapping the own-unit label picks that unit in one step, with no lower levels, saving
        // seid "10" and finishing with its name.
        first.findViewById(R.id.now_group_tv).performClick();
        assertTrue(first.isFinishing());
        assertEquals("10", pref("seid"));
        assertEquals("北京市委员会", shadowOf(first).getResultIntent().getStringExtra("seidName"));
    }
}
