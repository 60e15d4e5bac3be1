/*
 * Drives the phone-binding screen and the two-tab password-reset screen through Robolectric
 * against a local test server, and checks both the UI (titles, dialogs, toasts, button state) and
 * the tables the server keeps. Verification codes are never typed as fixed values. lastCode reads
 * the newest code for a number from the server's sms table, so a test waits for the send toast
 * before reading it. click drains the main looper so work posted by a click is visible to the next
 * assertion. toasted polls for replies that arrive off the main thread.
 */
package com.lorvoria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.login.view.BindPhoneNunberActivity;
import com.lorvoria.login.view.ForgetPasswordActivity;
import com.lorvoria.login.view.fragment.PartyFragment;
import com.lorvoria.login.view.fragment.PhoneFragment;
import com.lorvoria.testing.Session;
import com.lorvoria.util.SharedPreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * Phone binding / login verification by SMS code and the password reset by party number and
 * name or by phone, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs once for the class, so every test shares one server state and changes such as a bound
     * phone or a reset password persist for later tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The last code the server sent to the phone (its SMS inbox). */
    static String lastCode(String mobile) {
        // Scans from the newest entry back, so after a resend the latest code wins; returns null
        // when no code was ever sent to that number.
        List<JsonObject> sms = StubServer.state().table("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (mobile.equals(sms.get(i).get("mobile").getAsString())) {
                return sms.get(i).get("code").getAsString();
            }
        }
        return null;
    }

    static boolean toasted(String text) throws Exception {
        // Polls because server replies arrive asynchronously, and compares only the latest toast,
        // so a matching toast already replaced by a later one does not count.
        return Session.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** LoginActivity.startBindPhoneNunberActivity's intent. */
    private static BindPhoneNunberActivity bindScreen(String type, String mobile, String uid) {
        // The uid goes through preferences rather than the intent, and the first test checks that
        // the server's users row with this uid gets the new mobile.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNunberActivity.class)
                .putExtra("type", type).putExtra("lng", "116.40").putExtra("lat", "39.90").putExtra("mobile", mobile);
        // setup() runs create, start and resume, so the views exist and are laid out before
        // findViewById.
        return Robolectric.buildActivity(BindPhoneNunberActivity.class, intent).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted (dialogs, toasts, text changes) before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsANewPhoneWithTheCodeTheServerSent() throws Exception {
        BindPhoneNunberActivity a = bindScreen("3", "", "1002");
        assertEquals("绑定手机号", ((TextView) a.findViewById(R.id.title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_phone_number)).setText("13900002002");
        // For a new binding no code is requested until the warning dialog is confirmed with its
        // positive button.
        click(a.findViewById(R.id.confirm));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号用于绑定您的账号，绑定后不可更改请知悉！", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toasted("获取验证码成功"));
        // After a successful send the button is disabled and its text ends with a countdown
        // suffix.
        assertFalse(a.findViewById(R.id.confirm).isEnabled());
        assertTrue(((TextView) a.findViewById(R.id.confirm)).getText().toString().endsWith("s后重新获取"));

        ((EditText) a.findViewById(R.id.number_confirm)).setText(lastCode("13900002002"));
        click(a.findViewById(R.id.tv_bind));
        // Finishing is awaited because the code check is a server round trip; 200 is the result
        // code the caller receives on success.
        assertTrue(Session.await(a::isFinishing));
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(a).getResultCode());
        assertEquals("13900002002", StubServer.state().find("users", "uid", "1002").get("mobile").getAsString());
    }

    @Test
    public void verifiesTheKnownPhoneAndRefusesAWrongCode() throws Exception {
        BindPhoneNunberActivity a = bindScreen("2", "13800001003", "1003");
        assertEquals("登录验证", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("138****1003", ((EditText) a.findViewById(R.id.et_phone_number)).getText().toString());
        click(a.findViewById(R.id.confirm));
        assertTrue(toasted("获取验证码成功"));
        String code = lastCode("13800001003");

        ((EditText) a.findViewById(R.id.number_confirm)).setText(code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.tv_bind));
        assertTrue(toasted("验证码输入错误"));
        // A wrong code leaves the screen open for another try.
        assertFalse(a.isFinishing());

        // Requesting again replaces the earlier code, so lastCode below must return the new one.
        click(a.findViewById(R.id.confirm));
        // the reply, not just the server's record of the new code: else it may land after the check's reply
        assertTrue(toasted("获取验证码成功"));
        ((EditText) a.findViewById(R.id.number_confirm)).setText(lastCode("13800001003"));
        click(a.findViewById(R.id.tv_bind));
        assertTrue(toasted("登录验证成功"));
        assertEquals(200, shadowOf(a).getResultCode());
    }

    @Test
    public void bindScreenChecksTheNumberAndTheCodeFirst() throws Exception {
        BindPhoneNunberActivity a = bindScreen("3", "", "1002");
        click(a.findViewById(R.id.confirm));
        // These checks run locally in order: an empty number, then a seven-digit number that fails
        // the format check.
        assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone_number)).setText("1390000");
        click(a.findViewById(R.id.confirm));
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone_number)).setText("13900002003");
        // The bind button still demands a code even when the number is valid.
        click(a.findViewById(R.id.tv_bind));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
    }

    private static ForgetPasswordActivity forgetScreen() {
        return Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the class and throws AssertionError when there is
     * none, so a missing tab fails with a clear message.
     */
    private static <T extends Fragment> T fragment(ForgetPasswordActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Views are searched inside the fragment's own root because both tabs are attached at once and
     * both contain ids such as submit_btn.
     */
    private static View page(ForgetPasswordActivity a, Class<? extends Fragment> type) {
        return fragment(a, type).getView();
    }

    @Test
    public void resetsThePasswordByPartyNumberAndName() throws Exception {
        ForgetPasswordActivity a = forgetScreen();
        View party = page(a, PartyFragment.class);
        ((EditText) party.findViewById(R.id.party_ed)).setText("90000003");
        ((EditText) party.findViewById(R.id.name_ed)).setText("王小芳");
        // A name that does not match the party number is refused by the server.
        click(party.findViewById(R.id.submit_btn));
        assertTrue(toasted("党号和姓名不相符"));

        ((EditText) party.findViewById(R.id.name_ed)).setText("王芳");
        click(party.findViewById(R.id.submit_btn));
        TextView result = party.findViewById(R.id.reset_password);
        assertTrue(Session.await(() -> result.getVisibility() == View.VISIBLE));
        // The new password is the last six characters of the account, e.g. 90000003 gives 000003,
        // which the sign-in below then uses.
        assertEquals("已为您重置密码为账号后6位：000003", result.getText().toString());
        // Confirming the dialog closes the screen and sets passwordChange to true.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        assertEquals(Boolean.TRUE, SharedPreferencesUtils.getParam(a, "passwordChange", false));
        // Signing in with the new password returns uid 1003, which shows that the server stored
        // it.
        assertEquals("1003", "" + Session.signIn("90000003", "000003").getU());
    }

    /** Rule: a party reset answered with any code but "1" failed: a toast, no new password shown, passwordChange not set. */
    @Test
    public void refusesAPartyResetAnsweredWithAnotherCode() throws Exception {
        ForgetPasswordActivity a = forgetScreen();
        PartyFragment party = fragment(a, PartyFragment.class);
        // Calls the reply handler directly with code "0", skipping the network, to reach the
        // failure branch.
        party.showSuccessView("0", "");
        assertTrue(toasted("重置密码失败，请稍候再试"));
        assertEquals(View.INVISIBLE, party.getView().findViewById(R.id.reset_password).getVisibility());
        assertEquals(Boolean.FALSE, SharedPreferencesUtils.getParam(a, "passwordChange", false));
    }

    @Test
    public void resetsThePasswordByPhoneOnTheSecondPage() throws Exception {
        ForgetPasswordActivity a = forgetScreen();
        // The phone tab is the second tab, at index 1.
        assertEquals("手机号找回", ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        View phone = page(a, PhoneFragment.class);
        ((EditText) phone.findViewById(R.id.phone_ed)).setText("13900009999");
        // An unknown number is refused before any code is sent.
        click(phone.findViewById(R.id.get_code));
        assertTrue(toasted("未找到该手机号对应的帐号信息"));

        ((EditText) phone.findViewById(R.id.phone_ed)).setText("13800001001");
        click(phone.findViewById(R.id.get_code));
        assertTrue(toasted("发送验证码成功"));
        ((EditText) phone.findViewById(R.id.code_ed)).setText(lastCode("13800001001"));
        ((EditText) phone.findViewById(R.id.password_ed)).setText("pass2024");
        click(phone.findViewById(R.id.submit_btn));
        // reset_ok becomes visible only once the server accepts the reset; the later sign-in with
        // pass2024 shows the new password was stored.
        assertTrue(Session.await(() -> phone.findViewById(R.id.reset_ok).getVisibility() == View.VISIBLE));
        assertEquals("密码修改成功，点击确定返回系统登录界面", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1001", "" + Session.signIn("13800001001", "pass2024").getU());
    }
}
