/*
 * Drives the other Mine-tab screens: pending interactions, password change, feedback, the about
 * page, the fingerprint-login switch and the gesture password. Each test signs in and opens or
 * builds one activity. It clicks and types into views, waits on asynchronous work with
 * Session.await, and then checks toasts, SharedPreferences values or records in
 * StubServer.state(). The server is shared by every test in the class. For that reason
 * changePassword restores the old password in a finally block. The fingerprint tests set the
 * Robolectric shadows of FingerprintManager and KeyguardManager before building FingerSetActivity,
 * because the switch reads them when tapped.
 */
package com.lorvoria.mine;

import static com.lorvoria.mine.MineProfileTest.click;
import static com.lorvoria.mine.MineProfileTest.field;
import static com.lorvoria.mine.MineProfileTest.open;
import static com.lorvoria.mine.MineProfileTest.rows;
import static com.lorvoria.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.FingerSetActivity;
import com.lorvoria.home.view.activity.VerifyPasswordActivity;
import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.presenter.LoginPresenter;
import com.lorvoria.mine.activity.AboutMGActivity;
import com.lorvoria.mine.activity.InteractionActivity;
import com.lorvoria.mine.activity.SuggestionActivity;
import com.lorvoria.mine.activity.UpdatePwdActivity;
import com.lorvoria.testing.Session;
import com.lorvoria.util.MyBase64Utils;
import com.lorvoria.util.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import server.State;
import server.StubServer;

/** The Mine tab's other screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Runs once for the class; all tests share one server and its mutable records.
     */
    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Casts the found view to TextView; a missing id gives a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up from the activity's decor view, so ids anywhere in the window are found.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The Robolectric application, used both for system services and for SharedPreferencesUtils.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void pendingInteractionsAndTheirButtons() throws Exception {
        Session.signIn("90000002", "mg2019");
        InteractionActivity screen = open(InteractionActivity.class, InteractionActivity::startInteractionActivity);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals("待处理", pager.getAdapter().getPageTitle(0));
        RecyclerView pending = pager.getChildAt(0).findViewById(R.id.recyclerView);
        // Two pending rows are expected from the seeded data before any action.
        assertTrue(Session.await(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 2));
        rows(pending);
        View first = pending.getChildAt(0);
        assertEquals("申请恢复被删除的评论", text(first, R.id.tv_title));
        assertEquals("申请人：张明", text(first, R.id.tv_name));
        assertEquals("同意通过", text(first, R.id.tv_state1));
        SmartRefreshLayout refresh = pager.getChildAt(0).findViewById(R.id.smartRefreshLayout);
        // The click is only made once the refresh layout is back in RefreshState.None, after its
        // loading state has ended.
        assertTrue(Session.await(() -> refresh.getState() == RefreshState.None));
        click(first.findViewById(R.id.tv_state1));
        toast("操作成功");
        // Approving removes the row from the pending list, so the count drops from 2 to 1, and
        // interaction 1 gets status "1" on the server.
        assertTrue(Session.await(() -> pending.getAdapter().getItemCount() == 1));
        assertEquals("1", State.str(StubServer.state().find("interactions", "id", "1"), "status"));

        pager.setCurrentItem(1);
        // Reaches the second tab's list through the fragment manager's second fragment rather than
        // through pager.getChildAt(1).
        RecyclerView done = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertTrue(Session.await(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 2));
        rows(done);
        View processed = done.getChildAt(0);
        assertEquals("已通过", text(processed, R.id.tv_state1));
        // Processed rows show their result as text that can't be clicked.
        assertFalse(processed.findViewById(R.id.tv_state1).isClickable());
    }

    /** Logs in through LoginPresenter: 0, or the failure code it reports (3 = wrong password). */
    private static int login(String account, String password) throws Exception {
        // A one-element array serves as a mutable holder that the anonymous callbacks can write;
        // -1 means no callback has run yet.
        int[] code = {-1};
        new LoginPresenter(new LoginContract.View() {
            @Override
            public void showSuccessView(LoginBean data) {
                // Success is reported as 0, which also ends the wait below.
                code[0] = 0;
            }

            @Override
            public void showFailureView(int failure) {
                // Any failure code is stored as reported, for example 3 for a wrong password.
                code[0] = failure;
            }

            @Override
            public void showProgress(boolean tag) {
            }
        }).loginToServer(account, password, "device-1", "reg-1", "116.40", "39.90");
        // The await result is ignored: if neither callback runs in time, -1 is returned and the
        // caller's assertEquals fails.
        Session.await(() -> code[0] >= 0);
        return code[0];
    }

    @Test
    public void changePassword() throws Exception {
        Session.signIn("90000003", "654321");
        UpdatePwdActivity pwd = open(UpdatePwdActivity.class, UpdatePwdActivity::startUpdatePwdActivity);
        click(pwd.findViewById(R.id.tv_btn));
        // With all fields empty, the first check is on the old password, before any request is
        // sent.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_old)).setText("111111");
        ((EditText) pwd.findViewById(R.id.et_new)).setText("zx2019");
        ((EditText) pwd.findViewById(R.id.et_confirm)).setText("zx2018");
        click(pwd.findViewById(R.id.tv_btn));
        // A mismatched confirmation is rejected locally, so the wrong old password is not yet
        // sent.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_confirm)).setText("zx2019");
        click(pwd.findViewById(R.id.tv_btn));
        // With a matching confirmation the request goes out, and the server rejects the old
        // password 111111.
        toast("原密码错误");
        ((EditText) pwd.findViewById(R.id.et_old)).setText("654321");
        click(pwd.findViewById(R.id.tv_btn));
        toast("密码修改成功");
        // On success the screen finishes itself.
        assertTrue(pwd.isFinishing());
        // Logging in again proves the change took effect on the server: the new password gives 0,
        // the old one gives 3.
        try {
            assertEquals(0, login("90000003", "zx2019"));
            assertEquals(3, login("90000003", "654321"));
        } finally {
            // Runs even if an assertion fails; it writes user 1003's password back directly, so
            // later tests signing in as 90000003 with 654321 still work.
            StubServer.state().find("users", "uid", "1003").addProperty("password", "654321");
        }
    }

    @Test
    public void sendFeedback() throws Exception {
        Session.signIn("90000001", "123456");
        // The mobile number is passed Base64-encoded, and the screen must show it decoded in
        // et_mobile.
        SuggestionActivity feedback = open(SuggestionActivity.class, a -> SuggestionActivity.startSuggestionActivity(a,
                "张明", MyBase64Utils.stringToBase64("13800001001")));
        assertEquals("13800001001", text(feedback, R.id.et_mobile));
        click(feedback.findViewById(R.id.tv_btn));
        // Empty content is refused locally with a toast and no request.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加会议日程提醒。");
        click(feedback.findViewById(R.id.tv_btn));
        toast("提交成功，感谢您的反馈");
        // Finds the stored suggestion by its content, then checks that uid, name and mobile came
        // from the signed-in user and the screen.
        JsonObject sent = StubServer.state().find("suggestions", "content", "希望增加会议日程提醒。");
        assertEquals("1001", State.str(sent, "uid"));
        assertEquals("张明", State.str(sent, "name"));
        assertEquals("13800001001", State.str(sent, "mobile"));
    }

    @Test
    public void aboutIsCounted() throws Exception {
        Session.signIn("90000001", "123456");
        // Counts the logged requests to this path before opening, so that earlier opens in the
        // shared server don't affect the check for exactly one more.
        int before = StubServer.state().count("z_log.php?op=clickGy");
        AboutMGActivity about = open(AboutMGActivity.class, AboutMGActivity::startAboutMGActivity);
        assertEquals("关于", text(about, R.id.title));
        assertEquals("Lorvoria 1.0", text(about, R.id.tv_version));
        assertTrue(Session.await(() -> StubServer.state().count("z_log.php?op=clickGy") == before + 1));
    }

    private static void fingerprintReady(boolean hardware) {
        // Shadow.extract gives the Robolectric shadow of the real service; the hardware flag
        // decides which branch the switch takes, and one enrolled fingerprint plus a secure
        // keyguard make the device ready.
        ShadowFingerprintManager fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(hardware);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
    }

    /** Types the password into the switch-off dialog and confirms. */
    private static void switchOff(FingerSetActivity set, String password) {
        click(set.findViewById(R.id.swich2));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        click(dialog.findViewById(R.id.confirm));
    }

    @Test
    public void fingerprintLoginOnAndOff() throws Exception {
        Session.signIn("90000001", "123456");
        fingerprintReady(true);
        // Built after the shadows are set, so the activity sees the prepared services.
        FingerSetActivity set = Robolectric.buildActivity(FingerSetActivity.class).setup().get();
        click(set.findViewById(R.id.swich2));
        toast("设置成功，该设备已开启指纹登录");
        // Turning on must set the local flag and the server's finger field for user 1001 to "1".
        assertTrue((Boolean) SharedPreferencesUtils.getParam(app(), "fingerOpenOrClose", false));
        assertTrue(Session.await(() -> "1".equals(field("1001", "finger"))));

        switchOff(set, "000000");
        // A wrong password keeps fingerprint login on; the expected toast text starts with a
        // space.
        toast(" 密码错误");
        assertTrue((Boolean) SharedPreferencesUtils.getParam(app(), "fingerOpenOrClose", false));
        switchOff(set, "123456");
        // The default here is true, so a missing key can't pass; only a stored false does.
        assertTrue(Session.await(() -> !(Boolean) SharedPreferencesUtils.getParam(app(), "fingerOpenOrClose", true)));
        assertEquals("0", field("1001", "finger"));
    }

    @Test
    public void fingerprintNeedsTheHardware() throws Exception {
        Session.signIn("90000001", "123456");
        fingerprintReady(false);
        FingerSetActivity set = Robolectric.buildActivity(FingerSetActivity.class).setup().get();
        click(set.findViewById(R.id.swich2));
        assertEquals("您的手机不支持指纹登录", ShadowToast.getTextOfLatestToast());
        // With default true, this passes only if the activity stored false after finding no
        // hardware.
        assertFalse((Boolean) SharedPreferencesUtils.getParam(app(), "fingerOpenOrClose", true));
    }

    /** Draws through the points (0-8, row by row) of the gesture grid. */
    private static void draw(View grid, int... points) {
        // Every event uses the same timestamp; only the action and position change between events.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is pressed with ACTION_DOWN and later points are reached with
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Point p lies in column p % 3 and row p / 3; each cell centre is at (2k + 1) / 6 of
            // the size, so on a 300 by 300 grid point 5 maps to x 250, y 150.
            float x = grid.getWidth() * (points[i] % 3 * 2 + 1) / 6f;
            float y = grid.getHeight() * (points[i] / 3 * 2 + 1) / 6f;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            // ACTION_UP is sent at the last point to end the drawing.
            if (i == points.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void gesturePasswordAfterTheAccountPassword() throws Exception {
        Session.signIn("90000001", "123456");
        VerifyPasswordActivity verify = Robolectric.buildActivity(VerifyPasswordActivity.class).setup().get();
        click(verify.findViewById(R.id.tv_btn));
        // An empty password is refused locally.
        assertEquals("请输入账户密码", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_password)).setText("654321");
        click(verify.findViewById(R.id.tv_btn));
        // The wrong account password is rejected, and the gesture section only appears after the
        // correct one.
        toast("密码错误");
        ((EditText) verify.findViewById(R.id.et_password)).setText("123456");
        click(verify.findViewById(R.id.tv_btn));
        View gestures = verify.findViewById(R.id.ll_gesture);
        assertTrue(Session.await(() -> gestures.getVisibility() == View.VISIBLE));
        assertEquals("请绘制手势密码", text(verify, R.id.tv_hint));

        View grid = verify.findViewById(R.id.gesture);
        // Measuring and laying out at 300 by 300 gives the grid a real size; with width and height
        // 0, every point would map to (0, 0).
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        // Three points are below the minimum of four, so the drawing is refused.
        draw(grid, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(verify, R.id.tv_hint));
        draw(grid, 0, 1, 2, 5, 8);
        assertEquals("请再次绘制手势密码", text(verify, R.id.tv_hint));
        // A different second drawing fails the match; the hint then asks to draw again.
        draw(grid, 0, 3, 6, 7, 8);
        assertEquals("两次绘制不一致，请重新绘制", text(verify, R.id.tv_hint));
        // The same pattern drawn twice, first and then as confirmation, completes the setup.
        draw(grid, 0, 1, 2, 5, 8);
        draw(grid, 0, 1, 2, 5, 8);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        // The pattern is stored as its point indices joined as digits: 0, 1, 2, 5, 8 becomes
        // "01258".
        assertEquals("01258", SharedPreferencesUtils.getParam(app(), "GesturePassword", ""));
        assertTrue(verify.isFinishing());
    }
}
