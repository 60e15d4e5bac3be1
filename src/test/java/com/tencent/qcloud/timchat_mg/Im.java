package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;
import com.tencent.IMRestApi;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.timchat_mg.ui.ChatActivity;
import com.tencent.qcloud.timchat_mg.ui.ConversationFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the IM tests do: sign a seeded user in (app and IM), act as another user, open the conversation list. */
final class Im {

    private Im() {
    }

    /** Logs account in to the app's server and, with the userSig it gave, to IM (as the splash screen does). */
    static void signIn(String account, String password) throws Exception {
        Session.signIn(account, password);
        // the friend and group listeners, as the splash sets them before its IM login
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        final boolean[] done = new boolean[1];
        LoginBusiness.loginIm(account, (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "userSig", ""),
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }

                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }
                });
        assertTrue(done[0]);
        assertEquals(account, TIMManager.getInstance().getLoginUser());
    }

    static TIMMessage text(String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        return m;
    }

    /** Another user sends msg to a user (C2C) or a group, through the IM service. */
    static void send(String from, TIMConversationType type, String to, TIMMessage msg) {
        assertEquals(0, IMRestApi.sendMessage(from, type, to, msg));
    }

    /** The logged-in user creates a group of type with the given members; its id. */
    static String group(String type, String name, String... members) {
        final String[] id = new String[1];
        TIMGroupManager.getInstance().createGroup(type, Arrays.asList(members), name, "", new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(String groupId) {
                id[0] = groupId;
            }
        });
        return id[0];
    }

    /** The main screen, its 党员之家 tab, whose default sub-tab holds the conversation list. */
    static HomeActivity home() throws Exception {
        ConversationFragment.conversationFragment = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_house);
        assertTrue(Session.await(() -> ConversationFragment.conversationFragment != null
                && ConversationFragment.conversationFragment.getView() != null));
        return home;
    }

    static ConversationFragment list() {
        return ConversationFragment.conversationFragment;
    }

    /** The row of the conversation list (header excluded) whose name is name, laid out. */
    static View row(String name) {
        ListView lv = list().getView().findViewById(R.id.list);
        for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
            View v = lv.getAdapter().getView(i + 1, null, lv);
            if (name.equals(text(v, R.id.name))) {
                return v;
            }
        }
        return null;
    }

    /** The chat screen as ChatActivity.navToChat starts it. */
    static ChatActivity chat(String identify, TIMConversationType type) {
        return open(identify, type).get();
    }

    private static final List<ActivityController<ChatActivity>> OPEN = new ArrayList<>();

    static ActivityController<ChatActivity> open(String identify, TIMConversationType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        OPEN.add(c);
        return c;
    }

    /** Closes the chats a test left open (they would go on reading what later tests receive). */
    static void closeChats() {
        for (ActivityController<ChatActivity> c : OPEN) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** The index of the chat's last message row showing text. */
    static int rowOf(ChatActivity chat, String text) {
        List<String> rows = messages(chat);
        for (int i = rows.size() - 1; i >= 0; i--) if (rows.get(i).contains(text)) return i;
        return -1;
    }

    /** Long-presses message row i of the chat and picks the entry labelled label from its menu. */
    static void longPress(ChatActivity chat, int i, String label) {
        ListView lv = chat.findViewById(R.id.list);
        lv.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lv.showContextMenuForChild(lv.getChildAt(i - lv.getFirstVisiblePosition()));
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int at = 0; at < menu.getAdapter().getCount(); at++) {
            if (label.equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(at)).getTitle()))) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(at);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the menu");
    }

    /** The visible texts of row i of a list ("|" between texts). */
    static String messagesOf(ListView lv, int i) {
        StringBuilder b = new StringBuilder();
        collect(lv.getAdapter().getView(i, null, lv), b);
        return b.toString();
    }

    /** The visible texts of the chat's message rows, one string per row ("|" between texts). */
    static List<String> messages(ChatActivity chat) {
        ListView lv = chat.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(lv.getAdapter().getView(i, null, lv), b);
            out.add(b.toString());
        }
        return out;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The messages user holds with peer, oldest first (read from IM as that user). */
    static List<TIMMessage> held(String user, TIMConversationType type, String peer) {
        String me = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(user, "sig", null);
        final List<TIMMessage> out = new ArrayList<>();
        TIMManager.getInstance().getConversation(type, peer).getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                out.addAll(list);
            }
        });
        TIMManager.getInstance().login(me, "sig", null);
        Collections.reverse(out);
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
