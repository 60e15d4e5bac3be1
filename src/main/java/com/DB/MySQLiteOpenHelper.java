/*
 * Opens a version-3 SQLite database once through a shared helper and exposes raw SQL query and
 * execution methods on it. The constructor opens the connection, and every method then uses
 * dbConn. onCreate defines the user and data-list tables. Upgrades drop and rebuild only the
 * data-list table.
 */
package com.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySQLiteOpenHelper extends SQLiteOpenHelper{
	private static final String DB_NAME = "";
	private static final int VERSION = 3;
	public static MySQLiteOpenHelper mySQLiteOpenHelper;
	public SQLiteDatabase dbConn;

	public MySQLiteOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		// Opens the connection eagerly; this may run onCreate or onUpgrade before the constructor
		// returns.
		dbConn = getReadableDatabase();
	}

	public void onCreate(SQLiteDatabase db) {
		// 用户
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SqlString.USER + "(_id integer primary key autoincrement,parm,value)");
		//栏目
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SqlString.DATA_LIST + "(_id integer primary key autoincrement,lanmuID,diquID,value)");

		
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only DATA_LIST is dropped; USER survives because onCreate creates it only if it does not
		// exist.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists " + SqlString.DATA_LIST);
			onCreate(db);
		}
	}

	public Cursor selectCursor(String sql, String[] args) {
		return dbConn.rawQuery(sql, args);
	}
	
	/**
	 * Reads column 0 of the first row, so the query must return one, as SELECT COUNT(*) does.
	 */
	public int selectCount(String sql,String[] args){
		Cursor cursor=dbConn.rawQuery(sql, args);
		if(cursor!=null){
			cursor.moveToFirst();
			int count=cursor.getInt(0);
			cursor.close();
			return count;
		}
		return 0;
	}

	public List<Map<String, Object>> selectList(String sql, String[] args) {
		Cursor cursor = dbConn.rawQuery(sql, args);
		return cursorToList(cursor);
	}

	/**
	 * Turns each row into a map from column name to value typed by its SQLite type; INTEGER
	 * becomes int, FLOAT float, and NULL a null entry. The cursor is closed afterwards.
	 */
	public List<Map<String, Object>> cursorToList(Cursor cursor) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String[] tableColumnsName = cursor.getColumnNames();
		while (cursor.moveToNext()) {
			Map<String, Object> mapItem = new HashMap<String, Object>();
			for (int index = 0; index < tableColumnsName.length; index++) {
				Object mapValue = null;
				switch (cursor.getType(index)) {
				case Cursor.FIELD_TYPE_NULL:
					break;
				case Cursor.FIELD_TYPE_INTEGER:
					mapValue = cursor.getInt(index);
					break;
				case Cursor.FIELD_TYPE_FLOAT:
					mapValue = cursor.getFloat(index);
					break;
				case Cursor.FIELD_TYPE_STRING:
					mapValue = cursor.getString(index);
					break;
				case Cursor.FIELD_TYPE_BLOB:
					mapValue = cursor.getBlob(index);
				}
				mapItem.put(tableColumnsName[index], mapValue);
			}
			list.add(mapItem);
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}

	// 执行数据库存储
	public boolean execData(String sql, Object[] bindArgs) {
		try {
			dbConn.execSQL(sql, bindArgs);
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	 /**
	  * 删除一个表
	  */
	 public boolean deleteTable(String sql){
		 try{
			 dbConn.execSQL(sql);
			 return true;
		 }catch(Exception e){
			 
		 }
		 return false;
	 }
	
	 //释放资源
	 public void destroy(){
		 if(dbConn!=null){
			 dbConn.close();
		 }
	 }

	 /**
	  * Lazily creates the shared helper; later context arguments are ignored.
	  */
	 public static MySQLiteOpenHelper getInstance(Context context){
		 if(mySQLiteOpenHelper==null){
			 mySQLiteOpenHelper=new MySQLiteOpenHelper(context);
		 }
		 return mySQLiteOpenHelper;
	}
	
}
