/*
 * Exercises the screen that customises the home modules. It has a grid of chosen modules
 * (grid_view_modul) above a grid of all modules (gridView), and right_tv toggles edit mode on one
 * tap and saves on the next. The tests check adding a module, the refusal to add one twice or to
 * remove a default, the saved list in the stub server's shortcuts table, and opening a chosen
 * module. They also check that recycled cells redraw their icons and that a second save in one
 * visit is sent. Every click goes through tap, so ButterKnife's click guard does not drop it.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.HistoricalRecordsNewActivity;
import com.lorvoria.home.view.activity.MoreActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.State;
import server.StubServer;

/** Customising the home modules: add, the default four stay, save, and open what was added. */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesTest {

    /**
     * One server serves the whole class, so save requests are compared with counts read at the
     * start of a test.
     */
    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** A tap, one frame after the last (ButterKnife drops a second click within the same frame). */
    private static void tap(View view) {
        // Idling first runs the posted reset left by the previous click; idling afterwards runs
        // whatever this click posted, including its own reset.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(GridView grid, int position, int id) {
        // Builds a fresh cell from the adapter with no view to reuse, so any position can be
        // tapped whether or not it is laid out; only the cell's listeners matter.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    /** The modules screen with the four default modules chosen. */
    private static MoreActivity moreScreen() {
        // The defaults arrive as the oneBottomList extra with ids 3, 4, 5 and 7, which are the
        // four the screen refuses to delete.
        return Robolectric.buildActivity(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreActivity.class).putExtra("oneBottomList", new ArrayList<>(Arrays.asList("3", "4", "5", "7")))).setup().get();
    }

    @Test
    public void modulesAreAddedSavedAndOpened() throws Exception {
        Session.signIn("90000002", "mg2019");
        MoreActivity more = moreScreen();
        GridView chosen = more.findViewById(R.id.grid_view_modul);
        GridView all = more.findViewById(R.id.gridView);
        assertEquals(4, chosen.getAdapter().getCount());
        TextView edit = more.findViewById(R.id.right_tv);
        tap(edit);
        assertEquals("完成", edit.getText().toString());

        // Position 6 leaves the chosen count at 4 and only raises a toast, while position 9 is new
        // and raises the count to 5.
        tap(cell(all, 6, R.id.mudule_rel));
        assertEquals("已添加该模块", ShadowToast.getTextOfLatestToast());
        tap(cell(all, 9, R.id.mudule_rel));
        assertEquals(5, chosen.getAdapter().getCount());
        tap(cell(chosen, 0, R.id.delete_img));
        assertEquals("不能删除默认4项：e家推荐、议政大厅、社会服务、会议专区", ShadowToast.getTextOfLatestToast());

        // Leaving edit mode saves asynchronously, so the test waits for the success toast before
        // reading the server.
        tap(edit);
        Session.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The stored value is the chosen ids, joined with commas in order: the four defaults, then
        // 10, the id added from position 9.
        assertEquals("3,4,5,7,10", State.str(StubServer.state().find("shortcuts", "uid", "1002"), "num"));

        // Position 4 is the module just added, so the click is expected to open its screen.
        chosen.performItemClick(null, 4, 4);
        assertEquals(HistoricalRecordsNewActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** While editing, a reused cell shows its own module's add and delete icons. */
    @Test
    public void reusedCellsShowTheirOwnIcons() throws Exception {
        Session.signIn("90000002", "mg2019");
        MoreActivity more = moreScreen();
        GridView chosen = more.findViewById(R.id.grid_view_modul);
        GridView all = more.findViewById(R.id.gridView);
        tap(more.findViewById(R.id.right_tv));
        tap(cell(all, 9, R.id.mudule_rel));
        View fixed = chosen.getAdapter().getView(0, null, chosen);
        // Passing another position's view as convertView imitates recycling. A default cell reused
        // for the added module must show delete_img, and the same view reused back for position 0
        // must hide it.
        View removable = chosen.getAdapter().getView(4, fixed, chosen);
        assertEquals(View.VISIBLE, removable.findViewById(R.id.delete_img).getVisibility());
        assertEquals(View.GONE, chosen.getAdapter().getView(0, removable, chosen).findViewById(R.id.delete_img).getVisibility());

        View added = all.getAdapter().getView(2, null, all);
        // The same check for the full grid: a cell built for position 2 and reused for position 0
        // shows ic_more_hover as its add icon.
        ImageView icon = all.getAdapter().getView(0, added, all).findViewById(R.id.add_img);
        assertEquals(R.drawable.ic_more_hover, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSecondSaveInOneVisitIsSent() throws Exception {
        Session.signIn("90000002", "mg2019");
        MoreActivity more = moreScreen();
        GridView all = more.findViewById(R.id.gridView);
        TextView edit = more.findViewById(R.id.right_tv);
        int saves = StubServer.state().count("jsonp.php?op=shortcut");
        tap(edit);
        tap(cell(all, 9, R.id.mudule_rel));
        tap(edit);
        // Each save in the visit must send its own request. The first raises the count by one from
        // the value read before.
        assertTrue(Session.await(() -> StubServer.state().count("jsonp.php?op=shortcut") == saves + 1));
        tap(edit);
        tap(cell(all, 5, R.id.mudule_rel));
        tap(edit);
        assertTrue(Session.await(() -> StubServer.state().count("jsonp.php?op=shortcut") == saves + 2));
        // The second save carries the whole list, so 6, added from position 5, follows the 10
        // stored by the first save.
        assertEquals("3,4,5,7,10,6", State.str(StubServer.state().find("shortcuts", "uid", "1002"), "num"));
    }
}
