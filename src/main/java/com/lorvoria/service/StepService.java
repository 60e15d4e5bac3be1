/*
 * Static helpers that start and bind TodayStepService and read step counts through its
 * ISportStepInterface proxy. setStepService must run first. Until onServiceConnected stores the
 * proxy, the getters return 0 or an empty string.
 */
package com.lorvoria.service;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.belrofen.step.lib.ISportStepInterface;
import com.belrofen.step.lib.TodayStepManager;
import com.belrofen.step.lib.TodayStepService;

public class StepService {

    private static ISportStepInterface iSportStepInterface;

    public static void setStepService (Application application,Activity activity){
        TodayStepManager.init(application);
        Intent intent = new Intent(activity, TodayStepService.class);
        //Android8.0+
        if(Build.VERSION.SDK_INT >= 26){
            // From API 26 a service started this way must call startForeground within a short
            // time.
            activity.startForegroundService(intent);
        }else {
            activity.startService(intent);
        }
        // The binding goes through the application context rather than the activity.
        application.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // onServiceDisconnected leaves this set, so later calls depend on the
                // RemoteException catch.
                iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * 获取实时步数
     */
    public static int getCurrentStep(){
        // 0 is returned both before binding and after a remote failure.
        int step = 0;
        if(iSportStepInterface != null){
            try {
                step = iSportStepInterface.getCurrentTimeSportStep();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return step;
    }

    /**
     * 获取从某日开始若干天的步数
     */
    public static String getMonthStep(String date,int durationDay){
        // date is passed unchanged to the service; "" is returned before binding or on a remote
        // failure.
        String todayStep = "";
        if(iSportStepInterface != null){
            try {
                todayStep = iSportStepInterface.getTodaySportStepArrayByStartDateAndDays(date, durationDay);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return todayStep;
    }

}
