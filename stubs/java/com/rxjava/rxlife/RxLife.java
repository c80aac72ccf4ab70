/**
 * Stand-in for RxLife (com.rxjava.rxlife): as(owner)/asOnMain(owner) give a converter for Observable.as(...) whose
 * subscription is disposed when the LifecycleOwner is destroyed.
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner, false);
    }

    /** Like as(owner), and delivers on the main thread. */
    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, true);
    }
}
