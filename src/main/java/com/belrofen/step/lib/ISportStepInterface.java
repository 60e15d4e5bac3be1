package com.belrofen.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the step service answers its clients. The service runs in the app's own process, so a
 * bound client gets the service's Stub itself (no cross-process proxy).
 */
public interface ISportStepInterface extends IInterface {

    /** Steps counted today. */
    int getCurrentTimeSportStep() throws RemoteException;

    /**
     * The recorded days among the given number of days counting back from date (yyyy-MM-dd), as
     * a JSON array, oldest first, of {"today": "yyyy-MM-dd", "sportDate": that day's midnight in
     * ms, "stepNum": steps}.
     */
    String getTodaySportStepArrayByStartDateAndDays(String date, int days) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {

        private static final String DESCRIPTOR = "com.belrofen.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            return binder == null ? null : (ISportStepInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
