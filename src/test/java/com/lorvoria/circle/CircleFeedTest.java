/*
 * Robolectric tests for the circle feed, the user's own posts, and the like, comment and delete
 * actions on a post. One stub server runs for the whole class. Each test signs in, then seeds
 * posts, comments or likes through CircleTesting.post or the app's own API. It opens
 * CircleFragment in a bare FragmentActivity, or opens MyCircleListActivity, and drives rows,
 * popups and dialogs. It waits with Session.await for the asynchronous loads, then checks both the
 * screen and the server's tables. The helpers myPosts, row and block find a loaded list, the item
 * view holding a post's text, and a short summary of that item's like and comment area.
 */
package com.lorvoria.circle;

import static com.lorvoria.circle.CircleTesting.api;
import static com.lorvoria.circle.CircleTesting.click;
import static com.lorvoria.circle.CircleTesting.loadMore;
import static com.lorvoria.circle.CircleTesting.menu;
import static com.lorvoria.circle.CircleTesting.popup;
import static com.lorvoria.circle.CircleTesting.post;
import static com.lorvoria.circle.CircleTesting.sendComment;
import static com.lorvoria.circle.CircleTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.circle.view.CircleMessageListActivity;
import com.lorvoria.circle.view.MyCircleListActivity;
import com.lorvoria.circle.view.ZanListActivity;
import com.lorvoria.home.view.fragment.CircleFragment;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServer;

/** The circle feed, my posts and what is done on a post there: like, comment, my comment, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CircleFeedTest {

    /**
     * One server serves every test in the class. Expected counts are read back from its tables
     * rather than fixed, so they hold whatever other rows the tables already have.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** My posts, loaded. */
    private static MyCircleListActivity myPosts() throws Exception {
        // setup() takes the activity through create, start and resume, so its list starts loading
        // here.
        MyCircleListActivity a = Robolectric.buildActivity(MyCircleListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xRecyclerView);
        // Returns only once at least one row is bound, so callers can look rows up at once; an
        // empty list fails the test here.
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return a;
    }

    /** The row of the post with the text, laid out. */
    private static View row(View screen, String text) throws Exception {
        RecyclerView list = screen.findViewById(R.id.xRecyclerView);
        // The wait's result is not checked: if the text never shows, withText returns null and the
        // loop below throws on v.getParent().
        Session.await(() -> CircleTesting.withText(list, text) != null);
        View v = CircleTesting.withText(list, text);
        // Climbs from the TextView to the list's direct child, the whole item view, so callers can
        // find the item's other views such as like_commen_img or delete_btn.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The like and comment block of a row as it shows now. */
    private static String block(View row) {
        // Gives the likers' text, then "|" and the first comment view's text, each only while
        // shown; a row with neither shown gives "", which likeAndUnlike waits for after the
        // unlike.
        StringBuilder b = new StringBuilder();
        View likes = row.findViewById(R.id.linear_zan);
        if (likes != null && likes.isShown()) {
            b.append(((TextView) likes).getText());
        }
        View comments = row.findViewById(R.id.list_comment);
        if (comments != null && comments.isShown()) {
            // Only child 0 of the comment list is read, so checks on comments see only what that
            // first TextView shows.
            b.append("|").append(((TextView) ((android.view.ViewGroup) comments).getChildAt(0)).getText());
        }
        return b.toString();
    }

    /** Everyone's posts, newest first, a page at a time, under the count of my unread notifications. */
    @Test
    public void feedPagesPostsUnderTheUnreadCount() throws Exception {
        Session.signIn("90000001", "123456");
        // Odd i posts as 1003 and even i as 1002, giving 动态1 to 动态11. Eleven is one more than the
        // first page of 10 awaited below, so a second page exists.
        for (int i = 1; i <= 11; i++) {
            post(i % 2 == 0 ? "1002" : "1003", "动态" + i);
        }
        // The unread count is read through the API before the screen opens, so the label can be
        // compared with it at the end.
        int unread = api().getCircleMessageCount("1001").blockingFirst().getData().getCount();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleFragment feed = new CircleFragment();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = host.findViewById(R.id.xRecyclerView);
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertEquals("组织圈", ((TextView) host.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.edit_circle).getVisibility());
        // 动态11 is the last one posted and leads a newest-first feed; i = 11 is odd, so its author
        // is 1003, whose shown name and publisher are checked.
        View first = row(host.findViewById(android.R.id.content), "动态11");
        assertEquals("中央委员会", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.hour)).getText().toString().startsWith("发布人:王芳"));
        assertEquals(unread + "条消息", ((TextView) host.findViewById(R.id.circle_msg_count)).getText().toString());

        // The first extra page must bring the list to every post in the server's table, whatever
        // earlier tests added.
        loadMore(host.findViewById(R.id.smartRefreshLayout));
        int all = StubServer.state().table("circle_posts").size();
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == all));
        // With nothing left, a further pull must end in the no-more-data toast rather than a new
        // page.
        loadMore(host.findViewById(R.id.smartRefreshLayout));
        assertTrue(Session.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));

        // The unread bar opens the message list and hides itself.
        host.findViewById(R.id.linear_circle_msg).performClick();
        assertEquals(CircleMessageListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, host.findViewById(R.id.linear_circle_msg).getVisibility());
    }

    /** My posts are mine only. */
    @Test
    public void myPostsListOnlyMine() throws Exception {
        Session.signIn("90000002", "mg2019");
        post("1003", "别人的动态");
        post("1002", "我的新动态");
        MyCircleListActivity a = myPosts();
        RecyclerView list = a.findViewById(R.id.xRecyclerView);
        assertEquals("我的发布", ((TextView) a.findViewById(R.id.title)).getText().toString());
        int mine = 0;
        // Counts every post by 1002 in the table, not only the one just made, because the list
        // must match all of them.
        for (JsonObject p : StubServer.state().table("circle_posts")) {
            mine += "1002".equals(p.get("uid").getAsString()) ? 1 : 0;
        }
        assertEquals(mine, list.getAdapter().getItemCount());
        assertNotNull(row(a.findViewById(android.R.id.content), "我的新动态"));
        assertNull(CircleTesting.withText(list, "别人的动态"));
    }

    /** Like, then take the like back. */
    @Test
    public void likeAndUnlike() throws Exception {
        Session.signIn("90000003", "654321");
        String id = post("1003", "点赞试试");
        MyCircleListActivity a = myPosts();
        View screen = a.findViewById(android.R.id.content);
        // The action icon opens a popup whose label shows what a tap will do: "赞" while not liked,
        // "取消" once liked.
        row(screen, "点赞试试").findViewById(R.id.like_commen_img).performClick();
        assertEquals("赞", ((TextView) popup().getContentView().findViewById(R.id.like)).getText().toString());
        popup().getContentView().findViewById(R.id.linear_zan).performClick();
        assertTrue(Session.await(() -> block(row(screen, "点赞试试")).contains("王芳")));
        // Page 1 of user 1003's own posts leads with the newest, this one, so its praise_state
        // should now read "1".
        assertEquals("1", api().getMyCircleDate("1003", "1").blockingFirst().getData().get(0).getPraise_state());

        row(screen, "点赞试试").findViewById(R.id.like_commen_img).performClick();
        assertEquals("取消", ((TextView) popup().getContentView().findViewById(R.id.like)).getText().toString());
        popup().getContentView().findViewById(R.id.linear_zan).performClick();
        assertTrue(Session.await(() -> block(row(screen, "点赞试试")).isEmpty()));
        // After the unlike the server's likers list for the post must be empty, not just the
        // screen.
        assertTrue(api().getZanListData(id, "1").blockingFirst().getData().isEmpty());
    }

    /** Comment on a post, and reply to another member's comment. */
    @Test
    public void commentAndReply() throws Exception {
        Session.signIn("90000002", "mg2019");
        String id = post("1002", "征集意见");
        // Another member (1003, 王芳) comments before the screen opens, so there is a comment to
        // reply to.
        api().commentCircle("1003", "", "王芳", "", "建议增加培训", id).blockingFirst();
        MyCircleListActivity a = myPosts();
        View screen = a.findViewById(android.R.id.content);
        row(screen, "征集意见").findViewById(R.id.like_commen_img).performClick();
        popup().getContentView().findViewById(R.id.linear_commen).performClick();
        sendComment("收到");
        // A plain comment reads "name : text".
        assertTrue(Session.await(() -> block(row(screen, "征集意见")).contains("李华 : 收到")));

        TextView comments = (TextView) ((android.view.ViewGroup) row(screen, "征集意见").findViewById(R.id.list_comment)).getChildAt(0);
        // A tap on another member's comment opens a reply box addressed to them. The resulting
        // line reads "name 回复 other : text", and uid2 of the stored reply holds the replied-to
        // user.
        touch(comments, "建议增加培训", false);
        sendComment("好的");
        assertTrue(Session.await(() -> block(row(screen, "征集意见")).contains("李华 回复 王芳 : 好的")));
        JsonObject reply = StubServer.state().find("circle_discuss", "word", "好的");
        assertEquals("1003", reply.get("uid2").getAsString());
        assertNotNull(StubServer.state().find("circle_discuss", "word", "收到"));
    }

    /** My comment is copied from its menu, and deleted from the sheet a tap opens. */
    @Test
    public void myCommentIsCopiedAndDeleted() throws Exception {
        Session.signIn("90000003", "654321");
        String id = post("1003", "学习心得");
        api().commentCircle("1003", "", "王芳", "", "第一条心得", id).blockingFirst();
        MyCircleListActivity a = myPosts();
        View screen = a.findViewById(android.R.id.content);
        TextView comments = (TextView) ((android.view.ViewGroup) row(screen, "学习心得").findViewById(R.id.list_comment)).getChildAt(0);
        // A long press on one's own comment opens the copy menu.
        touch(comments, "第一条心得", true);
        menu("复制");
        assertEquals("第一条心得", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // A plain tap on one's own comment opens a sheet with 删除, where in commentAndReply a tap
        // on another's comment opened the reply box.
        touch(comments, "第一条心得", false);
        // click climbs to the nearest clickable parent of the 删除 text, since the text view itself
        // may not take clicks.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(Session.await(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Session.await(() -> !block(row(screen, "学习心得")).contains("第一条心得")));
        assertNull(StubServer.state().find("circle_discuss", "word", "第一条心得"));
    }

    /** My post is deleted after the confirmation, with its likes and comments. */
    @Test
    public void myPostIsDeleted() throws Exception {
        Session.signIn("90000002", "mg2019");
        String id = post("1002", "要删除的动态");
        // A like from 1001 gives the post a praise row, so the test can check that deletion
        // removes likes as well as the post.
        api().setCircleZan("1001", id, "张明").blockingFirst();
        MyCircleListActivity a = myPosts();
        View screen = a.findViewById(android.R.id.content);
        row(screen, "要删除的动态").findViewById(R.id.delete_btn).performClick();
        // Nothing is deleted until the alert's positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = a.findViewById(R.id.xRecyclerView);
        assertTrue(Session.await(() -> CircleTesting.withText(list, "要删除的动态") == null));
        State s = StubServer.state();
        assertNull(s.find("circle_posts", "id", id));
        assertNull(s.find("circle_praises", "issuer_id", id));
    }

    /** The likers' list from the feed: a post liked by more members than it shows opens the list of all of them. */
    @Test
    public void moreLikersOpenTheLikersList() throws Exception {
        Session.signIn("90000001", "123456");
        String id = post("1001", "人气动态");
        // Adds users 3001 to 3011 to the users table so each liker has a name, then likes the post
        // as each of them. Eleven likers exceed what the row lists by name.
        for (int i = 1; i <= 11; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("uid", String.valueOf(3000 + i));
            u.addProperty("realname", "成员" + i);
            StubServer.state().table("users").add(u);
            api().setCircleZan(String.valueOf(3000 + i), id, "成员" + i).blockingFirst();
        }
        MyCircleListActivity a = myPosts();
        TextView likes = row(a.findViewById(android.R.id.content), "人气动态").findViewById(R.id.linear_zan);
        // Past that limit the likes line ends in "等人觉得很赞", and tapping it opens ZanListActivity
        // with the post's id.
        assertTrue(likes.getText().toString().endsWith("等人觉得很赞"));
        likes.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ZanListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));
    }
}
