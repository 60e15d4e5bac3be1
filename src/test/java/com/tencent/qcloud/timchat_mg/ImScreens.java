package com.tencent.qcloud.timchat_mg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.fragment.PartyMembersHouseFragment;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.testing.Session;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.GroupInfo;
import com.tencent.qcloud.timchat_mg.ui.ContactMainFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * IM test support: seeded users signed in to the server and the IM stand-in as the splash screen
 * does, friendships made through the stand-in's own calls, and the contacts screen reached from the
 * main screen (党员之家 -> 通讯 sub-tab).
 */
public final class ImScreens {

    private ImScreens() {
    }

    /** Signs in to the server and logs into IM with the answered userSig; answers the IM id. */
    public static String login(String account, String password) throws Exception {
        LoginBean b = Session.signIn(account, password);
        imLogin(b.getUsername(), b.getSig());
        unfriendAll();
        return b.getUsername();
    }

    /**
     * The IM stand-in lives as long as the test JVM: the logged-in user starts without friends,
     * friend groups, blacklist or waiting requests (undone through the stand-in's own calls).
     */
    static void unfriendAll() {
        final TIMFriendshipManager fm = TIMFriendshipManager.getInstance();
        fm.getFriendList(new Values<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                for (TIMUserProfile p : list) fm.delFriend(p.getIdentifier(), null);
            }
        });
        fm.getFutureFriends(new Values<List<TIMFriendFutureItem>>() {
            @Override
            public void onSuccess(List<TIMFriendFutureItem> list) {
                for (TIMFriendFutureItem f : list) fm.refuseFriendRequest(f.getIdentifier(), null);
            }
        });
        fm.getBlackList(new Values<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                fm.delBlackList(list, null);
            }
        });
        for (String g : new ArrayList<>(FriendshipInfo.getInstance().getGroups())) if (!g.isEmpty()) fm.deleteFriendGroup(g, null);
        FriendshipInfo.getInstance().refresh();
    }

    /** A value callback whose errors fail the test. */
    public abstract static class Values<T> implements TIMValueCallBack<T> {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(code + " " + desc);
        }
    }

    /** Logs into IM as the splash screen does (any other user acting through the stand-in's calls). */
    public static void imLogin(String id, String sig) {
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            // another user was in: log out as the app does (IM logout, friend and group caches cleared)
            TIMManager.getInstance().logout(null);
            FriendshipInfo.getInstance().clear();
            GroupInfo.getInstance().clear();
        }
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        final String[] err = new String[1];
        LoginBusiness.loginIm(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                err[0] = desc;
            }

            @Override
            public void onSuccess() {
            }
        });
        if (err[0] != null) throw new AssertionError("IM login: " + err[0]);
    }

    /** other asks me to be a friend (through the stand-in, logged in as other); I am logged in after. */
    public static void request(String other, String me, String wording) {
        imLogin(other, "sig");
        TIMFriendshipManager.getInstance().addFriend(me, "", "", wording, null);
        imLogin(me, "sig");
    }

    /** Makes me and other friends, other in my friend group (null = default). */
    public static void befriend(String me, String other, String group) {
        request(other, me, "hi");
        TIMFriendshipManager.getInstance().acceptFriendRequest(other, null);
        if (group != null) TIMFriendshipManager.getInstance().changeFriendGroup(other, group, null);
    }

    /** The main screen on its 党员之家 tab; answers the contacts fragment (通讯 sub-tab, shown first). */
    public static ContactMainFragment contacts() throws Exception {
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_house);
        shadowOf(Looper.getMainLooper()).idle();
        PartyMembersHouseFragment house = find(main.getSupportFragmentManager().getFragments(), PartyMembersHouseFragment.class);
        ContactMainFragment contacts = find(house.getChildFragmentManager().getFragments(), ContactMainFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        return contacts;
    }

    static <T> T find(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        own(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with that id in root outside the nested tab fragments' container (fragment_content). */
    public static View own(View root, int id) {
        if (root.getId() == id) return root;
        if (root.getId() == R.id.fragment_content || !(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = own(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** The child fragment of that type a tab host shows. */
    public static <T> T child(Fragment host, Class<T> type) {
        return find(host.getChildFragmentManager().getFragments(), type);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last, built with the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Group and child row texts of an expandable list: "group:count" and "  name state". */
    public static List<String> rows(ExpandableListView list) {
        List<String> rows = new ArrayList<>();
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            View gv = a.getGroupView(g, true, null, list);
            rows.add(text(gv, R.id.groupName) + ":" + text(gv, R.id.groupCount));
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                View cv = a.getChildView(g, c, false, null, list);
                View state = cv.findViewById(R.id.state);
                rows.add("  " + text(cv, R.id.name) + (state.getVisibility() == View.VISIBLE ? " " + text(cv, R.id.state) : ""));
            }
        }
        return rows;
    }
}
