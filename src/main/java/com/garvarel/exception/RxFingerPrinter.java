/*
 * begin builds a cold Observable: each subscription runs the checks in authenticate and starts its
 * own fingerprint read, whose callbacks feed that subscriber. The stream never completes on its
 * own; it emits until the subscriber unsubscribes or an error ends it. A Subscription passed to
 * addSubscription under an owner key is cancelled by unSubscribe with the same key.
 */
package com.garvarel.exception;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Fingerprint checks over Android's FingerprintManager as an RxJava 1 stream: begin() emits true
 * for a recognised finger and false for one that is not, and ends in FPerException when checking
 * cannot start or the sensor locks itself after too many failures. Unsubscribing cancels the
 * check. Subscriptions are kept per owner (addSubscription / unSubscribe).
 */
public class RxFingerPrinter {

    private final Activity activity;
    /**
     * One composite per owner, matched by equals and hashCode.
     */
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public RxFingerPrinter(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> begin() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // FingerprintManager exists from Android M; below that the stream fails at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onError(new FPerException(FPerException.SYSTEM_API_ERROR));
                    return;
                }
                authenticate(subscriber);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void authenticate(final Subscriber<? super Boolean> subscriber) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // 0 means no problem. The checks run in order and the first failing one sets the code, so
        // a missing permission is reported even on a phone without a sensor.
        int error = 0;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            error = FPerException.PERMISSION_DENIED_ERROR;
        } else if (manager == null || !manager.isHardwareDetected()) {
            error = FPerException.HARDWARE_MISSING_ERROR;
        } else if (keyguard == null || !keyguard.isKeyguardSecure()) {
            error = FPerException.KEYGUARD_NOT_SECURE_ERROR;
        } else if (!manager.hasEnrolledFingerprints()) {
            error = FPerException.NO_FINGERPRINTS_ENROLLED_ERROR;
        }
        if (error != 0) {
            subscriber.onError(new FPerException(error));
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        // Unsubscribing cancels the signal, which stops the sensor read.
        subscriber.add(Subscriptions.create(new rx.functions.Action0() {
            @Override
            public void call() {
                signal.cancel();
            }
        }));
        // With no crypto object, the result says only whether an enrolled finger matched.
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                subscriber.onNext(true);
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match emits false and leaves the read going, so the user
                // can try again.
                subscriber.onNext(false);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancellation comes back here as an error after unsubscribing, so it is ignored;
                // other errors end the stream.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED && !subscriber.isUnsubscribed()) {
                    subscriber.onError(new FPerException(FPerException.FINGERPRINTS_FAILED_ERROR));
                }
            }
        }, null);
    }

    public void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(owner);
        // The first subscription for this owner creates its composite.
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(owner, composite);
        }
        composite.add(subscription);
    }

    public void unSubscribe(Object owner) {
        // Removing the entry means a later addSubscription for the same owner starts a new
        // composite instead of adding to one that is already unsubscribed.
        CompositeSubscription composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
