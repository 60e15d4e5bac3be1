/*
 * Robolectric test of the welfare list and its filter drawer, run against a stub server. The
 * screen is opened through its static starter's recorded intent, three rows are checked, and then
 * the drawer is used in order: the city is refused before a province is chosen, a type is set,
 * then province, city and county are picked from lists the drawer loads. After confirming, the
 * list must shrink to the one matching row.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.WelfareActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StubServer;

/** Member welfare: the list and its filter drawer (type, province/city/county from assets/city.json). */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static void tap(View view) {
        // Idling the main looper before the click runs work left over from earlier steps, and
        // idling after it applies what the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View drawer(WelfareActivity screen) {
        // The drawer's fragment is looked up anew on each call, so a fragment that was swapped in
        // is followed.
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        return shown.getView();
    }

    /** Opens the level's place list from the filter and taps the named place. */
    private static void place(WelfareActivity screen, int level, String name) throws Exception {
        // level is the id of a drawer row such as R.id.ll_province; tapping it shows that level's
        // place list in the drawer's recyclerView.
        tap(drawer(screen).findViewById(level));
        RecyclerView places = drawer(screen).findViewById(R.id.recyclerView);
        Session.await(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        // The place is found by its name text rather than by position, so the order the places
        // load in does not matter.
        int at = Screens.texts(places, R.id.tv_name).indexOf(name);
        tap(Screens.row(places, at).findViewById(R.id.ll_item));
    }

    @Test
    public void welfareFilteredByTypeAndCounty() throws Exception {
        Session.signIn("90000001", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter only records an intent on the caller, and the test builds the real screen
        // from that intent.
        WelfareActivity.startWelfareActivity(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        WelfareActivity screen = Robolectric.buildActivity(WelfareActivity.class, open).setup().get();
        RecyclerView list = Screens.rows(screen.findViewById(R.id.recyclerView), 3);
        assertEquals(Arrays.asList("中医养生讲座", "春季健步行", "书法培训班"), Screens.texts(list, R.id.tv_title));

        Screens.settle();
        tap(screen.findViewById(R.id.right_tv));
        tap(drawer(screen).findViewById(R.id.ll_city));
        // Asking for a city before any province is refused with a toast, and no list opens.
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        tap(drawer(screen).findViewById(R.id.rb_study));
        place(screen, R.id.ll_province, "北京市");
        assertEquals("北京市", ((TextView) drawer(screen).findViewById(R.id.tv_province)).getText().toString());
        // The city list also has an entry named 北京市, the same as the province.
        place(screen, R.id.ll_city, "北京市");
        place(screen, R.id.ll_area, "西城区");
        assertEquals("西城区", ((TextView) drawer(screen).findViewById(R.id.tv_area)).getText().toString());
        tap(drawer(screen).findViewById(R.id.btn_confirm));
        // After confirming with type rb_study and county 西城区, only 中医养生讲座 is left of the three
        // first rows.
        Screens.rows(list, 1);
        assertEquals(Arrays.asList("中医养生讲座"), Screens.texts(list, R.id.tv_title));
    }
}
