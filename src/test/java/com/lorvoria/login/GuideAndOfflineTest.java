/*
 * Covers the first-run guide pages and the forced-offline notice shown after the same account logs
 * in on another device. The guide tests start WelcomeGuideActivity through its static starter from
 * a plain activity, then check that leaving it, by the last page or by skip, starts the splash,
 * clears isFirst and stores the app's version code. The offline tests sign in to the server and to
 * IM, displace the session with a login from a second device, and walk the TipDialogActivity
 * notice. They check which preferences its OK button clears and which it keeps.
 */
package com.lorvoria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.login.view.SplashActivity;
import com.lorvoria.login.view.TipDialogActivity;
import com.lorvoria.login.view.WelcomeGuideActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;
import com.lorvoria.util.Utils;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.timchat_mg.model.UserInfo;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** The first-run guide and the forced-offline notice. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndOfflineTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** What the splash starts in place of itself on the first run. */
    private WelcomeGuideActivity guide() {
        // A bare Activity serves only as the caller whose started intent is captured.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        WelcomeGuideActivity.startWelcomeGuideActivity(splash);
        // The guide is built from the exact intent the static starter issued, so it gets the same
        // extras and component.
        return Robolectric.buildActivity(WelcomeGuideActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private void assertHandedBackToTheSplash(WelcomeGuideActivity g) {
        assertTrue(g.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide must store isFirst as false and version_code as the running build's
        // code.
        assertEquals(false, SharedPreferencesUtils.getParam(app, "isFirst", true));
        assertEquals(Utils.getVersionCode(), SharedPreferencesUtils.getParam(app, "version_code", -1));
    }

    @Test
    public void guidePagesThroughAndTheLastPageLeadsOn() {
        WelcomeGuideActivity g = guide();
        ViewPager pages = g.findViewById(R.id.vp_guide);
        LinearLayout dots = g.findViewById(R.id.ll);
        // Three pages with one dot each, and the first dot starts out selected.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // Idling lets the page-change listener move the selection to the third dot.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // Merely reaching the last page does not mark the guide as seen.
        assertEquals(true, SharedPreferencesUtils.getParam(app, "isFirst", true));
        // Clicks every page view that has a listener, so the test does not depend on which pager
        // child holds the last page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                pages.getChildAt(i).performClick();
            }
        }
        assertHandedBackToTheSplash(g);
    }

    @Test
    public void skipLeavesTheGuideAtOnce() {
        WelcomeGuideActivity g = guide();
        g.findViewById(R.id.tv_jump).performClick();
        assertHandedBackToTheSplash(g);
    }

    /** Logs the signed-in account in to IM with its stored userSig, as the splash does. */
    private void loginIm(String account) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the awaiting lambda
        // reads; onError leaves it false, so the await fails.
        boolean[] im = new boolean[1];
        LoginBusiness.loginIm(account, (String) SharedPreferencesUtils.getParam(app, "userSig", ""), new com.tencent.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                im[0] = true;
            }
        });
        assertTrue(Session.await(() -> im[0]));
    }

    @Test
    public void offlineNoticeEndsTheSessionAndRestartsTheSplash() throws Exception {
        TlsBusiness.init(app); // as the splash does at start
        // signIn leaves the account's userSig in preferences, which loginIm reads.
        Session.signIn("90000001", "123456");
        // Both values are set so the notice's OK can be shown to keep them.
        SharedPreferencesUtils.setParam(app, "fingerOpenOrClose", true);
        SharedPreferencesUtils.setParam(app, "GesturePassword", "1478");
        loginIm("90000001");
        // TLS now holds a login for the account; after OK the same call must report that a login
        // is needed.
        assertFalse(TLSService.getInstance().needLogin("90000001"));

        // the account logs in on another phone; this phone's next request is answered "logged in on another device"
        assertNotNull(Session.login("90000001", "123456", "device-2"));
        // The home screen's requests are answered with the other-device reply, which starts the
        // notice.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent[] notice = new Intent[1];
        assertTrue(Session.await(() -> {
            // Drains started intents until the notice appears, since the home screen may start
            // other activities first; each polled intent is consumed.
            for (Intent i; notice[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (TipDialogActivity.class.getName().equals(i.getComponent().getClassName())) notice[0] = i;
            }
            return notice[0] != null;
        }));
        Intent started = notice[0];
        TipDialogActivity tip = Robolectric.buildActivity(TipDialogActivity.class, started).setup().get();
        String text = ((TextView) tip.findViewById(R.id.textView_content)).getText().toString();
        // Only the opening and one fixed phrase are checked, not the whole message.
        assertTrue(text, text.startsWith("您的帐号于") && text.contains("在另一台设备登录"));
        // Back does not dismiss the notice: onKeyDown returns false and the activity stays open.
        assertFalse(tip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(tip.isFinishing());

        tip.findViewById(R.id.btnOk).performClick();
        assertTrue(Session.await(tip::isFinishing));
        Intent splash = shadowOf(tip).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash restarts with exactly CLEAR_TASK and NEW_TASK, replacing the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags());
        // The IM login, userSig and token are cleared, while id, realname, the fingerprint switch,
        // the gesture password and isFirst are kept.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertEquals("", SharedPreferencesUtils.getParam(app, "userSig", ""));
        assertEquals("", SharedPreferencesUtils.getParam(app, "token", ""));
        assertEquals("90000001", SharedPreferencesUtils.getParam(app, "id", ""));
        assertEquals("张明", SharedPreferencesUtils.getParam(app, "realname", ""));
        assertEquals(true, SharedPreferencesUtils.getParam(app, "fingerOpenOrClose", false));
        assertEquals("1478", SharedPreferencesUtils.getParam(app, "GesturePassword", ""));
        assertEquals(false, SharedPreferencesUtils.getParam(app, "isFirst", true));
        assertTrue(TLSService.getInstance().needLogin("90000001"));
    }

    /** Rule: with no chat id in UserInfo the notice's OK still keeps the gesture password, restarts the splash and closes. */
    @Test
    public void offlineNoticeWithoutAChatIdStillRestartsTheSplash() throws Exception {
        TlsBusiness.init(app);
        Session.signIn("90000001", "123456");
        SharedPreferencesUtils.setParam(app, "GesturePassword", "2580");
        loginIm("90000001");
        // Replaces the UserInfo singleton with one whose getId returns null, to reach the
        // no-chat-id branch.
        ReflectionHelpers.setStaticField(UserInfo.class, "ourInstance", new UserInfo() {
            @Override
            public String getId() {
                return null;
            }
        });
        try {
            // Built without an intent, so the OK button is checked without the home screen's
            // notice extras.
            TipDialogActivity tip = Robolectric.buildActivity(TipDialogActivity.class).setup().get();
            tip.findViewById(R.id.btnOk).performClick();
            assertTrue(Session.await(tip::isFinishing));
            assertEquals(SplashActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
            assertEquals("2580", SharedPreferencesUtils.getParam(app, "GesturePassword", ""));
        } finally {
            ReflectionHelpers.setStaticField(UserInfo.class, "ourInstance", null); // getInstance makes a fresh one
        }
    }
}
