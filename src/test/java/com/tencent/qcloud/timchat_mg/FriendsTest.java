/*
 * Drives the contact screens under Robolectric against the server that Session starts, checking
 * how users find and befriend each other: searching the friend list, the organisation member tree,
 * searching for a new contact and sending a request, and accepting or refusing that request. The
 * server starts once for the class and stops after the last test, so every test shares its
 * accounts and any friendships or requests that earlier tests left there. Each test logs in as one
 * account first. Where a second user must act, ImScreens.imLogin is called in the middle of the
 * test, and later checks read back what the first user wrote.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.rows;
import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.ui.AddFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ContactFragment;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;
import com.tencent.qcloud.timchat_mg.ui.FriendshipHandleActivity;
import com.tencent.qcloud.timchat_mg.ui.FriendshipManageMessageActivity;
import com.tencent.qcloud.timchat_mg.ui.OfficePeopleFragment;
import com.tencent.qcloud.timchat_mg.ui.ProfileActivity;
import com.tencent.qcloud.timchat_mg.ui.SearchFriendActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** Finding people: local friend search, organisation members, search and add, requests. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Runs once per class, not once per test, so friendships and requests made by one test are
     * still on the server for the next.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void friendsAreSearchedLocally() throws Exception {
        String me = ImScreens.login("90000003", "654321");
        // 90000004 is made a friend first, because the search below looks only through friends
        // already held.
        ImScreens.befriend(me, "90000004", null);
        ContactMainFragment contacts = ImScreens.contacts();
        tap(contacts.getView(), R.id.btnFriend);
        View tab = ImScreens.child(contacts, ContactFragment.class).getView();
        // Tapping search while the field is still empty must give only the empty-input toast.
        tap(tab, R.id.cancel_search);
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.inputSearch)).setText("0004");
        // The query 0004 is a fragment of an id, and it must match 90000004 alone, which gives one
        // row.
        tap(tab, R.id.cancel_search);
        ListView found = tab.findViewById(R.id.serch_listView);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // getNextStartedActivity also takes that start off Robolectric's queue, so the check after
        // the second search sees only the new start.
        assertEquals(ProfileActivity.class.getName(), shadowOf(contacts.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // a search that finds nobody leaves the earlier result on screen, and tapping it still opens that friend
        ((EditText) tab.findViewById(R.id.inputSearch)).setText("无此人");
        tap(tab, R.id.cancel_search);
        found.performItemClick(null, 0, 0);
        Intent profile = shadowOf(contacts.getActivity()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The friend's id travels under the extra identify, so the row kept from the first search
        // still points at 90000004.
        assertEquals("90000004", profile.getStringExtra("identify"));
    }

    @Test
    public void organisationMembersShowWhoIsAFriend() throws Exception {
        String me = ImScreens.login("90000001", "123456");
        ContactMainFragment contacts = ImScreens.contacts();
        // This switches to the organisation tab, whose member tree is loaded from the server.
        tap(contacts.getView(), R.id.btnOfficePeople);
        ExpandableListView list = ImScreens.child(contacts, OfficePeopleFragment.class).getView().findViewById(R.id.groupList_lxr);
        // Three rows means both headers and the one member row have arrived, and only then is the
        // exact text compared.
        assertTrue(Session.await(() -> rows(list).size() == 3));
        // rows renders a header as name:count and a member as an indented name with its button
        // label; the member carries the add-friend label, and the second header counts zero
        // members.
        assertEquals("[北京市委员会:1,   李华 添加好友, 北京市第一支部:0]", rows(list).toString());
        // The count must be exactly one getLxr request, so opening the tab must not fetch the
        // member tree twice.
        assertEquals(1, StubServer.state().count("im_token.php?mod=getLxr"));
    }

    @Test
    public void aUserFoundByNameIsAskedAndAccepts() throws Exception {
        String me = ImScreens.login("90000002", "mg2019");
        ContactMainFragment contacts = ImScreens.contacts();
        contacts.showMoveDialog(contacts.getView());
        // The add menu is opened directly, and its add-friend entry is found inside the dialog's
        // content view.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.add_friend);
        SearchFriendActivity search = ImScreens.next(contacts.getActivity(), SearchFriendActivity.class);
        tap(search.getWindow().getDecorView(), R.id.button_keyword);
        // An empty keyword is refused with a toast.
        assertEquals("姓名或手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.editText_keyword)).setText("王");
        tap(search.getWindow().getDecorView(), R.id.button_keyword);
        ExpandableListView list = search.findViewById(R.id.list);
        // The two rows are the result header, with count 1, and the single matching user.
        assertTrue(Session.await(() -> rows(list).size() == 2));
        assertEquals("[搜索到好友:1,   王芳 添加好友]", rows(list).toString());
        // a second search on the same screen, laid out again (at a phone's size) before the answer comes
        ((EditText) search.findViewById(R.id.editText_keyword)).setText("赵");
        search.findViewById(R.id.button_keyword).performClick();
        View root = search.getWindow().getDecorView();
        // The list must still end with one header and one user after this relayout, so the answer
        // to the second search replaces the first result rather than adding to it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(Session.await(() -> rows(list).size() == 2));
        assertEquals("[搜索到好友:1,   赵强 添加好友]", rows(list).toString());

        // Flat position 1 is the user row under the header, and clicking it must start
        // AddFriendActivity.
        list.performItemClick(list.getChildAt(1), 1, 0);
        AddFriendActivity add = ImScreens.next(search, AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.add_friend_remark)).setText("老赵");
        // The remark typed before sending is checked at the very end, on the sender's side, after
        // the other user accepts.
        tap(add.getWindow().getDecorView(), R.id.btnAdd);
        assertEquals("好友申请已发送，等待对方同意", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // the other user sees the request and accepts it
        ImScreens.imLogin("90000004", "sig");
        // The screen is built fresh while logged in as 90000004, so its list loads that user's
        // incoming requests; the single row's status shows the accept action.
        Activity requests = Robolectric.buildActivity(FriendshipManageMessageActivity.class).setup().get();
        ListView rows = requests.findViewById(R.id.list);
        assertTrue(Session.await(() -> rows.getAdapter().getCount() == 1));
        assertEquals("接受", ImScreens.text(rows.getAdapter().getView(0, null, rows), R.id.status));
        rows.performItemClick(null, 0, 0);
        FriendshipHandleActivity handle = ImScreens.next(requests, FriendshipHandleActivity.class);
        assertEquals("我是李华", ImScreens.text(handle.getWindow().getDecorView(), R.id.word));
        tap(handle.getWindow().getDecorView(), R.id.btnAgree);
        assertTrue(handle.isFinishing());
        // A second, new request screen is built so that its list loads again; the same request now
        // shows as agreed.
        ListView decided = Robolectric.buildActivity(FriendshipManageMessageActivity.class).setup().get().findViewById(R.id.list);
        assertTrue(Session.await(() -> decided.getAdapter().getCount() == 1));
        assertEquals("已同意", ImScreens.text(decided.getAdapter().getView(0, null, decided), R.id.status));
        ImScreens.imLogin(me, "sig");
        // The friend cache is refreshed after switching back, because it was filled before the
        // acceptance; the remark typed earlier must then be on 90000004's profile.
        FriendshipInfo.getInstance().refresh();
        assertEquals("老赵", FriendshipInfo.getInstance().getProfile("90000004").getRemark());
    }

    @Test
    public void aRefusedRequestLeavesTheList() throws Exception {
        String me = ImScreens.login("90000003", "654321");
        // This is a request from 90000002 to the logged-in user, so the list below has something
        // to refuse.
        ImScreens.request("90000002", me, "我是李华");
        Activity requests = Robolectric.buildActivity(FriendshipManageMessageActivity.class).setup().get();
        ListView rows = requests.findViewById(R.id.list);
        assertTrue(Session.await(() -> rows.getAdapter().getCount() > 0));
        rows.performItemClick(null, 0, 0);
        FriendshipHandleActivity handle = ImScreens.next(requests, FriendshipHandleActivity.class);
        tap(handle.getWindow().getDecorView(), R.id.btnReject);
        assertTrue(handle.isFinishing());
        // After the refusal no unread request is counted, and 90000002 is not a friend.
        assertEquals(0, TIMFriendshipManager.getInstance().getUnreadFutureFriendNum());
        assertTrue(!FriendshipInfo.getInstance().isFriend("90000002"));
        ImScreens.imLogin("90000002", "sig");
        // The value -1 marks a callback that never ran, so the final check fails instead of
        // passing on an untouched zero.
        final int[] n = {-1};
        TIMFriendshipManager.getInstance().getFutureFriends(new ImScreens.Values<List<TIMFriendFutureItem>>() {
            @Override
            public void onSuccess(List<TIMFriendFutureItem> l) {
                n[0] = 0;
                // Only outgoing pending requests to the refusing user are counted here, read while
                // logged in as 90000002; zero means the refusal also cleared the sender's side.
                for (TIMFriendFutureItem f : l) if (f.getIdentifier().equals(me) && f.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE) n[0]++;
            }
        });
        assertEquals(0, n[0]);
    }
}
