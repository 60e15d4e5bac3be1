/*
 * Adds up the bytes of one file, or of a whole folder tree, and writes the total with a unit
 * chosen by size.
 */
package com.lorvoria.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file, or of everything in a folder, as text: "512B", "1.50KB", "2.00MB", "1.25GB".
 */
public class FileSizeUtils {

    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    private static long getSize(File file) {
        // listFiles gives null for a plain file or a missing path, so both take length(), which is
        // 0 when nothing exists.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds step by 1024, e.g. 1536 is at least 1024 and below 1048576, so it becomes 1.5
        // and prints "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }
}
