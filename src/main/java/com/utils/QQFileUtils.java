package com.utils;

import android.content.Context;
import android.net.Uri;

/** Path of a file picked for a chat message. */
public class QQFileUtils {

    public static String getPath(Context context, Uri uri) {
        return UriTofilePath.getFilePathByUri(context, uri);
    }
}
