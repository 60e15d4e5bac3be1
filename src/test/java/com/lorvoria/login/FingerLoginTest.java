/*
 * Exercises fingerprint login and the switching between it and password login, using Robolectric's
 * fingerprint and keyguard shadows as the sensor. Before each test, phone() sets up a device that
 * can use fingerprints and the preferences of an account that last logged in here with fingerprint
 * login enabled. Each test then builds the screen and drives the sensor with authenticationFails
 * or authenticationSucceeds. A match ends with result 100 carrying the saved id and the server's
 * userSig, after exactly one extra username2 login request. Five misses followed by a lockout
 * error lead to the password screen, whose result is fed back with receiveResult.
 */
package com.lorvoria.login;

import static com.lorvoria.login.AccountTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarel.activity.FingerLoginActivity;
import com.lorvoria.R;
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
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** Fingerprint login: Robolectric's fingerprint shadow plays the sensor. */
@RunWith(RobolectricTestRunner.class)
public class FingerLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's FingerprintManager, fetched again in phone() before every test; the
     * tests press it in place of a finger.
     */
    private ShadowFingerprintManager sensor;

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A phone with a sensor, an enrolled finger and a screen lock; the account last logged in here. */
    @Before
    public void phone() {
        // The device id is sent with logins and is fixed so the server sees the same phone in
        // every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Permission, detected hardware, an enrolled finger and a secure keyguard are all set
        // here; noEnrolledFingerIsReported clears only the enrolled finger.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // id and realname are the account the screen shows and logs in as, and fingerOpenOrClose
        // is the in-app switch that allows fingerprint login.
        SharedPreferencesUtils.setParam(app, "id", "90000001");
        SharedPreferencesUtils.setParam(app, "realname", "张明");
        SharedPreferencesUtils.setParam(app, "fingerOpenOrClose", true);
    }

    /** The splash's intent (type 1). */
    private FingerLoginActivity fingerScreen() {
        // Type 1 is the splash's entry; the reverse switch to the password screen uses type 2.
        return Robolectric.buildActivity(FingerLoginActivity.class, new Intent(app, FingerLoginActivity.class).putExtra("type", 1)).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMatchingFingerLogsTheSavedAccountIn() throws Exception {
        // Counted before the screen is built so the last assertion sees exactly one more
        // fingerprint-login request.
        int asked = StubServer.state().count("login_jsonp.php?type=username2");
        FingerLoginActivity a = fingerScreen();
        assertEquals("张明", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // the rings, the avatar, the name and the switch to the password all show on the screen
        shadowOf(Looper.getMainLooper()).idle();
        View screen = a.getWindow().getDecorView();
        // For each view the check requires a non-zero height and a bottom edge (top in window plus
        // height) no lower than the window's height.
        for (int id : new int[]{R.id.fpv, R.id.head_img, R.id.name, R.id.swich_password}) {
            View v = a.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getHeight() > 0 && at[1] + v.getHeight() <= screen.getHeight());
        }
        // A miss toasts the chances left, starting from 4 after the first of five.
        sensor.authenticationFails();
        assertEquals("指纹识别失败，还剩4次机会", ShadowToast.getTextOfLatestToast());
        sensor.authenticationSucceeds();
        assertTrue(Session.await(a::isFinishing));

        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("90000001", shadowOf(a).getResultIntent().getStringExtra("id"));
        // The returned userSig must be the one the server holds for the account, and uid 1001 is
        // stored on the way.
        String sig = StubServer.state().find("users", "username", "90000001").get("sig").getAsString();
        assertEquals(sig, shadowOf(a).getResultIntent().getStringExtra("userSig"));
        assertEquals("1001", SharedPreferencesUtils.getParam(app, "uid", ""));
        assertEquals(asked + 1, StubServer.state().count("login_jsonp.php?type=username2"));
    }

    @Test
    public void fiveMissesLeadToThePasswordLogin() throws Exception {
        FingerLoginActivity a = fingerScreen();
        // Misses one to four toast 4, 3, 2 and 1 chances left in turn.
        for (int left = 4; left >= 1; left--) {
            sensor.authenticationFails();
            assertEquals("指纹识别失败，还剩" + left + "次机会", ShadowToast.getTextOfLatestToast());
        }
        sensor.authenticationFails();
        // after the fifth miss the system locks the sensor
        FingerprintManager.AuthenticationCallback callback = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("指纹认证失败", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = Session.dialogSaying("指纹验证已经失败5次了，超过了最大限制次数，请改用密码登录。");
        assertNotNull(dialog);
        // The positive button starts LoginActivity for a result with type 2.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        // Only the password is typed because the account field is prefilled from the saved id.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.submit_btn));
        assertTrue(Session.await(login::isFinishing));
        assertEquals(2, shadowOf(login).getResultCode());

        // Delivers the login's result as the framework would; the fingerprint screen then finishes
        // with 100 and the same id, as after a match.
        shadowOf(a).receiveResult(started, 2, shadowOf(login).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("90000001", shadowOf(a).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void passwordScreenSwitchesToTheFingerprintForTheSavedAccountOnly() throws Exception {
        // With the switch off, the password screen toasts instead of opening the fingerprint
        // screen.
        SharedPreferencesUtils.setParam(app, "fingerOpenOrClose", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.swicher_login));
        assertEquals("请在应用内设置开启指纹登录", ShadowToast.getTextOfLatestToast());

        SharedPreferencesUtils.setParam(app, "fingerOpenOrClose", true);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.swicher_login));
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        FingerLoginActivity a = Robolectric.buildActivity(FingerLoginActivity.class, started).setup().get();
        sensor.authenticationSucceeds();
        assertTrue(Session.await(a::isFinishing));
        // The fingerprint screen's result is passed back unchanged, and the password screen
        // finishes with 100 and the saved id.
        shadowOf(login).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(100, shadowOf(login).getResultCode());
        assertEquals("90000001", shadowOf(login).getResultIntent().getStringExtra("id"));

        // With no saved id there is no account to log in by fingerprint.
        SharedPreferencesUtils.setParam(app, "id", "");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.swicher_login));
        assertEquals("第一次登录，请用密码登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noEnrolledFingerIsReported() throws Exception {
        // Only enrollment is removed while hardware, permission and keyguard stay set, so the
        // toast comes from the enrollment check.
        sensor.setHasEnrolledFingerprints(false);
        fingerScreen();
        assertTrue(toasted("请先录入指纹"));
    }
}
