package com.belrofen.step.lib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Steps kept per day on the device. The step-counter sensor gives the steps since the phone
 * started; each reading adds the difference to the last one to the day it was read on. A
 * reading lower than the last means the phone restarted, and the reading itself is the steps
 * since. The first reading ever only sets the starting point.
 */
public class TodayStepManager {

    private static final String LAST_COUNTER = "lastCounter";

    private static SharedPreferences store;

    public static void init(Application application) {
        store = application.getSharedPreferences("today_step", Context.MODE_PRIVATE);
    }

    static void onStepCounter(float counter, long time) {
        float last = store.getFloat(LAST_COUNTER, -1);
        int steps = last < 0 ? 0 : (int) (counter >= last ? counter - last : counter);
        String day = day(time);
        store.edit().putFloat(LAST_COUNTER, counter).putInt(day, store.getInt(day, 0) + steps).commit();
    }

    /** A step from a step-detector sensor, where there is no counter. */
    static void onStepDetected(long time) {
        String day = day(time);
        store.edit().putInt(day, store.getInt(day, 0) + 1).commit();
    }

    static int getTodayStep() {
        return store.getInt(day(System.currentTimeMillis()), 0);
    }

    static String getStepArray(String date, int days) {
        JSONArray array = new JSONArray();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return array.toString();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1 - days);
        for (int i = 0; i < days; i++) {
            String day = day(calendar.getTimeInMillis());
            if (store.contains(day)) {
                try {
                    array.put(new JSONObject().put("today", day).put("sportDate", calendar.getTimeInMillis())
                            .put("stepNum", store.getInt(day, 0)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return array.toString();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
