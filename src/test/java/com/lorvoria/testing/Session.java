package com.lorvoria.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.presenter.LoginPresenter;
import com.lorvoria.util.SharedPreferencesUtils;
import com.utils.MySharedPrefresh;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Shared test support: the server stand-in, waiting for replies on the main looper, and a signed-in
 * user (logged in through the app's own presenter, the session stored under LoginActivity's keys).
 */
public final class Session {

    private Session() {
    }

    /**
     * Starts the server stand-in (a running one is kept); stop it in @AfterClass with StubServer.stop().
     * Also lets ButterKnife clicks through again: its debounce is lifted by a runnable posted at each
     * click, which a test that ends before the looper runs it leaves behind for good.
     */
    public static void startServer() throws Exception {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the IM stand-in keeps its users, groups and conversations for the whole JVM: each test class starts afresh,
        // then the server's start creates the meetings' groups in it
        Object im = ReflectionHelpers.getStaticField(Class.forName("com.tencent.IMServer"), "S");
        ReflectionHelpers.<Map<?, ?>>getField(im, "users").clear();
        ReflectionHelpers.<Map<?, ?>>getField(im, "groups").clear();
        ReflectionHelpers.setField(im, "loginUser", "");
        StubServer.start();
    }

    /**
     * Runs the main looper, its clock moving on with real time, until done answers true (or 10 s
     * pass); returns its last answer.
     */
    public static boolean await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (Boolean.TRUE.equals(done.call()) || System.currentTimeMillis() > end) {
                return Boolean.TRUE.equals(done.call());
            }
            Thread.sleep(10);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, built once from the storage
     * directories of the test that first used it; each Robolectric test has its own directories,
     * so a later test's files lie outside those roots. Clears the cache for the calling test.
     */
    public static void freshFileProvider() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The text of a file handed to another app, read through the content resolver as that app does. */
    public static String read(android.net.Uri uri) throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return new String(com.google.common.io.ByteStreams.toByteArray(in), "UTF-8");
        }
    }

    /** The shown alert dialog saying message, or null (the update notice can show beside it at any time). */
    public static AlertDialog dialogSaying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The shown alert dialog with this title, or null. */
    public static AlertDialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Logs in through LoginPresenter and stores the session as LoginActivity does. */
    public static LoginBean signIn(String account, String password) throws Exception {
        LoginBean b = login(account, password, "device-1");
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(c, "uid", "" + b.getU());
        SharedPreferencesUtils.setParam(c, "id", b.getUsername());
        SharedPreferencesUtils.setParam(c, "mobile", b.getMobile());
        SharedPreferencesUtils.setParam(c, "loginout", false);
        SharedPreferencesUtils.setParam(c, "userSig", b.getSig());
        SharedPreferencesUtils.setParam(c, "adminid", b.getType());
        SharedPreferencesUtils.setParam(c, "seidUser", b.getDicid());
        SharedPreferencesUtils.setParam(c, "seidUserName", b.getSeidName());
        SharedPreferencesUtils.setParam(c, "realname", b.getRealname());
        SharedPreferencesUtils.setParam(c, "token", b.getT());
        SharedPreferencesUtils.setParam(c, "headImag", b.getPhoto());
        SharedPreferencesUtils.setParam(c, "role", b.getType());
        SharedPreferencesUtils.setParam(c, "isZy", b.getZy());
        SharedPreferencesUtils.setParam(c, "isFingerPass", true);
        SharedPreferencesUtils.setParam(c, "tokenLog", b.getLog_token() + "");
        MySharedPrefresh.putSpf(c, "loginSuccess", "true");
        return b;
    }

    /** Logs in through LoginPresenter from the given device and returns the login bean (nothing stored). */
    public static LoginBean login(String account, String password, String device) throws Exception {
        final LoginBean[] result = new LoginBean[1];
        LoginContract.View view = new LoginContract.View() {
            @Override
            public void showSuccessView(LoginBean data) {
                result[0] = data;
            }

            @Override
            public void showFailureView(int code) {
                throw new AssertionError("login failed: " + code);
            }

            @Override
            public void showProgress(boolean tag) {
            }
        };
        new LoginPresenter(view).loginToServer(account, password, device, "reg-1", "116.40", "39.90");
        await(() -> result[0] != null);
        return result[0];
    }
}
