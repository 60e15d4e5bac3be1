/*
 * Robolectric tests for writing a post in EditCircleActivity and for viewing a post's pictures in
 * ImagesDetailActivity, against a stub server started once for the class. Pictures are noise PNGs
 * that CircleTesting.photo writes to external storage. The image picker, the system picker behind
 * it and the camera are stood in for by handing results back through ShadowActivity.receiveResult,
 * and MediaScanner answers the camera's media-store call. Each test then checks the toast, the
 * activity's result and finishing state, and what the server stored in circle_posts and
 * circle_files.
 */
package com.lorvoria.circle;

import static com.lorvoria.circle.CircleTesting.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvoria.R;
import com.lorvoria.circle.CircleTesting.MediaScanner;
import com.lorvoria.circle.customview.DragGridView;
import com.lorvoria.circle.entity.CircleMsgBean;
import com.lorvoria.circle.view.EditCircleActivity;
import com.lorvoria.circle.view.ImagesDetailActivity;
import com.lorvoria.netconfig.RetrofitHelper;
import com.lorvoria.testing.Session;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.utils.MyFileUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.State;
import server.StubServer;

/** Posting text with pictures and viewing a post's pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostTest {

    /**
     * The server lives for all tests of the class and is stopped after the last.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Picks the add tile, then the popup row with the given id. */
    private static void addPicture(EditCircleActivity a, int row) {
        // The add tile is the grid's last item, so its index is count - 1. Once two pictures are
        // picked the count is 3 and index 2 is the tile. Clicking it opens a dialog whose pick or
        // take row is then clicked.
        DragGridView grid = a.findViewById(R.id.gridView_imags);
        grid.performItemClick(null, grid.getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** Text and pictures from the picker and the camera, compressed and uploaded; the post leads the feed. */
    @Test
    public void postWithPickedAndTakenPicturesLeadsTheFeed() throws Exception {
        Session.freshFileProvider();
        Session.signIn("90000002", "mg2019");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under the media store's authority; its call() hands back the Uri
        // of the file it is given.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        EditCircleActivity a = Robolectric.buildActivity(EditCircleActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);

        addPicture(a, R.id.btn_pick_photo);
        // Picking takes two hops. The edit screen starts ImageGridActivity, which starts a system
        // picker; that picker is answered with a ClipData of p1 and p2. ImageGridActivity's own
        // result code and intent are then forwarded to the edit screen.
        ShadowActivity.IntentForResult toPicker = sa.getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, toPicker.intent).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo("p1.png", 640, 480)));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("p2.png", 640, 480))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        sa.receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        addPicture(a, R.id.btn_take_photo);
        // The take row must start ACTION_IMAGE_CAPTURE. The test writes a photo to the
        // EXTRA_OUTPUT Uri as a camera would and returns RESULT_OK with no data, since the picture
        // is in that file.
        ShadowActivity.IntentForResult camera = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = a.getContentResolver().openOutputStream(shot)) {
            Files.copy(photo("shot.png", 640, 480).toPath(), out);
        }
        sa.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Three pictures (p1, p2 and the shot) plus the add tile make 4 grid items.
        assertEquals(4, ((DragGridView) a.findViewById(R.id.gridView_imags)).getCount());

        ((EditText) a.findViewById(R.id.etContent)).setText("支部活动照片");
        // right_tv sends the post; the activity finishes once compression and upload are done,
        // with a success toast and result code 1.
        a.findViewById(R.id.right_tv).performClick();
        assertTrue(Session.await(a::isFinishing));
        assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sa.getResultCode());

        List<JsonObject> posts = StubServer.state().table("circle_posts");
        // The newest post is the last row of the table, and its img array must hold one file id
        // per picture.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("支部活动照片", post.get("text").getAsString());
        assertEquals(3, post.getAsJsonArray("img").size());
        JsonObject file = StubServer.state().find("circle_files", "id", post.getAsJsonArray("img").get(0).getAsString());
        // Base64 takes 4 characters per 3 bytes, so length * 3 / 4 approximates the stored byte
        // count: 4000 characters are about 3000 bytes. Being under p1.png's size on disk shows the
        // upload was compressed.
        assertTrue(file.get("data").getAsString().length() * 3 / 4 < new File(Environment.getExternalStorageDirectory(), "p1.png").length());
        // The new post must lead page 1 of the feed, with all 3 pictures.
        CircleMsgBean.DataBean first = RetrofitHelper.getOAApi().getCircleDate("1001", "1").blockingFirst().getData().get(0);
        assertEquals("支部活动照片", first.getText());
        assertEquals(3, first.getImg().size());
    }

    /** A post without text is refused with the screen's own message and nothing is sent. */
    @Test
    public void postWithoutTextIsRefused() throws Exception {
        // Text of spaces alone counts as empty. The screen shows its own toast, the posts table
        // keeps its size and the activity stays open.
        Session.signIn("90000002", "mg2019");
        int posts = StubServer.state().table("circle_posts").size();
        EditCircleActivity a = Robolectric.buildActivity(EditCircleActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etContent)).setText("   ");
        a.findViewById(R.id.right_tv).performClick();
        assertEquals("发表内容不能为空！请填写.", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, StubServer.state().table("circle_posts").size());
        assertFalse(a.isFinishing());
    }

    /** A post's pictures full screen; swipe; save one to the gallery; a tap closes. */
    @Test
    public void picturesOpenFullScreenSwipeAndSave() throws Exception {
        Session.signIn("90000003", "654321");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Builds the post in the server directly: two 80x60 photos stored Base64 in circle_files,
        // their ids in the post's img array.
        State s = StubServer.state();
        JsonObject post = new JsonObject();
        post.addProperty("uid", "1002");
        post.addProperty("text", "两张照片");
        post.add("img", new JsonArray());
        for (String name : new String[]{"v1.png", "v2.png"}) {
            JsonObject f = new JsonObject();
            f.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(photo(name, 80, 60).toPath())));
            post.getAsJsonArray("img").add(s.insert("circle_files", "id", f).get("id"));
        }
        String id = s.insert("circle_posts", "id", post).get("id").getAsString();
        CircleMsgBean.DataBean shown = null;
        // Reads page 1 of the feed to get the post's picture URLs as the app receives them; shown
        // stays null if the post is not on that page.
        for (CircleMsgBean.DataBean d : RetrofitHelper.getOAApi().getCircleDate("1003", "1").blockingFirst().getData()) {
            shown = id.equals(d.getId()) ? d : shown;
        }
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening at index 1 shows the second of two pictures, hence "2" of "2"; paging to item 0
        // turns the position to "1".
        ImagesDetailActivity.startCircleImageDetailActivity(feed, (ArrayList<String>) shown.getImg(), 1);
        ImagesDetailActivity a = Robolectric.buildActivity(ImagesDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        TextView position = a.findViewById(R.id.tv_position);
        assertEquals("2", position.getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_all_num)).getText().toString());
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1", position.getText().toString());

        // The cd view opens a dialog whose save row stores the shown picture under the 1003 save
        // folder, named after the URL's last path segment.
        a.findViewById(R.id.cd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imagesavetolocation).performClick();
        assertTrue(Session.await(() -> "已保存至您的相册！".equals(ShadowToast.getTextOfLatestToast())));
        String name = shown.getImg().get(0).substring(shown.getImg().get(0).lastIndexOf("/") + 1);
        assertTrue(new File(MyFileUtils.getSaveFilePath("1003"), name).length() > 0);

        // Idling the main looper lets the pager's fragments build their views before the picture
        // is tapped; a tap finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.image).performClick();
        assertTrue(a.isFinishing());
    }

    /** From the new post's thumbnails: a picture on the phone is not saved again. */
    @Test
    public void aLocalPictureIsNotSavedAgain() throws Exception {
        // Only storage permission is granted; the picker result is given straight to the edit
        // screen with ImagePicker's own result code and an ImageItem holding a file on the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditCircleActivity edit = Robolectric.buildActivity(EditCircleActivity.class).setup().get();
        addPicture(edit, R.id.btn_pick_photo);
        ImageItem item = new ImageItem();
        item.path = photo("local.png", 80, 60).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        ((DragGridView) edit.findViewById(R.id.gridView_imags)).performItemClick(null, 0, 0);
        // Tapping thumbnail 0 opens the viewer with that one local picture. Saving it yields the
        // "文件已存在!" toast rather than a new copy.
        ImagesDetailActivity a = Robolectric.buildActivity(ImagesDetailActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_all_num)).getText().toString());
        a.findViewById(R.id.cd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imagesavetolocation).performClick();
        assertEquals("文件已存在!", ShadowToast.getTextOfLatestToast());
    }
}
