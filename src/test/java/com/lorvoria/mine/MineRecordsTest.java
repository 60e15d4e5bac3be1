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
import com.lorvoria.mine.activity.MyQrCodeActivity;
import com.lorvoria.testing.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StubServer;

/** The QR card (H11), reading history (H12), article audit (H14) and sign-in calendar (H16). */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

    @BeforeClass
    public static void server() throws Exception {
        Session.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void qrCardDecodesToTheCardJson() throws Exception { // H11
        Session.signIn("90000001", "123456");
        // the QR's logo is the user's photo, as the server gives it
        Bundle card = new Bundle();
        card.putString("id", "90000001");
        card.putString("uid", "1001");
        card.putString("name", "张明");
        card.putString("group", "北京市第一支部");
        MyQrCodeActivity qr = open(MyQrCodeActivity.class, a -> MyQrCodeActivity.startMyQrCodeActivity(a, card));
        assertEquals("张明", ((TextView) qr.findViewById(R.id.textView_remark)).getText().toString());
        ImageView code = qr.findViewById(R.id.image_qrcode);
        assertTrue(Session.await(() -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(new JsonParser().parse("{\"type\":1,\"id\":\"90000001\",\"name\":\"张明\"}"), new JsonParser().parse(payload));
    }

}
