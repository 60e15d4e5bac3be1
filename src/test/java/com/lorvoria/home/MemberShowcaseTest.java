/*
 * Robolectric tests that walk the 风采 sub-tab of PartyMembersHouseFragment into a member's card,
 * the card's add-friend action, the member search by organisation, and the signed-in user's own
 * card. They all use one StubServer, which is started once for the class, and each test signs in
 * again. Each step clicks a view, takes the Intent that click started from Screens.started, and
 * builds the next activity from that Intent. Server-side effects, such as a card's visit counter,
 * are read from StubServer.state() before and after the action.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.MienFixActivity;
import com.lorvoria.home.view.activity.SearchPersonActivity;
import com.lorvoria.home.view.activity.SearchPersonDetailActivity;
import com.lorvoria.home.view.activity.SwitchGroupActivity;
import com.lorvoria.home.view.fragment.PartyMembersHouseFragment;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.State;
import server.StubServer;

/** The members showcase and the member search, from the 党员之家 tab's 风采 sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberShowcaseTest {

    /**
     * One StubServer serves every test in the class; it is stopped once after the last test.
     */
    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each sign-in; every test therefore starts signed in as account 90000001,
        // whose own card and header row show 张明.
        Screens.clicks();
        Session.signIn("90000001", "123456");
    }

    /** The 风采 sub-tab's list, once it holds the three header rows and the members. */
    private static RecyclerView showcase(FragmentActivity host) throws Exception {
        PartyMembersHouseFragment tab = new PartyMembersHouseFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the lookups
        // below; android.R.id.content is the activity's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Runs the work the fragment posted while starting, so the sub-tab click lands on a
        // settled view.
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.tv_fengc).performClick();
        // Lets the 风采 click's posted work run before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup is narrowed to frame_layout first, so the recyclerView returned is the one
        // inside that container.
        RecyclerView list = tab.getView().findViewById(R.id.frame_layout).findViewById(R.id.recyclerView);
        // 3 + 4 is the three header rows plus the four members that the first test lists at
        // indices 3 to 6.
        return Screens.rows(list, 3 + 4);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp") // the size the start command draws screens at
    public void aMembersCardOffersToAddAFriend() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = showcase(host);
        // Row 0 is a header row that shows the signed-in user's own name.
        assertEquals("张明", text(Screens.row(list, 0), R.id.name));
        // subList(3, 7) skips the three header rows and keeps the four member rows, in server
        // order.
        assertEquals(Arrays.asList("张明", "李华", "王芳", "陈刚"), Screens.texts(list, R.id.person_name).subList(3, 7));
        // Reads the visit count for uid 1002 before the card opens, so the later check can show
        // that opening the card raised it.
        int visits = Integer.parseInt(State.str(StubServer.state().find("cards", "uid", "1002"), "visits"));

        // Row 4 is the second member, 李华, whose uid is 1002.
        Screens.row(list, 4).findViewById(R.id.item).performClick();
        Intent open = Screens.started(host);
        assertEquals("1002", open.getStringExtra("uid"));
        MienFixActivity card = Robolectric.buildActivity(MienFixActivity.class, open).setup().get();
        // The name arrives after a load, so it is awaited; the assertion fails if the wait ends
        // without it.
        assertTrue(Session.await(() -> "李华".equals(text(card.getWindow().getDecorView(), R.id.name_tv))));
        assertEquals("北京市中医医院", text(card.getWindow().getDecorView(), R.id.company_detail));
        // True only if the name view is drawn on screen at the 720×1280 size configured above.
        assertTrue(card.findViewById(R.id.name_tv).getGlobalVisibleRect(new Rect()));
        // Only an increase is required, so any number of counted visits passes.
        assertTrue(Integer.parseInt(State.str(StubServer.state().find("cards", "uid", "1002"), "visits")) > visits);

        card.findViewById(R.id.online).performClick();
        Intent friend = Screens.started(card);
        assertEquals(AddFriendActivity.class.getName(), friend.getComponent().getClassName());
        // The extra carries the member's account 90000002, not the uid 1002 that opened the card.
        assertEquals("90000002", friend.getStringExtra("id"));
        assertEquals("党员风采", friend.getStringExtra("from"));
    }

    @Test
    public void membersAreSearchedByOrganisation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showcase(host);
        // The search button belongs to the fragment, which sits in the host's content, so the host
        // finds it.
        host.findViewById(R.id.search_top).performClick();
        Intent toSearch = Screens.started(host);
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class, toSearch).setup().get();
        search.findViewById(R.id.search).performClick();
        // A search with no condition is refused with this toast.
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

        // Runs the previous click's posted work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.organization_con).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        // The pick keeps the for-result request so receiveResult can answer it; the same launch is
        // checked here through the plain queue.
        assertEquals(SwitchGroupActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Answers the organisation picker with result code 1 and organisation 11, 北京市第一支部, which
        // becomes the search condition.
        shadowOf(search).receiveResult(pick.intent, 1, new Intent().putExtra("seid", "11").putExtra("seidName", "北京市第一支部"));
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.search).performClick();
        Intent found = Screens.started(search);
        assertEquals(SearchPersonDetailActivity.class.getName(), found.getComponent().getClassName());

        SearchPersonDetailActivity result = Robolectric.buildActivity(SearchPersonDetailActivity.class, found).setup().get();
        // Two members belong to organisation 11, and the list below shows them in this order.
        assertEquals("共找到2人", text(result.getWindow().getDecorView(), R.id.tv_count));
        RecyclerView people = result.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("张明", "陈刚"), Screens.texts(people, R.id.person_name));
        // Row 1 is 陈刚, so the card opened from it must show that name.
        Screens.row(people, 1).performClick();
        Intent member = Screens.started(result);
        assertEquals(MienFixActivity.class.getName(), member.getComponent().getClassName());
        MienFixActivity card = Robolectric.buildActivity(MienFixActivity.class, member).setup().get();
        assertTrue(Session.await(() -> "陈刚".equals(text(card.getWindow().getDecorView(), R.id.name_tv))));
    }

    @Test
    public void myCardShowsMyIntroduction() throws Exception {
        // Started without a uid, the card shows the signed-in user's own card, 张明 for account
        // 90000001.
        MienFixActivity card = Robolectric.buildActivity(MienFixActivity.class).setup().get();
        assertTrue(Session.await(() -> "张明".equals(text(card.getWindow().getDecorView(), R.id.name_tv))));
        assertEquals(View.VISIBLE, card.findViewById(R.id.intro_con).getVisibility());
        assertEquals("从事基础教育二十年。", text(card.getWindow().getDecorView(), R.id.intro_detail));
    }
}
