/*
 * Logs a user in against a stub server that runs once for the class, adds one friend to a named
 * friend group and another with no group, then opens the contacts tab's friend view. It checks
 * that the expandable list shows each friend group as a header with its count, followed by its
 * friends.
 */
package com.tencent.qcloud.timchat_mg;

import static com.tencent.qcloud.timchat_mg.ImScreens.rows;
import static com.tencent.qcloud.timchat_mg.ImScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.qcloud.timchat_mg.ui.ContactFragment;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The contacts tabs: friends by friend group, local search, organisation members. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void friendsAreListedByFriendGroup() throws Exception {
        String me = ImScreens.login("90000001", "123456");
        ImScreens.befriend(me, "90000002", "同事");
        ImScreens.befriend(me, "90000003", null);
        ContactMainFragment contacts = ImScreens.contacts();
        tap(contacts.getView(), R.id.btnFriend);
        ExpandableListView list = ImScreens.child(contacts, ContactFragment.class).getView().findViewById(R.id.groupList);
        // Rows load asynchronously, so the test polls until there are four: two group headers and
        // two friends.
        assertTrue(Session.await(() -> rows(list).size() == 4));
        // The friend added with a null group is expected under the default group, which is listed
        // first; friend rows carry leading spaces and headers end in ":count".
        assertEquals("[我的好友:1,   90000003, 同事:1,   90000002]", rows(list).toString());
    }
}
