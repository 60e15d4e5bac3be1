/*
 * Wraps a context so that SQLite databases opened through it live on external storage when that
 * storage is mounted. getDatabasePath picks the directory, creates the directory and an empty file
 * when they are missing, and both openOrCreateDatabase overrides open that path.
 */
package com.DB;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 数据库存放到sd卡
 *
 */
public class DatabaseContext extends ContextWrapper {

    private Context context;

    public DatabaseContext(Context base) {
        super(base);
        this.context=base;
    }
    // 重写getDatabasePath方法获取数据库存放路径
    @Override
    public File getDatabasePath(String name) {
        // When external storage is not mounted, the wrapped context's default database location is
        // used.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("","");
            return super.getDatabasePath(name);
        } else {
            // The directory is the "database" folder beneath FileUtils' external files directory.
            String dbDir=FileUtils.getInstence(context).getDatabasePath();
            String dbPath = dbDir + "/" + name;
            File dir = new File(dbDir);
            if (!dir.exists())
                dir.mkdirs();
            boolean isFileCreateSuccess = false;
            File dbFile = new File(dbPath);
            // The empty file is created up front; an IOException leaves the flag false and the
            // method returns null.
            if (!dbFile.exists()) {
                try {
                    isFileCreateSuccess = dbFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else
                isFileCreateSuccess = true;
            if (isFileCreateSuccess)
                return dbFile;
            else
                return null;
        }
    }


    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode and the passed factory are ignored and a null cursor factory is used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The error handler, mode and factory are ignored, exactly as in the overload above.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

}
