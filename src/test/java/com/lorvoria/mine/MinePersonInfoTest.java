/*
 * Robolectric tests for the Mine tab and PersonInfoActivity, run against StubServer with account
 * 90000001 signed in and camera and storage permissions granted before each test. Each test builds
 * HomeActivity and opens the next screen from the intent the app itself started, so the extras
 * match what the app sends. It waits for the asynchronous profile load with Session.await, then
 * checks view text, toasts and the stored user row with uid 1001. The click, field and toast
 * helpers come from MineProfileTest, which starts and stops its server per class the same way.
 */
package com.lorvoria.mine;

import static com.lorvoria.mine.MineProfileTest.click;
import static com.lorvoria.mine.MineProfileTest.field;
import static com.lorvoria.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.HomeActivity;
import com.lorvoria.home.view.fragment.MineFragment;
import com.lorvoria.mine.activity.PersonInfoActivity;
import com.lorvoria.mine.activity.SuggestionActivity;
import com.lorvoria.mine.activity.UpdateBirthdayActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.JsonObject;

import server.State;
import server.StubServer;

/**
 * My summary on the Mine tab, my profile, the region and the avatar change from the
 * gallery or the camera, opened from the main screen as the Mine tab does (PersonInfoActivity keeps its starter, HomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MinePersonInfoTest {

    /**
     * The server starts once before the first test in this class and stops after the last, so
     * every test here runs against one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Each test signs in fresh, and its assertions then read the stored user row whose uid is
        // 1001.
        Session.signIn("90000001", "123456");
        // The permissions are granted on the application before any activity exists, so the avatar
        // tests' camera and gallery paths run without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Opens PersonInfoActivity the way HomeActivity does: the static starter records an intent on
     * the home shadow, and that intent builds the activity. It returns only after tv_name shows
     * the seeded name, which means the profile request has completed.
     */
    private static PersonInfoActivity profile() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PersonInfoActivity.startPersonInfoActivity(home);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        // Session.await polls the condition; if the name never arrives, assertTrue fails the test
        // here rather than in a later view check.
        assertTrue(Session.await(() -> "张明".equals(name.getText().toString())));
        return info;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mySummaryOnTheMineTab() throws Exception {
        // Adds a sign row for uid 1001 dated today in yyyy-MM-dd on the local clock, so the tab is
        // expected to show the signed-in label.
        JsonObject signed = new JsonObject();
        signed.addProperty("uid", "1001");
        signed.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        StubServer.state().insert("signs", "id", signed);
        // The expected points are the number of sign rows for uid 1001, counted after the insert:
        // if the table already held two such rows, the count is three and the label must read
        // "3分".
        int points = 0;
        for (JsonObject d : StubServer.state().table("signs")) {
            points += "1001".equals(State.str(d, "uid")) ? 1 : 0;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.navigation_mine));
        View mine = null;
        // Keeps the view of the last MineFragment found; if there is none, mine stays null and the
        // next lookup throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        TextView name = mine.findViewById(R.id.name);
        assertTrue(Session.await(() -> "张明".equals(name.getText().toString())));
        assertEquals("90000001", ((TextView) mine.findViewById(R.id.phone)).getText().toString());
        assertEquals(points + "分", ((TextView) mine.findViewById(R.id.point)).getText().toString());
        assertEquals("已签到", ((TextView) mine.findViewById(R.id.sign)).getText().toString());
        // The summary row info_con must start PersonInfoActivity.
        click(mine.findViewById(R.id.info_con));
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackBeforeMySummaryHasLoaded() throws Exception {
        // Blanks the saved uid before the tab is created; the feedback tap that follows comes
        // straight after the tab opens, without waiting for the summary.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.navigation_mine));
        View mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        click(mine.findViewById(R.id.opinion));
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), feedback.getComponent().getClassName());
        // Even then, the feedback intent must carry the user's name as its "name" extra.
        assertEquals("张明", feedback.getStringExtra("name"));
    }

    @Test
    public void regionIsPickedFromTheAreaList() throws Exception { // the birth date: MineProfileTest
        // The region editor is UpdateBirthdayActivity, started from the ll_region row and built
        // from that exact intent.
        PersonInfoActivity info = profile();
        click(info.findViewById(R.id.ll_region));
        UpdateBirthdayActivity region = Robolectric.buildActivity(UpdateBirthdayActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("所在地区", text(region, R.id.title));
        // Submitting before any region is chosen only shows a prompt toast.
        click(region.findViewById(R.id.tv_btn));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(region.findViewById(R.id.tv_region));
        // the other screens' loading dialogs may come up meanwhile, so each list is found by its title
        for (String[] pick : new String[][]{{"选择省份", "1"}, {"选择城市", "0"}, {"选择区县", "2"}}) { // 上海市, 上海市, 浦东新区
            // The lists are found by title rather than as the latest dialog, because another
            // dialog may be the latest one at that point.
            assertTrue(Session.await(() -> Session.dialogTitled(pick[0]) != null));
            shadowOf(Session.dialogTitled(pick[0])).clickOnItem(Integer.parseInt(pick[1]));
        }
        // The three choices are joined with single spaces into tv_region, and that string is also
        // the value stored on the server.
        assertEquals("上海市 上海市 浦东新区", text(region, R.id.tv_region));
        click(region.findViewById(R.id.tv_btn));
        toast("提交成功");
        assertEquals("上海市 上海市 浦东新区", field("1001", "region"));
    }

    @Test
    public void myProfile() throws Exception {
        PersonInfoActivity info = profile();
        // The values come from the seeded row for uid 1001; the phone number is shown with its
        // middle four digits masked, as 138****1001.
        assertEquals("党号：90000001", text(info, R.id.tv_account));
        assertEquals("男", text(info, R.id.tv_xb));
        assertEquals("138****1001", text(info, R.id.tv_sjhm));
        assertEquals("北京市第一支部", text(info, R.id.tv_sszz));
        assertEquals("正常", text(info, R.id.tv_AccountState));
        // Each row starts its own editor; here only the header extra or the target class is
        // checked, and the editors are not opened.
        click(info.findViewById(R.id.ll_mailbox));
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals("电子邮箱", edit.getStringExtra("header"));
        click(info.findViewById(R.id.csny_con));
        assertEquals("com.lorvoria.mine.activity.UpdateBirthdayActivity",
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        click(info.findViewById(R.id.yjly_con));
        assertEquals("研究领域", shadowOf(info).getNextStartedActivity().getStringExtra("head"));
    }

    /**
     * Writes a blank 64x64 bitmap as a quality-90 JPEG to face.jpg in the cache dir and returns
     * the path; every call overwrites the same file.
     */
    private static String picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void changeAvatarFromTheGallery() throws Exception {
        PersonInfoActivity info = profile();
        click(info.findViewById(R.id.img_headerIcon));
        // Tapping the avatar shows a dialog holding the camera and gallery buttons, which is read
        // as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.btn_choose_img));
        // The picker is started for result; the result goes back against that same intent with a
        // SELECTED_PHOTOS list holding one path.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        toast("头像更换成功");
        // After the upload, the stored photo value must contain the avatar query.
        assertTrue(field("1001", "photo").contains("jsonp_grzx.php?mod=touxiang&id="));
    }

    @Test
    public void changeAvatarFromTheGalleryTwice() throws Exception {
        PersonInfoActivity info = profile();
        click(info.findViewById(R.id.img_headerIcon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        toast("头像更换成功");
        click(info.findViewById(R.id.img_headerIcon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img));
        // After one successful change, a second tap on the gallery button must start the same
        // picker component again.
        assertEquals(pick.getComponent(), shadowOf(info).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void changeAvatarFromTheCamera() throws Exception {
        // The file provider is reset and external storage mounted and created before the activity
        // is built, because the camera path writes under getExternalStorageDirectory.
        Session.freshFileProvider();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        PersonInfoActivity info = profile();
        click(info.findViewById(R.id.img_headerIcon));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result carries an empty intent, and the activity answers by starting a crop
        // for result.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is read from crop_photo.jpg in external storage, so the JPEG is moved
        // there before the crop result is delivered; if the order were reversed, no file would be
        // found.
        new File(picture()).renameTo(new File(Environment.getExternalStorageDirectory(), "crop_photo.jpg"));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        toast("头像更换成功");
    }
}
