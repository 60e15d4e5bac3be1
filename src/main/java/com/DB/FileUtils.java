/*
 * Resolves external-storage paths for app files and the database directory, and creates database
 * files there. A lazily created shared instance keeps the first context it receives.
 */
package com.DB;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private Context context;
    private static FileUtils fileUtils;

    public FileUtils(Context context){
        this.context=context;
    }

    /**
     * Later calls return the first instance, and their context argument is ignored.
     */
    public static FileUtils getInstence(Context context){
        if(fileUtils==null)
            fileUtils=new FileUtils(context);
        return fileUtils;
    }

    /**
     * 获取存储file的目录
     */
    public String getCacheFilePath() {
        String path;
        try {
            // getExternalFilesDir may return null when storage is unavailable, and the resulting
            // exception falls through to the storage root.
            path = context.getExternalFilesDir("file")
                    .getPath() + "";
        } catch (Exception e) {
            path = Environment.getExternalStorageDirectory().getPath() + "";
        }
        return path;
    }


    /**
     * 在SD卡上创建数据库文件
     */
    public  File createSDSqliteFile(String name) {
        // Creates the directory and file when missing, but returns the File even if creation
        // failed.
        File file = new File(getDatabasePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File(file, name);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }


    /**
     * 报存数据库的路径
     */
    public  String getDatabasePath() {
        // Example: a files directory of /x/file gives /x/file/database.
        return getCacheFilePath() + "/database";
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     */
    public boolean isHaveFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return true;
    }
}
