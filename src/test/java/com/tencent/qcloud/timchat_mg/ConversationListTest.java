package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvoria.R;
import com.lorvoria.testing.Session;
import com.tencent.TIMConversationType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The conversation list (J1-J5) in the main screen's 党员之家 tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @BeforeClass
    public static void start() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** J1: a message from another user shows as that user's row with its text and one unread. */
    @Test
    public void recentConversationsShowLastMessageAndUnread() throws Exception {
        Im.signIn("90000001", "123456");
        Im.send("90000002", TIMConversationType.C2C, "90000001", Im.text("明天开会"));
        Im.home();
        View row = Im.row("90000002");
        assertNotNull(row);
        assertEquals("明天开会", Im.text(row, R.id.last_message));
        assertEquals("1", Im.text(row, R.id.unread_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_num).getVisibility());
    }
}
