/*
 * Starts the camera and the system crop screen with startActivityForResult, then turns the results
 * back into bitmaps or file paths. Results come back through the calling Activity's
 * onActivityResult under the given request codes. The camera writes to imageUri, which can then be
 * cropped into desUri and read with getBitmapFromUri.
 */
package com.lorvoria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.utils.UriTofilePath;

import java.io.IOException;
import java.io.InputStream;

/**
 * Camera, crop and decoding steps of the avatar change.
 */
public class PhotoUtils {

    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full picture to imageUri instead of
        // returning a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app write to a content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks the system crop screen to cut orgUri to aspectX:aspectY, width x height, into desUri. */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the crop app read orgUri when it is a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // No bitmap travels back in the result intent; the cropped picture is only in desUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // The stream is closed on every path; an I/O or runtime failure, such as a missing Uri or
        // a refused permission, gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap openImage(String path) {
        // Returns null when the file is missing or cannot be decoded as an image.
        return BitmapFactory.decodeFile(path);
    }

    public static String getPath(Context context, Uri uri) {
        return UriTofilePath.getFilePathByUri(context, uri);
    }
}
