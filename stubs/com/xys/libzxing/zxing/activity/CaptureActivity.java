/*
 * Stand-in for libzxing's CaptureActivity (com.xys.libzxing.zxing.activity), which no registry
 * serves. The real one reads QR codes from the camera, a device; this one reads the QR code in an
 * image: the image Uri in the starting intent's data or, when there is none (as the app starts
 * it), one the user picks through the system picker (ACTION_GET_CONTENT, image/*). The code is
 * decoded by the served com.google.zxing:core and its text returned as the app reads it:
 * RESULT_OK with the text under the extra "result". An image with no readable code, or no image,
 * gives RESULT_CANCELED.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class CaptureActivity extends Activity {

    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getData() != null) {
            decode(getIntent().getData());
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void decode(Uri image) {
        try (InputStream in = getContentResolver().openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            String text = new QRCodeReader().decode(binary,
                    Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } catch (IOException | ReaderException | SecurityException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
