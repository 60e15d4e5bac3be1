/*
 * Opens a file in whichever installed app handles its type. getMIMEType maps the name's extension
 * through a fixed table, shareUri turns the file into a Uri the other app may read, and
 * openNativeFile builds a view intent from both and starts it, showing a toast when no app can
 * take it.
 */
package com.lorvoria.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in another app, choosing the MIME type from the file name.
 */
public class CallOtherOpeanFile {

    /**
     * Pairs of an extension, dot included and in lowercase, with its MIME type; the keys must stay
     * lowercase because lookups lowercase the name first.
     */
    private static final String[][] MIME_MAP = {
            {".3gp", "video/3gpp"}, {".apk", "application/vnd.android.package-archive"},
            {".avi", "video/x-msvideo"}, {".bmp", "image/bmp"}, {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".gif", "image/gif"}, {".htm", "text/html"}, {".html", "text/html"},
            {".jpeg", "image/jpeg"}, {".jpg", "image/jpeg"}, {".png", "image/png"},
            {".m4a", "audio/mp4a-latm"}, {".mp3", "audio/x-mpeg"}, {".mp4", "video/mp4"},
            {".amr", "audio/amr"}, {".wav", "audio/x-wav"}, {".pdf", "application/pdf"},
            {".pps", "application/vnd.ms-powerpoint"}, {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".rar", "application/x-rar-compressed"}, {".zip", "application/zip"},
            {".txt", "text/plain"}, {".xml", "text/plain"}, {".wps", "application/vnd.ms-works"}
    };

    /** MIME type by extension (case-insensitive); the any-type when the extension is unknown. */
    public static String getMIMEType(String fileName) {
        String type = "*/*";
        if (fileName == null) {
            return type;
        }
        // The last dot decides, so "report.final.PDF" gives ".pdf" and application/pdf, while
        // "archive.tar.gz" gives ".gz", which is not listed, so the result is the any-type.
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return type;
        }
        String end = fileName.substring(dot).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_MAP) {
            if (pair[0].equals(end)) {
                type = pair[1];
            }
        }
        return type;
    }

    public static void openNativeFile(Context context, File file, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Starting an activity from a context that is not an activity throws unless it starts a
        // new task, and this context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The type comes from fileName, not the file's own name, and shareUri must get this same
        // intent so that its read grant goes with it.
        intent.setDataAndType(shareUri(context, file, intent), getMIMEType(fileName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file's Uri for the app the intent goes to: from API 24 a content Uri, whose read access
     * the intent then grants (a raw file Uri would throw there).
     */
    public static Uri shareUri(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match the FileProvider declared in the manifest, and the file
            // must lie under that provider's paths, or getUriForFile throws.
            return FileProvider.getUriForFile(context, "com.lorvoria.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
