/*
 * Checks the picture-news column and three search-result fragments under Robolectric, with
 * StubServer started once per class and a sign-in before each test. The column test waits for the
 * fragment to load its rows from the server. The search fragments are instead given their results
 * through newInstance, as a one-item list plus a keyword, so their rows can be read without
 * waiting. Rows are read through Screens.rows, and each screen that opens is read from the host
 * shadow's next started intent.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvoria.R;
import com.lorvoria.home.entity.PicBean;
import com.lorvoria.home.entity.SearchNewsBean;
import com.lorvoria.home.entity.SearchPictureBean;
import com.lorvoria.home.entity.SearchWjBean;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.home.view.fragment.NewsPictureFragment;
import com.lorvoria.home.view.fragment.SearchIndexFragment;
import com.lorvoria.home.view.fragment.SearchNewsFragment;
import com.lorvoria.home.view.fragment.SearchPicFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/** News pictures and the search-result pages for articles, picture sets and index votes. */
@RunWith(RobolectricTestRunner.class)
public class NewsPictureTest {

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
    public void thePictureNewsColumnListsAndOpensItsArticles() throws Exception {
        // Screens.host places the fragment in the frame_layout of a bare activity, whose shadow
        // records the activities the fragment starts.
        Screens.Host host = Screens.host(new NewsPictureFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Session.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> rows = Screens.rows(list);
        assertEquals("新会员培训班开班 | 图片新闻 | 2019-05-06 12:00", rows.get(0));
        // The column must hold exactly two articles; the first row joins title, column name and
        // date-time.
        assertEquals(2, rows.size());

        Screens.click(Screens.row(list, 1));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The second row opens article 526 in WebActivity.
        assertTrue(page.getStringExtra("url").endsWith("list.php?aid=526&uid=1001&type=1"));
    }

    @Test
    public void theSearchPagesShowTheirResultsAndOpenThem() throws Exception {
        // The article result is built field by field, without the server, and wrapped in an
        // ArrayList for newInstance.
        SearchNewsBean news = new SearchNewsBean();
        news.aid = "521";
        news.title = "学习贯彻全会精神的体会";
        news.catname = "e家推荐";
        news.dateline = "2019-03-20";
        Screens.Host host = Screens.host(SearchNewsFragment.newInstance(new ArrayList<>(Collections.singletonList(news)), "学习"));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertEquals("学习贯彻全会精神的体会 | e家推荐 | 2019-03-20", Screens.rows(list).get(0));
        // The tap goes on the ll_item view inside the row. The resulting URL ends at uid=1001 with
        // no type parameter, unlike the list screens.
        Screens.click(Screens.row(list, 0).findViewById(R.id.ll_item));
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").endsWith("list.php?aid=521&uid=1001"));

        SearchPictureBean set = new SearchPictureBean();
        set.id = "701";
        set.homename = "春季义诊活动";
        set.homename2 = "春季义诊活动";
        set.creattime = "2019-04-06";
        set.pv = "3";
        set.pic = new ArrayList<>();
        // The set's pic list gets one PicBean with default fields.
        set.pic.add(new PicBean());
        host = Screens.host(SearchPicFragment.newInstance(new ArrayList<>(Collections.singletonList(set)), "义诊"));
        list = host.findViewById(R.id.recyclerView);
        assertTrue(Screens.rows(list).get(0).startsWith("春季义诊活动"));
        // Tapping the picture view iv must open PictureDetailActivity with the set id as the id
        // extra.
        Screens.click(Screens.row(list, 0).findViewById(R.id.iv));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("id"));

        // The vote result is parsed from JSON with Gson rather than set field by field.
        SearchWjBean vote = new Gson().fromJson("{\"id\":\"402\",\"title\":\"党史知识答题\",\"collection\":\"1\",\"type\":\"2\",\"is\":\"0\",\"pubtime\":\"2019-03-15\"}", SearchWjBean.class);
        host = Screens.host(SearchIndexFragment.newInstance(new ArrayList<>(Collections.singletonList(vote)), "答题"));
        list = host.findViewById(R.id.recyclerView);
        // The row text is passed as the failure message, so a mismatch shows what was drawn.
        assertTrue(Screens.rows(list).get(0), Screens.rows(list).get(0).startsWith("党史知识答题"));
    }
}
