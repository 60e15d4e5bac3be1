package com.tencent.qcloud.timchat_mg.utils;

import com.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Dates of the chat screens (timeStamp2Date as in DateUtils). */
public class TimeUtil extends DateUtils {

    /**
     * Time label of a message sent at timeStamp (seconds): "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before.
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeStamp * 1000);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date date = time.getTime();
        if (!time.before(today)) {
            return new SimpleDateFormat("HH:mm").format(date);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!time.before(today)) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        if (time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
