package com.tencent.qcloud.timchat_mg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.lorvoria.base.BaseApplication;
import com.lorvoria.util.CallOtherOpeanFile;
import com.utils.MyFileUtils;
import com.utils.UriTofilePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the chat: the cache of message pictures, videos and sounds (by uuid or name), copies
 * saved to public folders and the member's download folder (MyFileUtils), picked Uris as paths
 * (UriTofilePath), and opening files (CallOtherOpeanFile.openNativeFile).
 */
public class FileUtil extends CallOtherOpeanFile {

    public enum FileType {
        IMG, AUDIO, VIDEO, FILE
    }

    public static String getCacheFilePath(String fileName) {
        return new File(BaseApplication.getContext().getCacheDir(), fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    /** Writes the picture as a PNG into the cache; its path, or "" when it could not be written. */
    public static String createFile(Bitmap bitmap, String fileName) {
        File file = new File(getCacheFilePath(fileName));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes data into the cache; its path, or "" when it could not be written. */
    public static String createFile(byte[] data, String fileName) {
        File file = new File(getCacheFilePath(fileName));
        return write(data, file) ? file.getAbsolutePath() : "";
    }

    /** Writes data into the public folder of that type (e.g. Downloads); null when it fails. */
    public static File createFile(byte[] data, String fileName, String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        File file = new File(dir, fileName);
        return write(data, file) ? file : null;
    }

    public static boolean isFileExist(String fileName, String type) {
        return new File(Environment.getExternalStoragePublicDirectory(type), fileName).exists();
    }

    /** Named after the type ("AUDIO123.audio"): the voice converter swaps the extension's text throughout the path, which ".tmp" would do in a /tmp/ folder too. */
    public static File getTempFile(FileType type) throws IOException {
        return File.createTempFile(type.name(), "." + type.name().toLowerCase(), BaseApplication.getContext().getCacheDir());
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }

    public static String getSaveSdFilePath(String uid) {
        return MyFileUtils.getSaveFilePath(uid);
    }

    /** The file's path in the member's download folder when it is there, else "". */
    public static String getSdFilePath(String fileName, String uid) {
        File file = new File(getSaveSdFilePath(uid), fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static boolean isSDFileExistPath(String path) {
        return new File(path).exists();
    }

    public static boolean copyFile1(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        return UriTofilePath.getFilePathByUri(context, uri);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        return UriTofilePath.getFilePathByUri(context, uri);
    }

    public static String getFilePathByUri(Context context, Uri uri) {
        return UriTofilePath.getFilePathByUri(context, uri);
    }

    private static boolean write(byte[] data, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
