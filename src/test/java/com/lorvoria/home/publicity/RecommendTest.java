/*
 * Covers the recommended-articles fragment and its search screen under Robolectric, with
 * StubServer started once per class and a sign-in before each test. The list test finds one
 * article by its full row text rather than by position, then checks the WebActivity intent it
 * opens. A second test gives the fragment an aid argument and expects a page to be started just by
 * hosting it. The search test drives SearchInformationActivity through the keyboard's search
 * action.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.SearchInformationActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.ERecommendFragment;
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

import java.util.List;

import server.StubServer;

/** e-home recommendations: the recommended articles and their search. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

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

    @Test
    public void theRecommendationsListAndOpen() throws Exception {
        Screens.Host host = Screens.host(new ERecommendFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> rows = Screens.rows(list);
        // Finding the row by its text keeps the test independent of the article's position.
        // indexOf returns -1 when the row is absent, which the next check rejects, printing the
        // rows as its message.
        int row = rows.indexOf("学习贯彻全会精神的体会 | e家推荐 | 2019-03-20 10:00");
        assertTrue(rows.toString(), row >= 0);

        Screens.click(Screens.row(list, row));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("list.php?aid=521&uid=1001&type=1"));
        // The int type extra must be 1 here.
        assertEquals(1, page.getIntExtra("type", 0));
    }

    @Test
    public void aPushedArticleOpensAtOnce() throws Exception {
        ERecommendFragment fragment = new ERecommendFragment();
        Bundle args = new Bundle();
        args.putString("aid", "522");
        // With an aid argument set, hosting the fragment alone, with no tap, must start a page
        // whose URL has aid=522 followed by another parameter.
        fragment.setArguments(args);
        Screens.Host host = Screens.host(fragment);
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("aid=522&"));
    }

    @Test
    public void searchFindsByTitleAndRefusesAnEmptyQuery() throws Exception {
        // The search screen is given catid 3 and from 1 as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchInformationActivity.class)
                .putExtra("catid", "3").putExtra("from", 1);
        SearchInformationActivity search = Robolectric.buildActivity(SearchInformationActivity.class, intent).setup().get();
        EditText query = search.findViewById(R.id.query_edit);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        // The IME search action on an empty box must bring the refusal toast.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索条件不可以为空", ShadowToast.getTextOfLatestToast());

        query.setText("读书");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        // Joining all rows with commas checks that this single row is the whole result.
        assertEquals("上海会员读书分享会纪实 | e家推荐 | 2019-02-11 15:00", String.join(",", Screens.rows(list)));
        Screens.click(Screens.row(list, 0));
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("url").endsWith("list.php?aid=522&uid=1001&type=1"));

        // Tapping right_tv must clear the results and leave the adapter empty.
        Screens.click(search.findViewById(R.id.right_tv));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
