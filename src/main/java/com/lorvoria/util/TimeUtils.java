/*
 * Turns two date strings into a difference: getTimeDifString gives a short relative-time label in
 * days, hours or minutes, and getTimeDifference gives raw milliseconds at whole-day resolution.
 */
package com.lorvoria.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     *  获取时间差的后台传过来的日历字符串
     * @param big
     * @param small
     * @return 时间差的描述文字
     */
    public static String getTimeDifString(String big,String small) {
        String timediff = "";
        // A new formatter is made on each call; text that does not match yyyy-MM-dd HH:mm is not
        // parsed and the method returns an empty string.
        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = sdfFull.parse(big);
            Date d2 = sdfFull.parse(small);

            // The difference is small minus big, so big is expected to be the earlier time.
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            // Example: 3,900,000 ms gives 0 days, 1 hour, 5 minutes and 0 seconds, so the hours
            // label is chosen.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = ((diff-days*(1000 * 60 * 60 * 24)) / (1000* 60 * 60));
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long second = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*1000*60)/(1000);

            System.out.println(""+days+"\u5929"+hours+"\u5c0f\u65f6"+minutes+"\u5206"+second+"\u79d2");
            // Only the largest non-zero unit is reported, and seconds never reach the label; with
            // no days or hours, a zero or negative minute count takes the fixed label.
            if(days!=0){
                timediff = days+"\u5929\u524d";
            }else{
                if(hours!=0){
                    timediff = hours+"\u5c0f\u65f6\u524d";
                }else {
                    if(minutes<=0){
                        timediff = "\u521a\u521a";
                    }else {
                        timediff = minutes + "\u5206\u949f\u524d";
                    }
                }
            }
        }catch (ParseException e){
            e.printStackTrace();
        }
        return timediff;
    }
    /**
     *  获取时间差的后台传过来的日历字符串
     * @param big   开始日期字符串
     * @param small   结束日期字符串
     * @return long （毫秒数）
     */
    public static long getTimeDifference(String big, String small) {
        long diff = -1;
        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd");
        if(TextUtils.isEmpty(big)||TextUtils.isEmpty(small)
                ||"\u5f00\u59cb\u65f6\u95f4".equals(big)||"\u7ed3\u675f\u65f6\u95f4".equals(small)){
            // Empty input, or either fixed literal, returns 1 instead of a difference.
            return 1;
        }
        try {
            Date d1 = sdfFull.parse(big);
            Date d2 = sdfFull.parse(small);

            diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别

        }catch (ParseException e){
            e.printStackTrace();
        }
        // -1 means a parse failure; otherwise the value is small minus big in milliseconds.
        return diff;
    }


}
