/*
 * Drives the learning-materials screens under Robolectric against StubServer. The server is
 * started once for the class and stopped after it, and each test signs in first. One test hosts
 * the list fragment through Screens.host, waits for rows, then checks the first row, the row count
 * and the web page a row opens. The other walks the search screen through three steps: an empty
 * search, then a type chosen on DataTypeActivity and handed back as an activity result, then an
 * organisation and a date range. Rows are read through Screens.rows, which binds each position
 * with the adapter and joins its visible texts with " | ".
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.DataTypeActivity;
import com.lorvoria.home.view.activity.SearchLearningMaterialsActivity;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.LearningMaterialsFragment;
import com.lorvoria.testing.Session;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Learning materials: the list, and its search by keyword, type, organisation and dates. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * Runs once before any test of the class, so every test here shares what Session.startServer
     * starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Runs before every test, so each one begins signed in.
     */
    @Before
    public void signIn() throws Exception {
        Session.signIn("90000001", "123456");
    }

    /**
     * Keeps only the first field of each row. The split pattern escapes the pipe because
     * String.split takes a regex, so "A | B | C" becomes "A". The list from Screens.rows is
     * changed in place and returned.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> rows = Screens.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i).split(" \\| ")[0]);
        }
        return rows;
    }

    @Test
    public void theMaterialsListNewestFirstAndOpen() throws Exception {
        Screens.Host host = Screens.host(new LearningMaterialsFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Rows come from the server after the fragment starts, so the test waits for the adapter
        // to hold any before reading them.
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // The first row must join title, type and date-time in that order.
        assertEquals("理论学习笔记 | 理论学习 | 2019-03-20 20:00", Screens.rows(list).get(0));
        assertEquals(4, list.getAdapter().getItemCount());

        // Screens.click idles the main looper after the tap, so the started intent can be read at
        // once.
        Screens.click(Screens.row(list, 0));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("学习资料详情", page.getStringExtra("titleHead"));
        // The URL must end with aid=604, uid=1001 and type=1, in that order.
        assertTrue(page.getStringExtra("url").endsWith("list.php?aid=604&uid=1001&type=1"));
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp") // the size the start command draws screens at
    public void searchByTypeThenByOrganisationAndDates() throws Exception {
        SearchLearningMaterialsActivity search = Robolectric.buildActivity(SearchLearningMaterialsActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A search with no condition must be refused; the toast is awaited rather than read
        // straight away.
        Screens.click(search.findViewById(R.id.search));
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

        Screens.click(search.findViewById(R.id.dataType_con));
        // The type picker is not launched for real: its intent is taken from the shadow and used
        // to build DataTypeActivity by hand.
        Intent pick = shadowOf(search).getNextStartedActivity();
        DataTypeActivity types = Robolectric.buildActivity(DataTypeActivity.class, pick).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        Session.await(() -> typeList.getAdapter().getItemCount() > 1);
        // The wait asks for more than one row; the expected list ends with a submit row after the
        // three types.
        assertEquals(Arrays.asList("理论学习", "政策法规", "党史资料", "提交"), Screens.rows(typeList));
        // The first type's rl_item is tapped to select it, and the submit row's tv_btn then
        // finishes the picker with result code 2.
        Screens.click(Screens.row(typeList, 0).findViewById(R.id.rl_item));
        Screens.click(Screens.row(typeList, 3).findViewById(R.id.tv_btn));
        assertEquals(2, shadowOf(types).getResultCode());
        // The result is delivered back by hand with the same request intent, after which the
        // search screen must show the chosen type.
        shadowOf(search).receiveResult(pick, 2, shadowOf(types).getResultIntent());
        assertEquals("理论学习", ((TextView) search.findViewById(R.id.tv_dataType)).getText().toString());

        // The refresh layout must settle before the next search is tapped.
        idle(search);
        Screens.click(search.findViewById(R.id.search));
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // The type alone narrows the results to two titles.
        assertEquals(Arrays.asList("理论学习笔记", "学习纲要（一）"), titles(list));
        // the date row and the results lie on the screen
        assertTrue(search.findViewById(R.id.tv_startTime).getGlobalVisibleRect(new Rect()));
        assertTrue(list.getGlobalVisibleRect(new Rect()));

        // right_tv is tapped between the two searches, and the organisation and dates are then set
        // from scratch.
        Screens.click(search.findViewById(R.id.right_tv));
        Screens.click(search.findViewById(R.id.organization_con));
        Intent org = shadowOf(search).getNextStartedActivity();
        assertEquals(SwitchGroupActivity.class.getName(), org.getComponent().getClassName());
        // The organisation picker's answer is faked with result code 1 and the seid and seidName
        // extras.
        shadowOf(search).receiveResult(org, 1, new Intent().putExtra("seid", "20").putExtra("seidName", "上海市委员会"));
        // The month is passed as it appears on the picker, so 2 gives a label of 2019-02-01, as
        // checked below.
        pickDate(search, R.id.tv_startTime, 2019, 2, 1);
        pickDate(search, R.id.tv_endTime, 2019, 3, 31);
        assertEquals("2019-02-01", ((TextView) search.findViewById(R.id.tv_startTime)).getText().toString());

        idle(search);
        Screens.click(search.findViewById(R.id.search));
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // Organisation, start date and end date together leave a single title.
        assertEquals(Arrays.asList("党史资料汇编"), titles(list));
    }

    /** Waits until the refresh layout has settled after its last refresh. */
    private static void idle(Activity screen) throws Exception {
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout);
        // Done once the refresh layout from the last search is back in RefreshState.None.
        Session.await(() -> refresh.getState() == RefreshState.None);
    }

    /** Opens the date picker under the label and confirms the date. */
    private static void pickDate(Activity screen, int label, int year, int month, int day) {
        Screens.click(screen.findViewById(label));
        // The date picker is a popup window, found as the latest popup the application shadow
        // recorded.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The root's second child holds the year, month and day NumberPickers, in that order.
        ViewGroup fields = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) fields.getChildAt(0)).setValue(year);
        ((NumberPicker) fields.getChildAt(1)).setValue(month);
        ((NumberPicker) fields.getChildAt(2)).setValue(day);
        // The confirm control is the second child of the root's first child; tapping it writes the
        // date into the label.
        Screens.click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
    }
}
