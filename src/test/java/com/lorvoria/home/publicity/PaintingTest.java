/*
 * Exercises the painting exhibition screens under Robolectric against StubServer, started once per
 * class, signing in before each test. The first test follows one work from the fragment's list
 * into PaintingPicActivity. It taps like twice, checking the shown count and the server's stored
 * likes each time, then opens the author's page. Each screen is built from the intent captured
 * from the one before. The search test checks that an empty query is refused and that a name plus
 * tv_local finds that author's works. The last test builds the show screen from a hand-made
 * intent.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.PaintingshowActivity;
import com.lorvoria.home.view.activity.PaintingDetaiActivity;
import com.lorvoria.home.view.activity.PaintingPicActivity;
import com.lorvoria.home.view.activity.SocialSearchActivity;
import com.lorvoria.home.view.fragment.PaintingFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** Painting exhibition: the works, one work with its views and likes, its author, and the search. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        Session.signIn("90000001", "123456");
    }

    /**
     * Reads a TextView's current text as a String; the cast throws if the id names another kind of
     * view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aWorkIsViewedLikedAndLeadsToItsAuthor() throws Exception {
        Screens.Host host = Screens.host(new PaintingFragment());
        RecyclerView works = host.findViewById(R.id.recyclerView);
        // The adapter is checked for null before counting, so the condition cannot throw while the
        // list has no adapter.
        Session.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        List<String> rows = Screens.rows(works);
        // All three works in order, each row joining title, author and date.
        assertEquals(Arrays.asList("行草条幅 | 王芳 | 2019-04-10", "春江花月 | 李华 | 2019-03-01", "荷塘清趣 | 李华 | 2019-01-20"), rows);

        Screens.click(Screens.row(works, 1));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(PaintingPicActivity.class.getName(), open.getComponent().getClassName());
        // The work screen is built from the captured intent instead of being launched.
        PaintingPicActivity work = Robolectric.buildActivity(PaintingPicActivity.class, open).setup().get();
        // The wait is on the browse label gaining its prefix; the labels checked next are read
        // only after that.
        Session.await(() -> text(work, R.id.browse).startsWith("浏览"));
        assertEquals("浏览13次", text(work, R.id.browse));
        assertEquals("李华", text(work, R.id.pic_title));
        assertEquals("国画", text(work, R.id.name));
        // The picture counter shows the total after padded spaces and a slash, here two pictures.
        assertEquals("  /  2", text(work, R.id.tv_all_num));
        assertEquals("1", text(work, R.id.up_detail));

        // The first tap likes the work: the shown count goes from 1 to 2, and the server's likes
        // for work 901 gain user 1001.
        Screens.click(work.findViewById(R.id.up_detail));
        Session.await(() -> "2".equals(text(work, R.id.up_detail)));
        assertTrue(likes("901").contains(new JsonPrimitive("1001")));
        // A second tap undoes it: the count goes back to 1 and the stored likes hold one entry
        // again.
        Screens.click(work.findViewById(R.id.up_detail));
        Session.await(() -> "1".equals(text(work, R.id.up_detail)));
        assertEquals(1, likes("901").size());

        // Tapping the head image must start the author page, PaintingDetaiActivity.
        Screens.click(work.findViewById(R.id.head_img));
        Intent author = shadowOf(work).getNextStartedActivity();
        assertEquals(PaintingDetaiActivity.class.getName(), author.getComponent().getClassName());
        PaintingDetaiActivity page = Robolectric.buildActivity(PaintingDetaiActivity.class, author).setup().get();
        Session.await(() -> text(page, R.id.name).equals("李华"));
        assertEquals("国画", text(page, R.id.lable));
        assertEquals("北京市委员会会员，从事国画创作三十年。", text(page, R.id.persion_detail));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // The second tab's label is checked at once, but the trait text gets a separate wait
        // before it is read.
        assertEquals("最热", tabs.getTabAt(1).getText().toString());
        Session.await(() -> text(page, R.id.trait_detail).length() > 0);
        assertEquals("工笔花鸟，设色清雅", text(page, R.id.trait_detail));
    }

    /**
     * Reads the likes array of the paintings record with the given id straight from the server
     * state, without going through the app.
     */
    private static com.google.gson.JsonArray likes(String id) {
        return StubServer.state().find("paintings", "id", id).getAsJsonArray("likes");
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp") // the size the start command draws screens at
    public void searchNeedsAConditionAndFindsByNameAndPlace() throws Exception {
        SocialSearchActivity search = Robolectric.buildActivity(SocialSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        Screens.click(search.findViewById(R.id.search));
        // The refusal toast is read right after the tap, with no wait.
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.query_edit)).setText("李华");
        // tv_local is tapped after the name is typed; both results belong to that author.
        Screens.click(search.findViewById(R.id.tv_local));
        Screens.click(search.findViewById(R.id.search));
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("春江花月 | 李华 | 2019-03-01", "荷塘清趣 | 李华 | 2019-01-20"), Screens.rows(list));
        // the form and the results lie on the screen, below the title bar
        assertTrue(search.findViewById(R.id.query_edit).getGlobalVisibleRect(new Rect()));
        assertTrue(list.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theShowScreenPresentsAWorkAndItsAuthor() throws Exception {
        // The show screen takes uid and bid extras, here work 902 for user 1001.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaintingshowActivity.class)
                .putExtra("uid", "1001").putExtra("bid", "902");
        PaintingshowActivity screen = Robolectric.buildActivity(PaintingshowActivity.class, intent).setup().get();
        // The wait is on the author name; the other labels are read once it appears.
        Session.await(() -> text(screen, R.id.pic_title).equals("王芳"));
        assertEquals("书法", text(screen, R.id.name));
        assertEquals("浏览6次", text(screen, R.id.browse));
    }
}
