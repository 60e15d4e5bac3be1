/*
 * Converts between epoch timestamps, date strings and current-clock values, with each method
 * standalone and stateless. Every call builds its own SimpleDateFormat, so results use the
 * device's default time zone, and also its default locale except in the two-argument
 * transferLongToDate. Some methods take milliseconds and others seconds: transferLongToDate(Long),
 * getStrTime and timeStamp2Date multiply seconds by 1000, while date2TimeStamp divides
 * milliseconds by 1000. Parse failures in getTime, date2TimeStamp and compare_date are caught and
 * turned into an empty string or zero.
 */
package com.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    public static String transferLongToDate(String dateFormat, Long millisecond){
        // Any value below 1 ms, including zero and negatives, short-circuits to the fixed text
        // "00:00" whatever pattern was requested.
        if(millisecond < 1){
            return "00:00";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date date = new Date(millisecond);
        return sdf.format(date);
    }


    /**
     * 时间戳转换成字符窜
     *
     * @param millSec
     * @return
     */
    public static String transferLongToDate(Long millSec) {
        Log.i("meeting---", millSec + "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The argument is taken as seconds: 90 becomes 90000 ms, i.e. 90 seconds after the epoch.
        Date date = new Date(millSec * 1000);
        return sdf.format(date);
    }

    /**
     * 时间戳转换成字符窜
     *
     * @param millSec
     * @return
     */
    public static String transferLongToDate1(Long millSec) {
        Log.i("meeting---", millSec + "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Unlike transferLongToDate(Long), the argument is used as milliseconds unchanged.
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    //获取当前时间戳
    public static long getCurTime() {
        Date date = new Date();
        return date.getTime();
    }

    //获取当前小时
    public static int getCurHour() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    //获取当前时间
    public static String getCurDayTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        int day = calendar.get(Calendar.DAY_OF_MONTH);//得到天
        // Fields are not zero-padded, so month 3 day 7 yields year-3-7, unlike the yyyy-MM-dd text
        // from getStringDate.
        return year + "-" + month + "-" + day;
    }

    public static String getTime(String user_time) {
        String re_time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            // Yields the epoch milliseconds of local midnight on the parsed day as a decimal
            // string; on a parse error re_time stays empty.
            d = sdf.parse(user_time);
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    public static String getStrTime(String cc_time) {
        if (TextUtils.isEmpty(cc_time)) {
            return "";
        }
        String re_StrTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time + "000");
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;

    }

    // 将字符串转为时间戳
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Integer division drops the milliseconds part, e.g. 1500 ms gives "1"; any failure,
            // including an unparsable date, returns an empty string.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //时间戳转换为自定时间格式
    public static String timeStamp2Date(String timestamp, String format) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending three zeros multiplies seconds by 1000 as text; a non-numeric timestamp makes
        // Long.valueOf throw NumberFormatException.
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }

    //转换为String 的时间格式
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /*
     * 时间比较
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Returns 1 when DATE1 is later, -1 when earlier, and 0 when equal or when either
            // string fails to parse.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


}
