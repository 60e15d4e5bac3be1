/*
 * Robolectric tests post, list, copy, delete and reply to comments on a social-service article,
 * and switch its favourite on and off. Each test builds its screen from an intent like the app's
 * own and signs in. It then drives the comment box popup or the long-click menu popup. It checks
 * toasts, the rows the comment lists draw, and the stub server's shfwComments and shfwCollects
 * tables. The server is started once for the class, and HomeScreens.clickable runs before each
 * test.
 */
package com.lorvoria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.circle.customview.CommentPopupWindow;
import com.lorvoria.home.entity.CommentDetailBean;
import com.lorvoria.home.entity.CommentWebBean;
import com.lorvoria.home.view.activity.CommentActivity;
import com.lorvoria.home.view.activity.CommentAllActivity;
import com.lorvoria.home.view.activity.WebActivity;
import com.lorvoria.testing.Session;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.State;
import server.StubServer;

/** Comments and favourites on a social-service article. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @Before
    public void clickable() throws Exception {
        HomeScreens.clickable();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** The article page as HomeFragment's banner (t 5) opens it. */
    private static Intent article(String aid) {
        // The type, articleId and collection extras are what the screen reads. collection starts
        // at "0", and from there the first favourite click adds a stored row.
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://www.portal.example/article/shfw_detail.php?aid=" + aid + "&uid=1001")
                .putExtra("type", 4).putExtra("articleId", aid).putExtra("collection", "0");
    }

    /** Types text into the comment box the screen has just opened and sends it. */
    private static void send(String text) {
        // The box is the latest popup window the application shadow recorded, so send must follow
        // the click that opens it.
        CommentPopupWindow box = (CommentPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        box.popupCommentEdt.setText(text);
        ((ViewGroup) box.getContentView()).getChildAt(1).performClick();
    }

    private static List<JsonObject> comments(String aid) {
        // Collects the stored comments whose shfw_id equals aid, in table order, so get(0) is the
        // first one inserted.
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject c : StubServer.state().table("shfwComments")) {
            if (aid.equals(State.str(c, "shfw_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static RecyclerView list(Activity a) {
        return HomeScreens.list(a, R.id.recyclerView);
    }

    @Test
    public void commentFromTheArticleThenListCopyAndDeleteIt() throws Exception {
        Session.signIn("90000001", "123456");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, article("9502")).setup().get();
        web.findViewById(R.id.comment_edt).performClick();
        send("服务工作很有意义");
        assertTrue(Session.await(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("服务工作很有意义", State.str(comments("9502").get(0), "word"));
        assertEquals("张明", State.str(comments("9502").get(0), "realname"));

        web.findViewById(R.id.comment_tv).performClick();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        // The list draws its single row once the server reply is bound.
        assertTrue(Session.await(() -> list(comments).getChildCount() == 1));
        HomeScreens.settled(comments);
        View row = list(comments).getChildAt(0);
        assertEquals("服务工作很有意义", ((TextView) row.findViewById(R.id.content)).getText().toString());

        // The long click opens a popup menu; its copy item puts the comment text on the clipboard.
        row.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("服务工作很有意义", clip.getText().toString());

        list(comments).getChildAt(0).performLongClick();
        // The delete item removes the comment on the server; with none left, the list shows its
        // empty view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        assertTrue(Session.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(comments("9502").isEmpty());
        assertTrue(Session.await(() -> comments.findViewById(R.id.empty_lln).getVisibility() == View.VISIBLE));
    }

    @Test
    public void replyToACommentShowsInItsThread() throws Exception {
        Session.signIn("90000002", "mg2019");
        JsonObject c = new JsonObject();
        // Seeds a top-level comment (pid 0) by uid 1001, which the signed-in user then answers.
        for (String[] kv : new String[][]{{"shfw_id", "9602"}, {"uid", "1001"}, {"realname", "张明"}, {"word", "建议增加义诊次数"}, {"pid", "0"}, {"discuss_time", "2019-05-01 10:00"}}) {
            c.addProperty(kv[0], kv[1]);
        }
        StubServer.state().insert("shfwComments", "id", c);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("shfw_id", "9602").putExtra("articleId", "9602")).setup().get();
        assertTrue(Session.await(() -> list(comments).getChildCount() == 1));
        list(comments).getChildAt(0).performClick();
        Intent thread = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentAllActivity.class.getName(), thread.getComponent().getClassName());
        // The tapped row passes its own bean to the thread screen as dataBean.
        assertEquals("建议增加义诊次数", ((CommentWebBean.DataBean) thread.getSerializableExtra("dataBean")).getWord());

        CommentAllActivity all = Robolectric.buildActivity(CommentAllActivity.class, thread).setup().get();
        assertTrue(Session.await(() -> list(all).getChildCount() == 1));
        HomeScreens.settled(all);
        all.findViewById(R.id.comment_con).performClick();
        send("同意");
        assertTrue(Session.await(() -> list(all).getChildCount() == 2));
        View reply = list(all).getChildAt(1);
        assertEquals("李华", ((TextView) reply.findViewById(R.id.name)).getText().toString());
        assertEquals("张明", ((TextView) reply.findViewById(R.id.target_name)).getText().toString());
        assertEquals("同意", ((TextView) reply.findViewById(R.id.content)).getText().toString());
        // The reply's pid is the id insert gave the parent; table order makes index 1 the reply
        // and index 0 the parent.
        assertEquals(State.str(c, "id"), State.str(comments("9602").get(1), "pid"));
    }

    /** Each comment's thread shows its own reply, not the last one bound. */
    @Test
    public void eachCommentShowsItsOwnReply() throws Exception {
        Session.signIn("90000002", "mg2019");
        for (String[] comment : new String[][]{{"建议增加义诊次数", "同意"}, {"希望开展法律咨询", "赞成"}}) {
            JsonObject c = new JsonObject();
            for (String[] kv : new String[][]{{"shfw_id", "9603"}, {"uid", "1001"}, {"realname", "张明"}, {"word", comment[0]}, {"pid", "0"}, {"discuss_time", "2019-05-02 09:00"}}) {
                c.addProperty(kv[0], kv[1]);
            }
            StubServer.state().insert("shfwComments", "id", c);
            // The copy keeps every field of the parent, then word and pid are replaced so the
            // reply points at its parent's id.
            JsonObject r = c.deepCopy();
            r.addProperty("word", comment[1]);
            r.addProperty("pid", State.str(c, "id"));
            StubServer.state().insert("shfwComments", "id", r);
        }
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("shfw_id", "9603").putExtra("articleId", "9603")).setup().get();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        assertTrue(Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        HomeScreens.settled(comments);
        // Measures and lays the list out at a fixed 480 by 4000 so both rows are laid out as
        // children and getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // the replies that the row's thread holds
            List<CommentDetailBean.DataBean> thread = ReflectionHelpers.getField(((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter(), "mList");
            String word = ((TextView) row.findViewById(R.id.content)).getText().toString();
            // Concatenating with an empty string turns a null word into the text "null", so the
            // assertion below reports it as a mismatch.
            String reply = "" + thread.get(0).getWord();
            // The parent's word picks the expected reply: the first parent expects the first reply
            // text, the second the other; the message names the row.
            assertEquals(word, "建议增加义诊次数".equals(word) ? "同意" : "赞成", reply);
        }
    }

    @Test
    public void favouriteTogglesOnAndOff() throws Exception {
        Session.signIn("90000003", "654321");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, article("9503")).setup().get();
        web.findViewById(R.id.collect_img).performClick();
        assertTrue(Session.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one stored favourite must exist for article 9503 and uid 1003.
        assertEquals(1, StubServer.state().table("shfwCollects").stream().filter(r -> "9503".equals(State.str(r, "listid")) && "1003".equals(State.str(r, "uid"))).count());
        web.findViewById(R.id.collect_img).performClick();
        assertTrue(Session.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        // After the second click, no favourite row for the article remains for any user.
        assertEquals(0, StubServer.state().table("shfwCollects").stream().filter(r -> "9503".equals(State.str(r, "listid"))).count());
    }

    @Test
    public void emptyCommentIsRefusedByTheBox() throws Exception {
        Session.signIn("90000001", "123456");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, article("9509")).setup().get();
        web.findViewById(R.id.comment_edt).performClick();
        // A text of only spaces is refused in the box with a toast, and nothing is stored for
        // article 9509.
        send("   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(comments("9509").isEmpty());
    }
}
