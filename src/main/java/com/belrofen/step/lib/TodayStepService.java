/*
 * onCreate opens TodayStepManager's store and then registers the sensor, so each sensor callback
 * can write through it. onStartCommand moves the service to the foreground, and the binder reads
 * the same store for its clients. Sensor events and client calls both go through
 * TodayStepManager's static methods, which share that one store.
 */
package com.belrofen.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

/**
 * Counts steps from the step-counter sensor (or, without one, the step detector) into
 * TodayStepManager's per-day records, in the foreground while the app wants steps, and answers
 * bound clients through ISportStepInterface.
 */
public class TodayStepService extends Service implements SensorEventListener {

    private static final String CHANNEL = "step";
    private static final int NOTIFICATION_ID = 1000;

    private SensorManager sensorManager;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return TodayStepManager.getTodayStep();
        }

        @Override
        public String getTodaySportStepArrayByStartDateAndDays(String date, int days) {
            return TodayStepManager.getStepArray(date, days);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the listener is registered, because the first event writes through the
        // store this opens.
        TodayStepManager.init(getApplication());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The counter is preferred and the detector is the fallback; with neither, nothing is
        // counted, though clients still get the stored days.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a foreground notification needs a channel; minimum importance keeps
            // it low in the shade.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "计步", NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon).setContentTitle("计步").setContentText("正在记录今日步数");
        startForeground(NOTIFICATION_ID, builder.build());
        // START_STICKY asks the system to restart the service after it is killed, so counting
        // resumes.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A counter event carries the running total since boot in values[0]; a detector event
        // stands for one step.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            TodayStepManager.onStepCounter(event.values[0], System.currentTimeMillis());
        } else {
            TodayStepManager.onStepDetected(System.currentTimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Stops the sensor callbacks once the service is gone.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
