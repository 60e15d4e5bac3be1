/*
 * Tests the password login screen end to end against the test server. It covers saving the
 * session, local and server refusals, the SMS verification handed to BindPhoneNunberActivity, the
 * phone reset in ForgetPhoneActivity, the tips dialog, exit by Back twice and the update notice.
 * loginScreen stores the saved account id before building LoginActivity, and logIn types
 * credentials and submits. next takes the intent the screen started, from which the test builds
 * the following screen, and receiveResult feeds that screen's result back. samePhone pins
 * ANDROID_ID to device-1 before each test, so logins come from one phone unless a test changes it.
 */
package com.lorvoria.login;

import static com.lorvoria.login.AccountTest.lastCode;
import static com.lorvoria.login.AccountTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.login.view.BindPhoneNunberActivity;
import com.lorvoria.login.view.ForgetPhoneActivity;
import com.lorvoria.login.view.LoginActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import server.StubServer;

/**
 * The password login screen and what it leads to: SMS verification, the password reset by
 * phone, the can't-log-in tips, exit by Back twice and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void samePhone() {
        // the phone Session.signIn logs in from
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** The login screen as the splash opens it; savedId is the account last logged in here. */
    private LoginActivity loginScreen(String savedId) {
        // The saved id prefills the account field, as the first test checks; an empty string means
        // no account has logged in here.
        SharedPreferencesUtils.setParam(app, "id", savedId);
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Submits right after typing, so both the local checks and the server request start here;
     * callers await replies that arrive later.
     */
    private static void logIn(Activity a, String account, String password) {
        ((EditText) a.findViewById(R.id.phone)).setText(account);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        click(a.findViewById(R.id.submit_btn));
    }

    /**
     * Reads the server's users row by username, for the sig, token and password values the
     * assertions compare against.
     */
    private static JsonObject user(String username) {
        return StubServer.state().find("users", "username", username);
    }

    @Test
    public void passwordLoginSavesTheSessionAndReturnsIt() throws Exception {
        LoginActivity a = loginScreen("90000001");
        assertEquals("90000001", ((EditText) a.findViewById(R.id.phone)).getText().toString());
        logIn(a, "90000001", "123456");
        assertTrue(Session.await(a::isFinishing));

        assertEquals(100, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("90000001", result.getStringExtra("id"));
        // The returned userSig and the stored token must equal the server's sig and t for the
        // account.
        assertEquals(user("90000001").get("sig").getAsString(), result.getStringExtra("userSig"));
        // The login also stores uid, realname and the branch name from the server's reply.
        assertEquals("1001", SharedPreferencesUtils.getParam(app, "uid", ""));
        assertEquals("张明", SharedPreferencesUtils.getParam(app, "realname", ""));
        assertEquals("北京市第一支部", SharedPreferencesUtils.getParam(app, "seidUserName", ""));
        assertEquals(user("90000001").get("t").getAsString(), SharedPreferencesUtils.getParam(app, "token", ""));
    }

    @Test
    public void emptyFieldsAndRefusedLoginsGiveTheirToasts() throws Exception {
        // Counted first so the end can check that only three requests were made: the two
        // empty-field cases are refused without calling the server.
        int asked = StubServer.state().count("login_jsonp.php?type=username");
        LoginActivity a = loginScreen("");
        logIn(a, "", "");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        logIn(a, "90000003", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(a, "90000003", "not-my-password");
        assertTrue(toasted("账户密码不正确，请重新输入。"));
        logIn(a, "99999999", "123456");
        assertTrue(toasted("手机号或账号不存在"));
        logIn(a, "90000004", "111111");
        assertTrue(toasted("手机号或账号被冻结"));
        assertFalse(a.isFinishing());
        // No refused attempt leaves a userSig behind.
        assertEquals("", SharedPreferencesUtils.getParam(app, "userSig", ""));
        assertEquals(asked + 3, StubServer.state().count("login_jsonp.php?type=username"));
    }

    @Test
    public void aNewAccountOnThisPhoneIsVerifiedBySmsBeforeTheLoginCompletes() throws Exception {
        // An empty saved id makes the account new to this phone, so the right password leads to
        // SMS verification (type 1) with the account's phone rather than a finished login.
        LoginActivity a = loginScreen("");
        logIn(a, "90000001", "123456");
        Intent started = next(a);
        assertEquals(BindPhoneNunberActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("type"));
        assertEquals("13800001001", started.getStringExtra("mobile"));

        BindPhoneNunberActivity bind = Robolectric.buildActivity(BindPhoneNunberActivity.class, started).setup().get();
        click(bind.findViewById(R.id.confirm));
        assertTrue(toasted("获取验证码成功"));
        ((EditText) bind.findViewById(R.id.number_confirm)).setText(lastCode("13800001001"));
        click(bind.findViewById(R.id.tv_bind));
        assertTrue(Session.await(bind::isFinishing));

        // Passing the bind screen's result back completes the login with 100 and saves the id.
        shadowOf(a).receiveResult(started, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("90000001", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("90000001", SharedPreferencesUtils.getParam(app, "id", ""));
    }

    @Test
    public void noPhoneAnotherPlaceOrAnotherPhoneLeadToTheSmsScreen() throws Exception {
        // no phone bound: bind one (type 3)
        LoginActivity a = loginScreen("90000002");
        logIn(a, "90000002", "mg2019");
        Intent bind = next(a);
        assertEquals("3", bind.getStringExtra("type"));
        // An account without a bound phone gets an empty mobile extra.
        assertEquals("", bind.getStringExtra("mobile"));

        // logged in from Beijing, then from Shanghai: verify (type 2)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        at(116.40, 39.90);
        a = loginScreen("90000001");
        logIn(a, "90000001", "123456");
        assertTrue(Session.await(a::isFinishing));
        at(121.47, 31.23);
        a = loginScreen("90000001");
        logIn(a, "90000001", "123456");
        assertEquals("2", confirmAndGetBindIntent(a, "您正在其他地方登录，请完成手机号验证，以保证您的账号安全").getStringExtra("type"));

        // another phone than the last verified one: verify (type 4)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        a = loginScreen("90000001");
        logIn(a, "90000001", "123456");
        bind = confirmAndGetBindIntent(a, "您正在其他设备登录，请完成手机号验证，以保证您的账号安全");
        // A login from another phone gets type 4 and carries the account's bound mobile.
        assertEquals("4", bind.getStringExtra("type"));
        assertEquals("13800001001", bind.getStringExtra("mobile"));
    }

    /**
     * Sets the GPS provider's last known fix with the current time; longitude comes first, as in
     * the lng/lat extras.
     */
    private void at(double lng, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Waits for the dialog because it appears only after the server reply; its positive button
     * starts the bind screen.
     */
    private static Intent confirmAndGetBindIntent(LoginActivity a, String message) throws Exception {
        assertTrue(Session.await(() -> Session.dialogSaying(message) != null));
        click(Session.dialogSaying(message).getButton(DialogInterface.BUTTON_POSITIVE));
        return next(a);
    }

    /**
     * Waits until some activity has started, then takes that intent off the queue, so the next
     * call sees the following one.
     */
    private static Intent next(Activity a) throws Exception {
        Session.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void forgottenPasswordIsResetByPhoneAndTheNewOneLogsIn() throws Exception {
        LoginActivity a = loginScreen("90000003");
        // The forget link opens ForgetPhoneActivity, whose intent is taken with next.
        click(a.findViewById(R.id.forget));
        Intent started = next(a);
        ForgetPhoneActivity forget = Robolectric.buildActivity(ForgetPhoneActivity.class, started).setup().get();
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.title)).getText().toString());
        ((EditText) forget.findViewById(R.id.phone_ed)).setText("13800001003");
        click(forget.findViewById(R.id.get_code));
        assertTrue(toasted("发送验证码成功"));
        ((EditText) forget.findViewById(R.id.code_ed)).setText(lastCode("13800001003"));
        ((EditText) forget.findViewById(R.id.password_ed)).setText("abc12");
        // A five-character password is refused locally with the length toast.
        click(forget.findViewById(R.id.submit_btn));
        assertEquals("新密码的长度必须大于六位数", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.password_ed)).setText("abc123");
        click(forget.findViewById(R.id.submit_btn));
        // On success the reset screen shows reset_ok, finishes and starts the login screen, where
        // the new password is then used.
        assertTrue(Session.await(forget::isFinishing));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.reset_ok).getVisibility());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next(forget)).setup().get();
        logIn(again, "90000003", "abc123");
        assertTrue(Session.await(again::isFinishing));
        assertEquals("90000003", shadowOf(again).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void resetRefusesAWrongCodeAndAnUnknownPhone() throws Exception {
        // Built directly, without an intent from the login screen.
        ForgetPhoneActivity forget = Robolectric.buildActivity(ForgetPhoneActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.phone_ed)).setText("13900000000");
        click(forget.findViewById(R.id.get_code));
        assertTrue(toasted("手机号不存在，请联系管理员"));
        ((EditText) forget.findViewById(R.id.phone_ed)).setText("13800001004");
        ((EditText) forget.findViewById(R.id.code_ed)).setText("999999");
        ((EditText) forget.findViewById(R.id.password_ed)).setText("abcdef");
        // The wrong code must leave the server's password for 90000004 at its seeded 111111.
        click(forget.findViewById(R.id.submit_btn));
        assertTrue(toasted("验证码错误或已失效"));
        assertEquals("111111", user("90000004").get("password").getAsString());
    }

    @Test
    public void cantLogInShowsTheTips() {
        LoginActivity a = loginScreen("");
        // The tips dialog's sure button hides it again.
        click(a.findViewById(R.id.uable_login));
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(((TextView) tips.findViewById(R.id.textView_info)).getText().toString().startsWith("登录遇到问题？"));
        click(tips.findViewById(R.id.tv_sure));
        assertFalse(tips.isShowing());
    }

    /** Thrown instead of ending the test JVM. */
    static class ExitRequested extends SecurityException {
        final int status;

        ExitRequested(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsExits() {
        LoginActivity a = loginScreen("");
        // The first Back returns false, toasts a prompt and leaves the screen open.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // Permits everything except exit, so the second Back's System.exit becomes ExitRequested;
        // the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRequested(status);
            }
        });
        ExitRequested exit = null;
        try {
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (ExitRequested e) {
            exit = e;
        } finally {
            System.setSecurityManager(before);
        }
        // The exit status must be 0.
        assertEquals(0, exit.status);
    }

    @Test
    public void updateNoticeAtLoginDownloadsAndInstallsTheNewVersion() throws Exception {
        Session.freshFileProvider();
        // External storage is mounted so the download can be written; the uid is set before the
        // screen is built because the update check starts when it opens.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        SharedPreferencesUtils.setParam(app, "uid", "1003");
        LoginActivity a = loginScreen("90000003");
        assertTrue(Session.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(notice).getTitle().toString());
        // The notice's message is the server's reminder setting, word for word.
        assertEquals(StubServer.state().setting("reminder"), shadowOf(notice).getMessage().toString());

        // The positive button downloads to mgej/mgej.apk on external storage, then asks for
        // permission to install unknown apps.
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Session.await(() -> ShadowAlertDialog.getLatestAlertDialog() != notice
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("安装更新需要允许")));
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "mgej/mgej.apk");
        assertTrue(apk.length() > 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = next(a);
        // Confirming that dialog opens the system settings page for unknown app sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once installs are allowed and settings returns RESULT_OK, the screen starts a VIEW
        // intent with the APK MIME type.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = next(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // noticed once: the next login screen does not ask again
        ShadowAlertDialog.reset();
        // Counting reminder requests shows the new screen asked the server; idling afterwards lets
        // any dialog appear before asserting none did.
        int asked = StubServer.state().count("z_home.php?op=reminder");
        loginScreen("90000003");
        assertTrue(Session.await(() -> StubServer.state().count("z_home.php?op=reminder") > asked));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
