/*
 * Drives the QR card, reading-history and article-audit screens under Robolectric, against a
 * server that is started once for the class and shared by all its tests. Each test signs in as its
 * own account and opens a screen through the shared open helper. It waits on asynchronous loads
 * with Session.await, and then checks view text, visibility, a decoded image or a record in
 * StubServer.state(). Server changes persist across the class, so the audit test leaves record
 * 9002 in its returned state for any test that runs after it.
 */
package com.lorvoria.mine;

import static com.lorvoria.mine.MineProfileTest.click;
import static com.lorvoria.mine.MineProfileTest.open;
import static com.lorvoria.mine.MineProfileTest.rows;
import static com.lorvoria.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorvoria.R;
import com.lorvoria.home.view.activity.ExponentActivity;
import com.lorvoria.home.view.activity.PictureDetailActivity;
import com.lorvoria.mine.activity.ArticleCheckActivity;
import com.lorvoria.mine.activity.MyQrCodeActivity;
import com.lorvoria.mine.activity.ReadHistoryActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.State;
import server.StubServer;

/** The QR card, reading history, article audit and sign-in calendar. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

    /**
     * Runs once before any test here, so every test talks to the same server and sees the records
     * earlier tests changed.
     */
    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    /**
     * Runs once after the last test of the class.
     */
    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Casts whatever view the id finds to TextView, so an id that finds no view fails with a
     * NullPointerException, and an id on another view type fails with a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void qrCardDecodesToTheCardJson() throws Exception {
        Session.signIn("90000001", "123456");
        // the QR's logo is the user's photo, as the server gives it
        Bundle card = new Bundle();
        card.putString("id", "90000001");
        card.putString("uid", "1001");
        card.putString("name", "张明");
        card.putString("group", "北京市第一支部");
        // The lambda receives the launching activity and starts the QR screen with the card
        // bundle; the remark view then shows the bundle's name.
        MyQrCodeActivity qr = open(MyQrCodeActivity.class, a -> MyQrCodeActivity.startMyQrCodeActivity(a, card));
        assertEquals("张明", ((TextView) qr.findViewById(R.id.textView_remark)).getText().toString());
        ImageView code = qr.findViewById(R.id.image_qrcode);
        // The QR image is set asynchronously, so the test waits until the drawable is a
        // BitmapDrawable before casting it.
        assertTrue(Session.await(() -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // One int per pixel, read row by row with the bitmap width as stride; a 300 by 300 code
        // would give 90000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the ARGB ints into luminance and binarizes them, then QRCodeReader decodes;
        // if no code is found it throws and the test fails.
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // Compared as parsed JSON trees, so key order and spacing in the payload don't matter;
        // only type 1, id and name are expected, not the uid or group from the bundle.
        assertEquals(new JsonParser().parse("{\"type\":1,\"id\":\"90000001\",\"name\":\"张明\"}"), new JsonParser().parse(payload));
    }

    @Test
    public void readingHistoryListsWhatWasOpened() throws Exception {
        Session.signIn("90000003", "654321");
        // Opening this picture set is what should put it into the reading history checked below.
        PictureDetailActivity set = open(PictureDetailActivity.class,
                a -> PictureDetailActivity.startPictureDetailActivity(a, "年度工作会议", "2019-01-20", "702", ""));
        // Waits until the decor view's tv_title shows the caption that the loaded set is expected
        // to show.
        assertTrue(Session.await(() -> "会场".equals(text(set.getWindow().getDecorView(), R.id.tv_title))));
        ExponentActivity votes = Robolectric.buildActivity(ExponentActivity.class).setup().get();
        RecyclerView index = votes.findViewById(R.id.recyclerView);
        // At least two rows are needed because the test reads and clicks row 1.
        assertTrue(Session.await(() -> index.getAdapter() != null && index.getAdapter().getItemCount() > 1));
        // getChildAt only sees attached child views, so rows runs on the list before any child is
        // read.
        rows(index);
        assertEquals("党史知识答题", text(index.getChildAt(1), R.id.title));
        click(index.getChildAt(1));
        // The click must start another activity; that open is what should put this vote into the
        // history.
        assertTrue(Session.await(() -> shadowOf(votes).peekNextStartedActivity() != null));

        ReadHistoryActivity history = open(ReadHistoryActivity.class, ReadHistoryActivity::startReadHistoryActivity);
        ViewPager pager = history.findViewById(R.id.viewPager);
        // Page 1 lists pictures and page 2 lists votes; page 0 is not checked here.
        pager.setCurrentItem(1);
        RecyclerView pictures = pager.getChildAt(1).findViewById(R.id.recyclerView);
        // Exactly one row is expected: the single set opened earlier in this test.
        assertTrue(Session.await(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1));
        assertEquals("年度工作会议", text(rows(pictures).getChildAt(0), R.id.tv_pic_title));
        pager.setCurrentItem(2);
        RecyclerView votesRead = pager.getChildAt(2).findViewById(R.id.recyclerView);
        assertTrue(Session.await(() -> votesRead.getAdapter() != null && votesRead.getAdapter().getItemCount() == 1));
        assertEquals("党史知识答题", text(rows(votesRead).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void articleAuditOffersItsButtonsOnPendingRowsOnly() throws Exception {
        Session.signIn("90000002", "mg2019");
        ArticleCheckActivity audit = open(ArticleCheckActivity.class, ArticleCheckActivity::startArticleCheckActivity);
        RecyclerView list = audit.findViewById(R.id.recyclerView);
        // Exactly three audit rows are expected; row 0 must be pending and row 2 returned, while
        // row 1 is not checked.
        assertTrue(Session.await(() -> list.getAdapter().getItemCount() == 3));
        rows(list);
        View pending = list.getChildAt(0), returned = list.getChildAt(2);
        assertEquals("社区服务活动总结", text(pending, R.id.tv_title));
        // isShown needs the view and every ancestor to be visible, so these checks cover the whole
        // row layout.
        assertTrue(pending.findViewById(R.id.btn_back).isShown());
        assertEquals("退回", text(pending, R.id.btn_back));
        assertEquals("发布", text(pending, R.id.btn_commit));
        assertFalse(pending.findViewById(R.id.btn).isShown());
        assertEquals("读书会倡议", text(returned, R.id.tv_title));
        assertTrue(returned.findViewById(R.id.btn).isShown());
        assertEquals("已退回", text(returned, R.id.btn));
        assertFalse(returned.findViewById(R.id.btn_back).isShown());
        assertFalse(returned.findViewById(R.id.btn_commit).isShown());

        // Returning the pending row must show the toast and set the server's state field for audit
        // 9002 to "0".
        click(pending.findViewById(R.id.btn_back));
        toast("已退回");
        assertEquals("0", State.str(StubServer.state().find("audits", "aid", "9002"), "state"));
    }

}
