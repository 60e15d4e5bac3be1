package com.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorvoria.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the signed-in member's downloads go on external storage ("mgej/&lt;uid&gt;", social-service
 * files in its "society" folder), saving pictures to the gallery, and checks for installed apps.
 */
public class MyFileUtils {

    /** "" when there is no external storage. */
    public static String getSaveFilePath(String uid) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "mgej/" + uid);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getSocietyFilePath(String uid) {
        String root = getSaveFilePath(uid);
        if (root.isEmpty()) {
            return root;
        }
        File dir = new File(root, "society");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Saves the picture as a JPEG into the member's download folder (social-service pictures,
     * from "4", into its society folder) and adds it to the gallery.
     *
     * @return 0 when it could not be saved, 1 when saved, 2 when that file was already there
     */
    public static int saveImageToGallery(Context context, Bitmap bitmap, String fileName, String from) {
        String uid = (String) SharedPreferencesUtils.getParam(context, "uid", "");
        String dir = "4".equals(from) ? getSocietyFilePath(uid) : getSaveFilePath(uid);
        if (dir.isEmpty() || bitmap == null) {
            return 0;
        }
        File file = new File(dir, fileName.toLowerCase().endsWith(".jpg") ? fileName : fileName + ".jpg");
        if (file.exists()) {
            return 2;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                file.delete();
                return 0;
            }
        } catch (IOException e) {
            file.delete();
            return 0;
        }
        String inserted = null;
        try {
            inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (IOException | RuntimeException e) {
            // the file is saved; the gallery picks it up with the scan below
        }
        if (inserted == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return 1;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
