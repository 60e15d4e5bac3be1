/*
 * Robolectric tests that drive the institution map and the nearby-institutions screens against a
 * StubServer, reading what reached it back through StubServer.state(). Each test signs in through
 * Session, builds its activities with Robolectric, then polls with Session.await until server
 * request counts or adapter contents change, because loading is asynchronous. The helpers share
 * the main looper: click and the @After hook idle it so posted work runs before the next step or
 * test. locate seeds location permissions and a GPS fix, whose coordinates the map test later sees
 * again as the lat and lng extras sent to the nearby screen.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.NearbyActivity;
import com.lorvoria.home.view.activity.NearbyResultActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.MyMapFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The map of institutions (MyMapFragment, hosted here as the main screen hosts it), nearby
 * institutions with their filters (NearbyActivity, NearbyResultActivity), against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Path and query of the marker request; counting hits on it in the server's state tells the
     * map test when markers were first fetched and when a category tap fetched them again.
     */
    private static final String MARKERS = "mg_post.php?mod=map_point";

    /**
     * The server is started once for the whole class and stopped once in stopServer, so every test
     * in the class shares it instead of each starting its own.
     */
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

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device stands near the Forbidden City. */
    private static void locate() {
        // Permissions are granted first, then the GPS provider is enabled and given this
        // last-known fix; 39.9163 and 116.3972 return as the string extras lat and lng that the
        // map test asserts on its nearby intent.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9163);
        fix.setLongitude(116.3972);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void settle() throws Exception {
        // Waits a fixed half second of wall-clock time by polling a condition that only turns true
        // once 500 ms have passed, letting marker requests still in flight finish before the
        // caller records a request count.
        long until = System.currentTimeMillis() + 500;
        Session.await(() -> System.currentTimeMillis() > until);
    }

    /** A finger tap on the map just above a place, where a marker's icon stands. */
    private static void tap(MapView map, double lat, double lng) {
        // Projects the place to screen pixels with the map's current projection, so the tap point
        // follows whatever zoom and centre the map has at that moment.
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one position so the map sees a tap and not a drag;
        // subtracting 4 moves the point upward because screen y grows downward.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    /** A click on a ButterKnife-bound view, then what it posted (clicks are enabled again that way). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        // The found view is cast to TextView, so the id must name a TextView inside the dialog or
        // this throws.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsTheChosenKindOfInstitutionsInViewAndTheirSheet() throws Exception {
        // Sign-in and the fix are set up before the fragment is added, and asked is read only
        // after settle, so the later wait for a count above asked detects the request made by the
        // category tap rather than one left over from the initial load.
        Session.signIn("90000001", "123456");
        locate();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found through the
        // host right after this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyMapFragment()).commitNow();
        Session.await(() -> StubServer.state().count(MARKERS) > 0);
        settle();
        int asked = StubServer.state().count(MARKERS);

        // category 民革组织机构, then a tap on its Beijing office
        Rows.row(host.findViewById(R.id.recyclerview), 0).findViewById(R.id.ll_root).performClick();
        MapView map = host.findViewById(R.id.mMapView);
        Session.await(() -> StubServer.state().count(MARKERS) > asked);
        // The tap is retried inside the await until a showing dialog appears, since the markers
        // may not be drawn yet when the request count first rises.
        Session.await(() -> {
            tap(map, 39.9120, 116.3740);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("民革北京市委员会", text(sheet, R.id.tv_title));
        assertEquals("北京市委员会机关办公地。", text(sheet, R.id.tv_content));

        sheet.findViewById(R.id.tv_look).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("map_detail.php?id=601"));

        // with a map app installed the sheet hands the place to it
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        tap(map, 39.9120, 116.3740);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_navigation).performClick();
        assertEquals("geo:39.912,116.374?q=民革北京市委员会", shadowOf(host).getNextStartedActivity().getData().toString());

        // the other kinds are not on the map: no sheet for the members' home nearby
        sheet.dismiss();
        tap(map, 39.9330, 116.4330);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // Passes when the server's clicks table holds any row whose op is clickGdmg.
        assertTrue(StubServer.state().find("clicks", "op", "clickGdmg") != null);

        // Clicked through click() so the looper is idled; the started intent must carry the fix
        // from locate as strings.
        click(host.findViewById(R.id.img_nearby));
        Intent nearby = shadowOf(host).getNextStartedActivity();
        assertEquals(NearbyActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals("39.9163", nearby.getStringExtra("lat"));
        assertEquals("116.3972", nearby.getStringExtra("lng"));
    }

    @Test
    public void nearbyListsInstitutionsByDistanceToCallAndFilter() throws Exception {
        // The screen is started with lat and lng as string extras, the same form the map test
        // asserts the map sends.
        Session.signIn("90000001", "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        NearbyActivity near = Robolectric.buildActivity(NearbyActivity.class, new Intent(app(), NearbyActivity.class)
                .putExtra("lat", "39.9163").putExtra("lng", "116.3972")).setup().get();
        RecyclerView list = near.findViewById(R.id.nearRecyclerView);
        // Waiting for more than one item matters because row 0 is the head holding the kind
        // chooser; data rows start at index 1, so seven items mean six institutions.
        Session.await(() -> list.getAdapter().getItemCount() > 1);

        assertEquals(7, list.getAdapter().getItemCount());
        // Distances rise down the list: row 1 at 2.0公里 comes before row 2 at 2.4公里.
        assertEquals("民革北京市委员会|2.0公里     北京市西城区西单北大街100号|拨打电话|路线", Rows.text(list, 1));
        assertTrue(Rows.text(list, 2).startsWith("前辈故居纪念馆|2.4公里"));

        // Row 1 has a phone number and yields a dial intent with a tel URI; row 2 has none and
        // toasts instead; the route button toasts the install-a-map message because nothing
        // installs a map app in this test.
        Rows.row(list, 1).findViewById(R.id.tv_callPhone).performClick();
        Intent dial = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01066000001", dial.getDataString());
        Rows.row(list, 2).findViewById(R.id.tv_callPhone).performClick();
        assertEquals("暂未设置电话号码", ShadowToast.getTextOfLatestToast());
        Rows.row(list, 1).findViewById(R.id.tv_route).performClick();
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());

        // the head's kinds: 民革前辈故居
        RecyclerView kinds = Rows.row(list, 0).findViewById(R.id.mRecyclerView);
        Rows.row(kinds, 2).findViewById(R.id.ll_root).performClick();
        Intent search = shadowOf(near).getNextStartedActivity();
        assertEquals(NearbyResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("id"));

        // The captured intent builds the result screen, so it receives exactly the extras the
        // chooser sent.
        NearbyResultActivity result = Robolectric.buildActivity(NearbyResultActivity.class, search).setup().get();
        ((EditText) result.findViewById(R.id.query_edit)).setText("纪念馆");
        click(result.findViewById(R.id.tv_search));
        RecyclerView found = result.findViewById(R.id.recyclerView);
        // The keyword narrows kind 3 to a single result, the one at 2.4公里 that the list showed in
        // row 2.
        Session.await(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Rows.text(found, 0).startsWith("前辈故居纪念馆|2.4公里     北京市东城区南锣鼓巷8号"));

        // "清空" is hidden while results show; back returns to the filters
        click(result.findViewById(R.id.left_back));
        click(result.findViewById(R.id.right_tv));
        click(result.findViewById(R.id.tv_search));
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
    }
}
