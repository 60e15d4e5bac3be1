/*
 * Robolectric tests of the circle screens against a stub server. Posts, likes and comments are
 * created through the API helper, then CircleMessageListActivity, CommentListActivity and
 * ZanListActivity are opened. The tests check their lists, toasts and started intents, and the
 * rows the server stored. The 2000dp-tall screen lets a full page of rows be laid out as ListView
 * children, which the comment helper walks. The server runs once for the whole class, so data
 * piles up across tests. For that reason each test signs in and works on a post of its own.
 */
package com.lorvoria.circle;

import static com.lorvoria.circle.CircleTesting.api;
import static com.lorvoria.circle.CircleTesting.click;
import static com.lorvoria.circle.CircleTesting.loadMore;
import static com.lorvoria.circle.CircleTesting.menu;
import static com.lorvoria.circle.CircleTesting.post;
import static com.lorvoria.circle.CircleTesting.popup;
import static com.lorvoria.circle.CircleTesting.sendComment;
import static com.lorvoria.circle.CircleTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.circle.entity.CircleMessageListBean;
import com.lorvoria.circle.entity.CommentBean;
import com.lorvoria.circle.entity.ZanBean;
import com.lorvoria.circle.view.CircleMessageListActivity;
import com.lorvoria.circle.view.CommentListActivity;
import com.lorvoria.circle.view.ZanListActivity;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServer;

/** Circle notifications, a post's detail with its comments and its likers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CircleDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static CommentListActivity detail(String postId) throws Exception {
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("id", postId)).setup().get();
        ListView list = a.findViewById(R.id.comment_list);
        // The comment adapter holds one row beyond the comments, so a count above 1 means comments
        // have arrived. The same offset explains the count-minus-one checks in the tests.
        assertTrue(Session.await(() -> list.getAdapter().getCount() > 1));
        return a;
    }

    /** The comment row whose text contains the word. */
    private static TextView comment(CommentListActivity a, String word) {
        ListView list = a.findViewById(R.id.comment_list);
        // Only rows currently laid out are searched, which is why the tall screen configuration
        // matters.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            if (content != null && content.getText().toString().contains(word)) {
                return content;
            }
        }
        throw new AssertionError("no comment " + word);
    }

    /** Likes and comments that others made on my post are listed, newest first, and count as read. */
    @Test
    public void notificationsShowWhatOthersDidOnMyPosts() throws Exception {
        // This account is member 1001 on the stub server, as the uid checks in the tests show.
        Session.signIn("90000001", "123456");
        String id = post("1001", "义诊现场");
        api().setCircleZan("1002", id, "李华").blockingFirst();
        api().commentCircle("1003", "", "王芳", "", "很有意义", id).blockingFirst();
        // The owner's own comment on the post must not become a notification.
        api().commentCircle("1001", "", "张明", "", "谢谢大家", id).blockingFirst();
        // At least two are unread: the like and the other member's comment. Earlier data may add
        // more.
        assertTrue(api().getCircleMessageCount("1001").blockingFirst().getData().getCount() >= 2);

        CircleMessageListActivity a = Robolectric.buildActivity(CircleMessageListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView_message_contect);
        assertTrue(Session.await(() -> list.getAdapter().getCount() >= 2));
        // Newest first: the comment by 1003 came after the like by 1002.
        CircleMessageListBean.DataBean newest = (CircleMessageListBean.DataBean) list.getAdapter().getItem(0);
        CircleMessageListBean.DataBean like = (CircleMessageListBean.DataBean) list.getAdapter().getItem(1);
        assertEquals("王芳", newest.getRealname());
        assertEquals("很有意义", newest.getWord());
        assertEquals("李华", like.getRealname());
        // Type "1" marks a like.
        assertEquals("1", like.getType());
        assertEquals("义诊现场", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.circle_txt)).getText().toString());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse("谢谢大家".equals(((CircleMessageListBean.DataBean) list.getAdapter().getItem(i)).getWord()));
        }
        // Opening the list marks the notifications read, so the unread count drops to zero.
        assertEquals(0, api().getCircleMessageCount("1001").blockingFirst().getData().getCount());

        // Tapping a notification opens the detail of its post, passing the post id.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));
    }

    /** The post with its likers on top, comments a page at a time; a reply to another's comment is stored and listed. */
    @Test
    public void detailPagesCommentsAndTakesAReply() throws Exception {
        Session.signIn("90000001", "123456");
        String id = post("1002", "组织生活会纪要");
        api().setCircleZan("1003", id, "王芳").blockingFirst();
        // Twelve comments alternate between members 1002 (odd numbers) and 1003 (even numbers).
        for (int i = 1; i <= 12; i++) {
            api().commentCircle(i % 2 == 0 ? "1003" : "1002", "", "", "", "意见" + i, id).blockingFirst();
        }
        CommentListActivity a = detail(id);
        ListView list = a.findViewById(R.id.comment_list);
        // The first page holds 10 of the 12 comments, plus the extra row.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("组织生活会纪要", ((TextView) a.findViewById(R.id.detail)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.hour)).getText().toString().startsWith("发布人:李华"));
        assertTrue(((TextView) a.findViewById(R.id.linear_zan)).getText().toString().contains("王芳"));

        // The second page brings the remaining 2, for 12 in total. A third request finds nothing
        // and shows a toast.
        loadMore(a.findViewById(R.id.smartRefreshLayout));
        assertTrue(Session.await(() -> list.getAdapter().getCount() - 1 == 12));
        loadMore(a.findViewById(R.id.smartRefreshLayout));
        assertTrue(Session.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));

        // false means a tap, which opens the reply popup. The comment "意见1" was written by 1002,
        // the post's author.
        touch(comment(a, "意见1"), "意见1", false);
        // A reply of only whitespace counts as empty.
        sendComment(" ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The hint names the author of the tapped comment.
        assertEquals("回复李华：", ((EditText) ((android.view.ViewGroup) popup().getContentView()).getChildAt(0)).getHint().toString());
        sendComment("同意这个意见");
        assertTrue(Session.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject reply = StubServer.state().find("circle_discuss", "word", "同意这个意见");
        // uid is the replier (the signed-in member 1001) and uid2 is the member replied to (1002).
        assertEquals("1001", reply.get("uid").getAsString());
        assertEquals("1002", reply.get("uid2").getAsString());
        // Page 2 holds comments 11 and 12 and then the reply, at index 2. The reply carries the
        // replied-to name in realname2.
        CommentBean page2 = api().getCommentListData(id, "2", "1001").blockingFirst();
        assertEquals("李华", page2.getData().get(2).getRealname2());
    }

    /** In the detail: my comment can be copied (long press) and deleted (tap, then 删除). */
    @Test
    public void myCommentIsCopiedAndDeleted() throws Exception {
        // A different account, which acts as member 1003: only 1003's comment offers deletion
        // below.
        Session.signIn("90000003", "654321");
        String id = post("1001", "支部学习");
        api().commentCircle("1003", "", "王芳", "", "认真学习", id).blockingFirst();
        api().commentCircle("1002", "", "李华", "", "一起学习", id).blockingFirst();
        CommentListActivity a = detail(id);

        // true means a long press, which opens the copy menu.
        touch(comment(a, "认真学习"), "认真学习", true);
        menu("复制");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("认真学习", clip.getText().toString());
        touch(comment(a, "一起学习"), "一起学习", true);
        // Another member's comment offers no delete entry.
        assertNull(CircleTesting.withText(popup().getContentView(), "删除"));

        // A tap on one's own comment brings up a dialog with 删除.
        touch(comment(a, "认真学习"), "认真学习", false);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(Session.await(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // One comment remains, plus the extra row.
        assertEquals(1, ((ListView) a.findViewById(R.id.comment_list)).getAdapter().getCount() - 1);
        // The comment is also gone from the server's table, not just from the list.
        assertNull(StubServer.state().find("circle_discuss", "word", "认真学习"));
    }

    /** Everyone who liked the post, a page at a time; a stranger opens the add-friend screen. */
    @Test
    public void likersArePagedAndOpenTheirCard() throws Exception {
        Session.signIn("90000001", "123456");
        String id = post("1003", "培训合影");
        State s = StubServer.state();
        // Twelve new members, uid 2001 to 2012 with usernames 91000001 to 91000012, each like the
        // post in order.
        for (int i = 1; i <= 12; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("uid", String.valueOf(2000 + i));
            u.addProperty("username", String.valueOf(91000000 + i));
            u.addProperty("realname", "会员" + i);
            s.table("users").add(u);
            api().setCircleZan(String.valueOf(2000 + i), id, "会员" + i).blockingFirst();
        }
        // as Likesview opens it
        ZanListActivity a = Robolectric.buildActivity(ZanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZanListActivity.class).putExtra("id", id)).setup().get();
        ListView list = a.findViewById(R.id.zan_list);
        // The first page holds ten, with the oldest like first.
        assertTrue(Session.await(() -> list.getAdapter().getCount() == 10));
        assertEquals("会员1", ((ZanBean.DataBean) list.getAdapter().getItem(0)).getRealname());
        loadMore(a.findViewById(R.id.smartRefreshLayout));
        assertTrue(Session.await(() -> list.getAdapter().getCount() == 12));
        // The twelfth liker appears as the last row once the second page is loaded.
        assertEquals("会员12", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.name)).getText().toString());

        // Position 1 is the second liker, username 91000002, a stranger to the signed-in member.
        // The add-friend screen gets that username as id.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("91000002", open.getStringExtra("id"));
        assertEquals("会员2", open.getStringExtra("name"));
        // The likers screen stays open behind the add-friend screen.
        assertFalse(a.isFinishing());
    }
}
