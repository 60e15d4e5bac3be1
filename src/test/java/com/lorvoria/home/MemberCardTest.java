/*
 * Exercises the member-card screens under Robolectric against the stub server: the tag grid, the
 * switches that hide card fields, and a member's detail page. Each test signs a member in, builds
 * a screen, drives it with text and clicks, then waits with Session.await and checks both the
 * toasts and the card stored on the server through StubServer.state(). Helpers read the grid's
 * adapter, type and submit a tag, build a tag's cell, and find a tag's stored record in a member's
 * card.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.LableActivity;
import com.lorvoria.home.view.activity.MienDetailActivity;
import com.lorvoria.home.view.activity.ShowOrHideActivity;
import com.lorvoria.testing.Session;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;
import server.StubServer;

/** My card: tags, public or hidden fields, member detail. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    @Before
    @After
    public void clicks() throws Exception {
        Screens.clicks();
    }

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Reads the tags from the grid's current adapter; with no adapter set yet the list is empty.
     */
    private static List<String> tags(LableActivity screen) {
        List<String> out = new ArrayList<>();
        ListAdapter cells = ((GridView) screen.findViewById(R.id.gridView)).getAdapter();
        for (int i = 0; cells != null && i < cells.getCount(); i++) {
            out.add((String) cells.getItem(i));
        }
        return out;
    }

    /** Types the tag and adds it; waits for the reply's toast. */
    private static String add(LableActivity screen, String tag) throws Exception {
        // Clears earlier toasts so the wait below sees only the one this add produces; idling the
        // looper first runs pending work before typing.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.add_lable)).setText(tag);
        screen.findViewById(R.id.add_tv).performClick();
        // The wait's result is ignored, so if no toast came in time the method returns null.
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The tag's cell, as the grid makes it. */
    private static android.view.View cell(LableActivity screen, String tag) {
        GridView grid = screen.findViewById(R.id.gridView);
        // Asks the adapter for a new view at the tag's position rather than the one on screen;
        // indexOf gives -1 for a tag the grid lacks.
        return grid.getAdapter().getView(tags(screen).indexOf(tag), null, grid).findViewById(R.id.mudule_rel);
    }

    /**
     * Scans the member's stored card labels for the name and returns null when none matches.
     */
    private static JsonObject label(String uid, String name) {
        for (JsonElement e : StubServer.state().find("cards", "uid", uid).getAsJsonArray("labels")) {
            if (name.equals(State.str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aTagIsAddedAndSelected() throws Exception {
        Session.signIn("90000002", "mg2019");
        LableActivity screen = Robolectric.buildActivity(LableActivity.class).setup().get();
        // The member starts with one tag; adding one makes two, shown in the order they were
        // added.
        Session.await(() -> tags(screen).size() == 1);
        assertEquals("标签添加成功", add(screen, "针灸"));
        Session.await(() -> tags(screen).size() == 2);
        assertEquals(Arrays.asList("中医", "针灸"), tags(screen));

        cell(screen, "针灸").performClick();
        // Selecting a tag sets its stored type to "1".
        Session.await(() -> "1".equals(State.str(label("1002", "针灸"), "type")));
        assertEquals("1", State.str(label("1002", "针灸"), "type"));
    }

    @Test
    public void tagRules() throws Exception {
        Session.signIn("90000003", "654321");
        LableActivity screen = Robolectric.buildActivity(LableActivity.class).setup().get();
        // Six characters exceed the five allowed, so that add is refused before the four valid
        // tags go in.
        assertEquals("最多输入5个字符", add(screen, "一二三四五六"));
        for (String tag : new String[]{"律师", "仲裁", "调解", "公证"}) {
            assertEquals("标签添加成功", add(screen, tag));
        }
        // A repeated name is refused, so the grid still holds four tags.
        assertEquals("不能添加重复标签", add(screen, "律师"));
        Session.await(() -> tags(screen).size() == 4);
        for (String tag : new String[]{"律师", "仲裁", "调解"}) {
            shadowOf(Looper.getMainLooper()).idle();
            // Keeping the adapter from before the click lets the wait detect the reload, which
            // binds a new adapter.
            ListAdapter shown = ((GridView) screen.findViewById(R.id.gridView)).getAdapter();
            cell(screen, tag).performClick();
            // the screen reloads its tags once the server took the choice
            Session.await(() -> ((GridView) screen.findViewById(R.id.gridView)).getAdapter() != shown);
            assertEquals("1", State.str(label("1003", tag), "type"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // With three tags already selected, a fourth is refused and its stored type stays "0".
        cell(screen, "公证").performClick();
        assertEquals("最多选中3个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("0", State.str(label("1003", "公证"), "type"));
    }

    @Test
    public void aFixedTagStaysAndAnotherIsDeleted() throws Exception {
        Session.signIn("90000001", "123456");
        LableActivity screen = Robolectric.buildActivity(LableActivity.class).setup().get();
        Session.await(() -> tags(screen).contains("书法"));
        // A long press on the fixed tag only shows a toast; on another tag it asks for
        // confirmation, and the positive button deletes it.
        cell(screen, "教师").performLongClick();
        assertEquals("默认标签不能删除", ShadowToast.getTextOfLatestToast());
        cell(screen, "书法").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await(() -> "标签删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Session.await(() -> !tags(screen).contains("书法"));
        assertEquals(Arrays.asList("教师"), tags(screen));
    }

    @Test
    public void aTagMayHoldChinesePunctuation() throws Exception {
        Session.signIn("90000001", "123456");
        LableActivity screen = Robolectric.buildActivity(LableActivity.class).setup().get();
        Session.await(() -> tags(screen).contains("教师"));
        // The middle dot is accepted as part of the tag's name.
        assertEquals("标签添加成功", add(screen, "中医·针灸"));
        assertTrue(Session.await(() -> tags(screen).contains("中医·针灸")));
        // the tag goes again, so the member's tags stay as the other cases expect
        cell(screen, "中医·针灸").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Session.await(() -> !tags(screen).contains("中医·针灸")));
    }

    @Test
    public void aFieldIsHiddenFromTheCard() throws Exception {
        Session.signIn("90000001", "123456");
        ShowOrHideActivity screen = Robolectric.buildActivity(ShowOrHideActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.phone_detail);
        Session.await(() -> "13800001001".equals(phone.getText().toString()));
        // swich3 is the mobile number's switch; it starts checked, and clicking it stores
        // mobile_isset as "0".
        Switch mobile = screen.findViewById(R.id.swich3);
        assertTrue(mobile.isChecked());
        mobile.performClick();
        Session.await(() -> "0".equals(State.str(StubServer.state().find("cards", "uid", "1001"), "mobile_isset")));
        assertFalse(mobile.isChecked());
        assertEquals("0", State.str(StubServer.state().find("cards", "uid", "1001"), "mobile_isset"));
    }

    @Test
    public void aMembersDetailListsPositionsAndPosts() throws Exception {
        Session.signIn("90000001", "123456");
        MienDetailActivity screen = Robolectric.buildActivity(MienDetailActivity.class,
                new Intent().putExtra("uid", "1001")).setup().get();
        // Screens.rows waits for five rows: the name, then a heading and an entry for party
        // positions and for work history.
        RecyclerView rows = Screens.rows(screen.findViewById(R.id.recyclerView), 5);
        assertEquals(Arrays.asList("张明", "党内职务", "北京市第一支部 支部委员", "工作经历", "北京市第一中学 教师"),
                Screens.texts(rows, R.id.tv_title));
        // The tv_time of the first row holds the member's profile text.
        assertEquals("从事基础教育二十年。", Screens.texts(rows, R.id.tv_time).get(0));
    }
}
