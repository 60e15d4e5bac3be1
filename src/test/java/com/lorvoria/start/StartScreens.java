package com.lorvoria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvoria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import server.StubServer;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity
 * as Android does, follows every activity it starts (results go back to the one that asked), and
 * for each screen prints its class and visible texts and saves a PNG under target/screens/. The
 * user's part is played in between: permission requests are allowed, the login screen gets a
 * seeded account typed in, the welcome guide is skipped. Ends on the main screen with each of its
 * tabs shown. Not a regular test (its name is outside surefire's default includes):
 * mvn -B test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    static final String ACCOUNT = "90000001", PASSWORD = "123456";
    static final String MAIN = "com.lorvoria.home.view.activity.HomeActivity";
    static final File DIR = new File("target/screens");

    /** An activity on the back stack and the request code it was started with (-1: none). */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        Object answeredPermissions;
        boolean acted;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private int shots;
    private String lastToast;

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            DIR.mkdirs();
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch, -1);
            for (int step = 0; step < 40 && !stack.isEmpty(); step++) {
                dropFinishedBelow();
                Entry top = stack.peek();
                settle();
                if (allowPermissions(top) || follow(top) || finished(top)) {
                    continue;
                }
                if (MAIN.equals(top.activity().getClass().getName())) {
                    showTabs(top.activity());
                    return;
                }
                if (!act(top)) {
                    throw new AssertionError("stuck on " + top.activity().getClass().getName());
                }
            }
            throw new AssertionError("the main screen was not reached");
        } finally {
            StubServer.stop();
        }
    }

    /** Creates, starts and resumes the activity an intent names, on top of the stack. */
    private void open(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        shoot(stack.peek().activity(), "");
    }

    /** The user allows what the screen asks for. */
    private boolean allowPermissions(Entry top) {
        ShadowActivity.PermissionsRequest request = shadowOf(top.activity()).getLastRequestedPermission();
        if (request == null || request == top.answeredPermissions) {
            return false;
        }
        top.answeredPermissions = request;
        System.out.println("  [user allows " + Arrays.toString(request.requestedPermissions) + "]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        top.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return true;
    }

    /** Opens the next activity the top one started. */
    private boolean follow(Entry top) throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
        if (next == null) {
            return false;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            return true; // the system's permission dialog: answered by allowPermissions
        }
        if (next.intent.getComponent() == null) {
            // Another app's screen (a browser, the settings): only noted.
            System.out.println("  [opens outside the app: " + next.intent + "]");
            return true;
        }
        open(next.intent, next.requestCode);
        return true;
    }

    /** A finished activity leaves the stack; its result goes to the one below, which comes back. */
    private boolean finished(Entry top) {
        if (!top.activity().isFinishing()) {
            return false;
        }
        stack.pop();
        ShadowActivity shadow = shadowOf(top.activity());
        top.controller.pause().stop().destroy();
        Entry below = stack.peek();
        if (below != null && !below.activity().isFinishing()) {
            if (top.requestCode >= 0) {
                shadowOf(below.activity()).receiveResult(top.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!below.activity().isFinishing()) {
                below.controller.restart().resume();
                shoot(below.activity(), "");
            }
        }
        return true;
    }

    /** Activities that finished while another was on top of them (a splash handing over) are destroyed. */
    private void dropFinishedBelow() {
        List<Entry> below = new ArrayList<>(stack);
        for (Entry e : below.subList(1, below.size())) {
            if (e.activity().isFinishing()) {
                stack.remove(e);
                e.controller.destroy();
            }
        }
    }

    /** The user's part on the screens that wait for one. */
    private boolean act(Entry top) {
        Activity a = top.activity();
        if (top.acted) {
            return false;
        }
        top.acted = true;
        String name = a.getClass().getSimpleName();
        if (name.equals("LoginActivity")) {
            System.out.println("  [user types account " + ACCOUNT + " and password, taps 登录]");
            ((EditText) a.findViewById(R.id.phone)).setText(ACCOUNT);
            ((EditText) a.findViewById(R.id.password)).setText(PASSWORD);
            a.findViewById(R.id.submit_btn).performClick();
            return true;
        }
        if (name.equals("BindPhoneNunberActivity")) {
            // The first login on a device is confirmed by a code sent to the user's phone.
            System.out.println("  [user taps 获取验证码, types the code the SMS brought, taps 确定]");
            a.findViewById(R.id.confirm).performClick();
            settle();
            List<JsonObject> sms = StubServer.state().table("sms");
            ((EditText) a.findViewById(R.id.number_confirm)).setText(sms.get(sms.size() - 1).get("code").getAsString());
            a.findViewById(R.id.tv_bind).performClick();
            return true;
        }
        if (name.equals("WelcomeGuideActivity")) {
            System.out.println("  [user skips the guide]");
            a.findViewById(R.id.tv_jump).performClick();
            return true;
        }
        return false;
    }

    /** Each tab of the main screen, as the user taps them. */
    private void showTabs(Activity home) {
        ViewGroup menu = (ViewGroup) ((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(0);
        for (int i = 1; i <= menu.getChildCount(); i++) {
            View tab = menu.getChildAt(i % menu.getChildCount());
            tab.performClick();
            settle();
            shoot(home, "-tab" + (i % menu.getChildCount()));
        }
    }

    /** Runs the main looper for a while, its clock moving with real time (replies, autoRefresh). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Prints the screen's class and visible texts (and an open dialog's, and a new toast) and saves its PNG. */
    private void shoot(Activity a, String suffix) {
        settle();
        String name = String.format("%02d-%s%s", ++shots, a.getClass().getSimpleName(), suffix);
        System.out.println("SCREEN " + name + " (" + a.getClass().getName() + ")");
        View root = a.getWindow().getDecorView();
        System.out.println("  texts: " + texts(root, new ArrayList<String>()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast: " + toast);
            lastToast = toast;
        }
        save(root, new File(DIR, name + ".png"));
    }

    private static List<String> texts(View v, List<String> out) {
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                out.add(t.getText().toString().replace('\n', ' '));
            } else if (t instanceof EditText && t.getHint() != null) {
                out.add("(" + t.getHint() + ")");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the view at a phone's size into a PNG (ANDROID_BUILD.md fact 10). */
    private static void save(View root, File file) {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.out.println("  png: " + file.getPath());
    }
}
