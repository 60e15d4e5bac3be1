/*
 * Table names used by the helper's create, upgrade and query statements.
 */
package com.DB;

public class SqlString {
	public static String USER = "userInfo";//用户信息
	public static String DATA_LIST = "dataList";
}
