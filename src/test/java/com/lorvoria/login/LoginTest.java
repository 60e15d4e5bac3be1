package com.lorvoria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvoria.login.contract.LoginContract;
import com.lorvoria.login.entity.LoginBean;
import com.lorvoria.login.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Password login (job A2) through LoginPresenter and LoginModel, as LoginActivity joins them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String LOGIN = "login_jsonp.php?type=username";

    /** Stands in for LoginActivity: records what the presenter shows. */
    static class View implements LoginContract.View {
        final List<Boolean> progress = new ArrayList<>();
        LoginBean success;
        Integer failure;

        @Override
        public void showSuccessView(LoginBean data) {
            success = data;
        }

        @Override
        public void showFailureView(int code) {
            failure = code;
        }

        @Override
        public void showProgress(boolean tag) {
            progress.add(tag);
        }

        /** Runs the main looper until the reply has reached the view. */
        View await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10000; success == null && failure == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static View login(String account, String password) throws InterruptedException {
        View view = new View();
        // LoginActivity's order: account, password, device id, push registration id, longitude, latitude
        new LoginPresenter(view).loginToServer(account, password, "device-1", "reg-1", "116.40", "39.90");
        return view.await();
    }

    @Test
    public void rightPasswordGivesTheUsersLoginBean() throws Exception {
        int before = StubServer.state().count(LOGIN);
        View view = login("90000001", "123456");

        assertNull(view.failure);
        assertEquals(0, view.success.getE());
        assertEquals(1001, view.success.getU());
        assertEquals("90000001", view.success.getUsername());
        assertEquals("张明", view.success.getRealname());
        assertEquals("13800001001", view.success.getMobile());
        assertEquals("北京市第一支部", view.success.getSeidName());
        assertEquals("1", view.success.getType());
        assertEquals(Arrays.asList(true, false), view.progress);
        assertEquals(before + 1, StubServer.state().count(LOGIN));
    }

    @Test
    public void wrongPasswordGivesFailureCode3() throws Exception {
        int before = StubServer.state().count(LOGIN);
        View view = login("90000001", "654321");

        assertNull(view.success);
        assertEquals(Integer.valueOf(3), view.failure);
        assertEquals(Arrays.asList(true, false), view.progress);
        assertEquals(before + 1, StubServer.state().count(LOGIN));
    }

    @Test
    public void unknownAccountAndFrozenAccountGiveTheirCodes() throws Exception {
        assertEquals(Integer.valueOf(1), login("99999999", "123456").failure);
        assertEquals(Integer.valueOf(2), login("90000004", "111111").failure);
    }
}
