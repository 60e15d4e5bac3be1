/*
 * Keeps one shared instance whose takePicture passes the request on to PhotoUtils, together with a
 * static helper that rounds a bitmap's corners by masking.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.lorvoria.util.PhotoUtils;

public class ImageUtils {

    private static ImageUtils instance;

    /**
     * Created on the first call under the class lock, so concurrent first calls still get one
     * object.
     */
    public static synchronized ImageUtils getInstence(Context context) {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    public void takePicture(Activity activity, int requestCode, Uri imageUri) {
        PhotoUtils.takePicture(activity, imageUri, requestCode);
    }

    /** The picture with corners rounded to roundPx; null stays null. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn as an opaque mask on the transparent ARGB output. SRC_IN
        // then keeps the picture's pixels only where the mask is, leaving the corners transparent.
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
