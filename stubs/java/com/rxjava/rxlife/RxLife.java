/**
 * Stand-in for RxLife (com.rxjava.rxlife): as(owner) gives a converter for Observable.as(...) whose
 * subscription is disposed when the LifecycleOwner is destroyed.
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.LifecycleOwner;

public final class RxLife {

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
