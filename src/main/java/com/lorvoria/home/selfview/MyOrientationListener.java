/*
 * Forwards the orientation sensor's heading to one callback, but only when it differs from the
 * last forwarded value by more than one degree. start registers with the system sensor service at
 * UI rate when an orientation sensor exists, and stop unregisters. Readings arrive in
 * onSensorChanged between those two calls. The callback can be set at any time; while it is null,
 * readings are dropped and lastX does not move.
 */
package com.lorvoria.home.selfview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The phone's compass heading (degrees from north), for the direction arrow of the map's
 * location mark; changes under one degree are not reported.
 */
public class MyOrientationListener implements SensorEventListener {

    private final SensorManager sensorManager;
    private OnOrientationListener listener;
    /**
     * Starts at 0 and moves only when a reading is forwarded, so each reading is compared with the
     * last reported heading rather than the last reading; a first reading of 0.5 is dropped.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void start() {
        // With no sensor service or no orientation sensor, start does nothing and no callback ever
        // comes.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        if (Math.abs(x - lastX) > 1.0f && listener != null) {
            listener.onOrientationChanged(x);
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
