/*
 * Robolectric tests that open LocationDemo with the extras each caller sends, then check the
 * search box, the path line and the result handed back. A stub server, started once for the class,
 * answers the place searches. Before each test, a fixed GPS fix and location permissions are
 * installed, which keeps the distances in the path line predictable. The search helper types a
 * place, taps search, and waits until the path text changes or a new toast appears.
 */
package com.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Searching a place and its path, as the chat, a chat location message and the map start LocationDemo. */
@RunWith(RobolectricTestRunner.class)
public class LocationDemoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for all tests in the class, so they share its state until stopServer.
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The device stands near the Forbidden City. */
    @Before
    public void locate() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screen can read the location without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9163);
        fix.setLongitude(116.3972);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This last known GPS fix is the position the screen measures distances from.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static LocationDemo open(Intent intent) {
        // setClass points the intent at LocationDemo and keeps the caller's extras. setup drives
        // the activity through create, start and resume.
        return Robolectric.buildActivity(LocationDemo.class, intent.setClass(RuntimeEnvironment.getApplication(), LocationDemo.class))
                .setup().get();
    }

    /** Searches the place; returns the path line once the answer is shown (a new path or a toast). */
    private static String search(LocationDemo screen, String place) throws Exception {
        String before = path(screen);
        // The old path and the toast count are recorded first, so the wait ends on either outcome:
        // a changed path or one more toast.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.et_search)).setText(place);
        screen.findViewById(R.id.tv_search).performClick();
        Session.await(() -> !path(screen).equals(before) || ShadowToast.shownToastCount() > toasts);
        return path(screen);
    }

    private static String path(LocationDemo screen) {
        return ((TextView) screen.findViewById(R.id.tv_path)).getText().toString();
    }

    @Test
    public void chatSendsTheFoundPlace() throws Exception {
        LocationDemo screen = open(new Intent());

        String path = search(screen, "天安门");
        // The stub places the square about 0.0076 degrees of latitude south of the fix, roughly
        // 845 m away, so the distance is 8 followed by two digits, in metres.
        assertTrue(path, path.matches("天安门  距您约8\\d\\d米"));
        // Tapping right_tv returns the found place as the activity result and finishes the screen.
        screen.findViewById(R.id.right_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The extra key is spelled "adress", as the screen writes it.
        assertEquals("北京市东城区东长安街", result.getStringExtra("adress"));
        assertEquals("天安门", result.getStringExtra("name"));
        assertEquals(39.9087, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.3975, result.getDoubleExtra("long", 0), 1e-9);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chatSendsTheOwnPositionWhenNothingWasSearched() {
        LocationDemo screen = open(new Intent());

        // With no search done, the result carries the own position from the stubbed fix.
        screen.findViewById(R.id.right_tv).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("我的位置", result.getStringExtra("name"));
        assertEquals(39.9163, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.3972, result.getDoubleExtra("long", 0), 1e-9);
    }

    @Test
    public void locationMessageShowsThePathToItsPlace() {
        // LocationMessage's extras
        LocationDemo screen = open(new Intent().putExtra("type", "showPath").putExtra("from", "sssss")
                .putExtra("name", "北京西站").putExtra("lat", 39.8949).putExtra("long", 116.3220));

        assertEquals("北京西站", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The station lies about 2.4 km north-south and 6.4 km east-west from the fix, about 6.8
        // km in all. Above a kilometre, the distance is shown in 公里 with one decimal.
        assertTrue(path(screen), path(screen).matches("北京西站  距您约\\d\\.\\d公里"));
        // In showPath mode there is nothing to search and nothing to send.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.right_tv).getVisibility());
    }

    @Test
    public void mapSearchFindsInstitutionsByAddressAndTellsWhatItCannotFind() throws Exception {
        // from "1" hides the send button, as when the map opens the screen.
        LocationDemo screen = open(new Intent().putExtra("from", "1"));
        assertEquals(View.GONE, screen.findViewById(R.id.right_tv).getVisibility());

        assertTrue(search(screen, "南锣鼓巷").startsWith("南锣鼓巷  距您约"));

        // When nothing matches, the path line stays as it was and a toast is shown.
        search(screen, "不存在的地方");
        assertEquals("未找到该地点", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        // An empty query is refused synchronously, so its toast is checked without waiting.
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的地点", ShadowToast.getTextOfLatestToast());
    }
}
