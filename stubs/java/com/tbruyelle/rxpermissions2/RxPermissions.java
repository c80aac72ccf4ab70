/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): request(...) answers from the activity's current
 * permission state (true only if all are granted); it shows no system dialog.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty permission list gives true here; RxPermissions throws
                // IllegalArgumentException for it.
                for (String p : permissions) {
                    if (!isGranted(p)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
