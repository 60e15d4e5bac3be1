/*
 * Drives the group screens: creating a discussion group from chosen friends, listing groups by
 * type, finding and joining a group by id, an owner changing a member's role, silence and
 * membership, and inviting friends into a group. Groups are made through group(), which
 * GroupChatTest also calls. Membership is read back through member(), and both helpers read their
 * callback's answer straight after the call that triggers it. Dialogs are answered through
 * ShadowAlertDialog, with the main looper idled so that the work they post has run before the next
 * check.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.qcloud.timchat_mg.model.FriendProfile;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ChooseFriendActivity;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;
import com.tencent.qcloud.timchat_mg.ui.CreateGroupActivity;
import com.tencent.qcloud.timchat_mg.ui.GroupListActivity;
import com.tencent.qcloud.timchat_mg.ui.GroupMemberActivity;
import com.tencent.qcloud.timchat_mg.ui.GroupMemberProfileActivity;
import com.tencent.qcloud.timchat_mg.ui.GroupProfileActivity;
import com.tencent.qcloud.timchat_mg.ui.SearchGroupActivity;
import com.tencent.qcloud.ui.LineControllerView;
import com.tencent.qcloud.ui.TemplateTitle;

import org.junit.AfterClass;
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

import server.StubServer;

/** Discussion groups, meeting groups, a group by id and its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A group made by the logged-in user through the stand-in; answers its id. */
    static String group(String type, String name, String... members) {
        // A one-slot array lets the anonymous callback write the id out.
        final String[] id = new String[1];
        // type is Public or Private in these tests, and members lists the users to add besides the
        // creator, who is counted too; a group made with no members shows as one person.
        TIMGroupManager.getInstance().createGroup(type, Arrays.asList(members), name, "简介", new ImScreens.Values<String>() {
            @Override
            public void onSuccess(String s) {
                id[0] = s;
            }
        });
        // The id is read right after createGroup returns, so it is set only if the callback ran
        // during that call; otherwise null is returned.
        return id[0];
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Names come in adapter order, and an item that is not a ProfileSummary fails the cast.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((ProfileSummary) list.getAdapter().getItem(i)).getName());
        return names;
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the click lets whatever the button posts, such as a toast,
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void discussionGroupIsCreatedWithChosenFriendsAndListed() throws Exception {
        String me = ImScreens.login("90000001", "123456");
        ContactMainFragment contacts = ImScreens.contacts();
        // The add menu is shown directly, and its add-group entry is tapped inside the dialog's
        // content view.
        contacts.showMoveDialog(contacts.getView());
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.add_group);
        CreateGroupActivity create = ImScreens.next(contacts.getActivity(), CreateGroupActivity.class);
        assertEquals("添加讨论组成员", ImScreens.text(create.getWindow().getDecorView(), R.id.btn_add_group_member));
        tap(create.getWindow().getDecorView(), R.id.btn_add_group_member);
        // The first tap, with the name still empty, only gives a toast asking for the name, and no
        // picker starts.
        assertEquals("请输入讨论组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.input_group_name)).setText("读书小组");
        ((EditText) create.findViewById(R.id.input_group_js)).setText("每月读一本书");
        tap(create.getWindow().getDecorView(), R.id.btn_add_group_member);
        // The member picker is started for a result, and receiveResult below hands back two ids
        // under select, just as the picker would return them.
        Intent choose = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ChooseFriendActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(create).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList("90000002", "90000003"))));
        // Returning the choice creates the group at once: a success toast appears, then a chat
        // starts with the group name under msg and the group id under identify.
        assertEquals("创建讨论组成功", ShadowToast.getTextOfLatestToast());
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("读书小组", chat.getStringExtra("msg"));

        // Starts already queued on the contacts' activity are dropped, so the one read after the
        // group-list tap belongs to that tap.
        shadowOf(contacts.getActivity()).clearNextStartedActivities();
        tap(contacts.getView(), R.id.btnGoGroup);
        GroupListActivity groups = ImScreens.next(contacts.getActivity(), GroupListActivity.class);
        ListView list = groups.findViewById(R.id.list);
        assertTrue(names(list).contains("读书小组"));
        final int[] members = {0};
        TIMGroupManager.getInstance().getGroupMembers(chat.getStringExtra("identify"), new ImScreens.Values<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> l) {
                members[0] = l.size();
            }
        });
        // Three members are the creator plus the two chosen friends.
        assertEquals(3, members[0]);
    }

    @Test
    public void meetingGroupsListOnlyMeetings() throws Exception {
        String me = ImScreens.login("90000002", "mg2019");
        group("Public", "年度大会", "90000001");
        group("Private", "闲聊", "90000001");
        // The extra type Public limits the list to meeting groups, so the Public group appears and
        // the Private one made just before does not.
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, new Intent().putExtra("type", "Public")).setup().get();
        ListView list = groups.findViewById(R.id.list);
        assertTrue(names(list).contains("年度大会"));
        assertFalse(names(list).contains("闲聊"));
        // Opening the list must also send at least one isHaveMeet request to the server.
        assertTrue(Session.await(() -> StubServer.state().count("im_token.php?mod=isHaveMeet") > 0));
    }

    @Test
    public void groupIsFoundByIdAndJoined() throws Exception {
        ImScreens.login("90000002", "mg2019");
        // This group holds only its creator, which is why its profile later reads as one person.
        String id = group("Public", "公开讲座");
        ImScreens.login("90000003", "654321");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.inputSearch)).setText("G-none");
        // The button with id cancel runs the search, and an unknown id gives a toast that starts
        // with the not-found text.
        tap(search.getWindow().getDecorView(), R.id.cancel);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("没有找到群组"));
        ((EditText) search.findViewById(R.id.inputSearch)).setText(id);
        tap(search.getWindow().getDecorView(), R.id.cancel);
        ListView list = search.findViewById(R.id.list);
        // Searching for the real id lists that group alone.
        assertEquals("[公开讲座]", names(list).toString());
        list.performItemClick(null, 0, 0);
        GroupProfileActivity profile = ImScreens.next(search, GroupProfileActivity.class);
        assertEquals("1人", ((LineControllerView) profile.findViewById(R.id.group_member)).getContent());
        tap(profile.getWindow().getDecorView(), R.id.btnJoin);
        // Joining from the profile must report joined.
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerManagesAMember() throws Exception {
        ImScreens.login("90000003", "654321");
        String id = group("Public", "委员会议", "90000001", "90000002");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "Public")).setup().get();
        ListView list = members.findViewById(R.id.group_member_list);
        // The owner, 90000003, and the two members make three rows.
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 opens the member profile for a result, and that intent builds the screen below;
        // the role and silence checks read 90000001, so row 1 must be that member.
        list.performItemClick(null, 1, 1);
        GroupMemberProfileActivity member = Robolectric.buildActivity(GroupMemberProfileActivity.class,
                shadowOf(members).getNextStartedActivityForResult().intent).setup().get();
        ((LineControllerView) member.findViewById(R.id.manager)).setSwitch(true);
        assertEquals(member.getString(R.string.group_member_manage_set_succ), ShadowToast.getTextOfLatestToast());
        // Turning the manager switch on must make 90000001 an admin, as read back from the group.
        assertEquals(TIMGroupMemberRoleType.Admin, role(id, "90000001"));

        member.findViewById(R.id.setQuiet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // setQuiet opens a list dialog of silence lengths, and item 1 is picked; any non-zero
        // length passes the check below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // getSilenceSeconds is compared with the current time in seconds (milliseconds divided by
        // 1000), so it is the moment the silence ends, and it must lie in the future.
        assertTrue(silence(id, "90000001") > System.currentTimeMillis() / 1000);

        tap(member.getWindow().getDecorView(), R.id.kick);
        // Kicking asks for confirmation, and ok() accepts it.
        ok();
        assertEquals(member.getString(R.string.group_member_del_succ), ShadowToast.getTextOfLatestToast());
        // Once the member has been removed, role() answers null.
        assertEquals(null, role(id, "90000001"));
    }

    /** Inviting friends picks only those not yet in the group, from the search results or the friend list. */
    @Test
    public void invitePicksOnlyFriendsOutsideTheGroup() throws Exception {
        String me = ImScreens.login("90000003", "654321");
        ImScreens.befriend(me, "90000001", null);
        // Both 90000001 and 90000004 are friends, but only 90000001 is put into the group, so the
        // picker must let only 90000004 through.
        ImScreens.befriend(me, "90000004", null);
        String id = group("Private", "邀请小组", "90000001");
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "Private")).setup().get();
        ((TemplateTitle) members.findViewById(R.id.group_member_title)).tvMore.performClick();
        // The same intent both builds the picker and hands its result back below.
        Intent pick = shadowOf(members).getNextStartedActivityForResult().intent;
        ChooseFriendActivity choose = Robolectric.buildActivity(ChooseFriendActivity.class, pick).setup().get();
        // Idling lets the picker's fragment and friend list finish loading before their views are
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = choose.chooseFriendFragment.getView();
        ((EditText) tab.findViewById(R.id.inputSearch)).setText("0004");
        // Searching 0004 shows 90000004; the search for no one that follows leaves that row
        // showing, so clicking row 0 still picks 90000004.
        tab.findViewById(R.id.cancel_search).performClick();
        ((EditText) tab.findViewById(R.id.inputSearch)).setText("无此人");
        tab.findViewById(R.id.cancel_search).performClick();
        ((ListView) tab.findViewById(R.id.serch_listView)).performItemClick(null, 0, 0);
        ExpandableListView byGroup = tab.findViewById(R.id.groupList);
        // The group index and that group's friend list are looked up under the same key, so (g, c)
        // addresses 90000001's row in the tree.
        int g = FriendshipInfo.getInstance().getGroups().indexOf("");
        List<FriendProfile> friends = FriendshipInfo.getInstance().getFriends().get("");
        for (int c = 0; c < friends.size(); c++) {
            if ("90000001".equals(friends.get(c).getIdentify())) {
                // The group is expanded first, because a child of a collapsed group has no flat
                // position; the packed (g, c) is then turned into the flat index that the click
                // takes.
                byGroup.expandGroup(g);
                byGroup.performItemClick(null, byGroup.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
            }
        }
        ((TemplateTitle) tab.findViewById(R.id.chooseTitle)).tvMore.performClick();
        // The click on 90000001, who is already in the group, picks nothing, so the result holds
        // only 90000004.
        assertEquals(Arrays.asList("90000004"), shadowOf(choose).getResultIntent().getStringArrayListExtra("select"));
        // Handing the picker's result back sends the invite, and the two members plus 90000004
        // make three rows.
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ListView) members.findViewById(R.id.group_member_list)).getAdapter().getCount());
    }

    private static TIMGroupMemberRoleType role(String group, String user) {
        // The answer is null when the user is no longer in the group.
        return member(group, user) == null ? null : member(group, user).getRole();
    }

    private static long silence(String group, String user) {
        // This throws NullPointerException if the user is not in the group, because member() then
        // answers null.
        return member(group, user).getSilenceSeconds();
    }

    private static TIMGroupMemberInfo member(String group, final String user) {
        final TIMGroupMemberInfo[] m = new TIMGroupMemberInfo[1];
        TIMGroupManager.getInstance().getGroupMembers(group, new ImScreens.Values<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> l) {
                // The scan keeps the last entry whose user matches, and m[0] stays null if the
                // user is absent or if the callback did not run before getGroupMembers returned.
                for (TIMGroupMemberInfo i : l) if (i.getUser().equals(user)) m[0] = i;
            }
        });
        return m[0];
    }
}
