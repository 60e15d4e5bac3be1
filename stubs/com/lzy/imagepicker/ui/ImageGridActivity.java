/*
 * Stand-in for ImagePicker's ImageGridActivity (com.lzy.imagepicker.ui), which no registry serves:
 * it opens the system picker (ACTION_GET_CONTENT, image/*, several at once when the limit is above
 * one), copies each picked image that is not a plain file into the cache directory, and returns
 * up to ImagePicker's select limit of them as ImageItem paths: result code
 * ImagePicker.RESULT_CODE_ITEMS, an ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS.
 * A cancelled pick returns RESULT_CANCELED.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's own thumbnail grid, this activity shows no screen of its own: it only
 * starts the system picker and turns its result into ImageItem paths, silently leaving out any
 * image it cannot copy or decode.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        // The system picker has no way to cap a multiple pick, so images past the select limit are
        // dropped here rather than refused as they are tapped.
        for (Uri uri : uris.subList(0, Math.min(uris.size(), picker.getSelectLimit()))) {
            try {
                ImageItem item = new ImageItem();
                item.path = localPath(uri);
                // Cropping happens only when the limit is exactly one, and it cuts the centre with
                // no crop screen for the user to adjust.
                if (picker.isCrop() && picker.getSelectLimit() == 1) {
                    item.path = crop(item.path, picker.getOutPutX(), picker.getOutPutY());
                }
                items.add(item);
            } catch (IOException e) {
                // an image that cannot be read is left out
            }
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = File.createTempFile("pick", "." + (ext == null ? "jpg" : ext), getCacheDir());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /** The centre of the image at the output's proportions, scaled to width x height, as JPEG. */
    private String crop(String path, int width, int height) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int w = Math.min(source.getWidth(), Math.round(width / scale));
        int h = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, width, height, true);
        File file = File.createTempFile("crop", ".jpg", getCacheDir());
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file.getPath();
    }
}
