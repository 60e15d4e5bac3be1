/*
 * Follows the picture centre from its list of sets into one set and then a saved picture, under
 * Robolectric. StubServer is started once per class, and external storage is marked mounted before
 * each sign-in. Opening a set raises its view count in the row shown and in the server record.
 * Saving a picture writes a file and raises the record's download count, which the test reads
 * straight from StubServer state through State.str.
 */
package com.lorvoria.home.publicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvoria.R;
import com.lorvoria.home.view.activity.PictureCenterFragment;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.testing.Session;
import com.utils.MyFileUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import server.State;
import server.StubServer;

/** Picture centre: the picture sets, one set's pictures, saving one (counted by the server). */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Session.signIn("90000001", "123456");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSetOpensItsPicturesAndOneIsSaved() throws Exception {
        Screens.Host host = Screens.host(new PictureCenterFragment());
        RecyclerView sets = host.findViewById(R.id.recyclerView);
        Session.await(() -> sets.getAdapter().getItemCount() > 0);
        List<String> rows = Screens.rows(sets);
        assertTrue(rows.toString(), rows.get(0).startsWith("春季义诊活动"));
        // The row text is the failure message; the view count starts at 3.
        assertTrue(rows.get(0), rows.get(0).contains("浏览量：3"));

        Screens.click(Screens.row(sets, 0).findViewById(R.id.iv));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("701", intent.getStringExtra("id"));
        // The same row reads 4 views right after the tap, before the detail screen is even built.
        assertTrue(Screens.rows(sets).get(0).contains("浏览量：4"));

        PictureDetailActivity detail = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        // The detail screen counts as ready once its counter shows two pictures.
        Session.await(() -> "  /  2".equals(text(detail, R.id.tv_all_num)));
        assertEquals("义诊现场", text(detail, R.id.tv_title));
        assertEquals("会员医生为居民义诊", text(detail, R.id.tv_detail));
        // The server record for set 701 must also hold pv 4.
        assertEquals("4", State.str(StubServer.state().find("picture_sets", "id", "701"), "pv"));

        // ll_load saves the current picture, and the confirmation toast is awaited after the tap.
        Screens.click(detail.findViewById(R.id.ll_load));
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存至您的相册！", ShadowToast.getTextOfLatestToast());
        // The saved file is named from the set name with a 1 after it, in user 1001's save folder.
        assertTrue(new File(MyFileUtils.getSaveFilePath("1001"), "春季义诊活动1.jpg").exists());
        // The download count is awaited before the final check, as it may reach the server after
        // the file exists.
        Session.await(() -> "1".equals(State.str(StubServer.state().find("picture_sets", "id", "701"), "downloads")));
        assertEquals("1", State.str(StubServer.state().find("picture_sets", "id", "701"), "downloads"));
    }
}
