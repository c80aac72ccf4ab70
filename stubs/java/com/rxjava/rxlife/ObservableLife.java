/** Stand-in for RxLife's ObservableLife (com.rxjava.rxlife): subscribes and disposes when the owner reaches ON_DESTROY. */
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only this two-Consumer subscribe exists here; RxLife's ObservableLife also offers the other
     * subscribe overloads.
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposables.disposed();
        }
        final Disposable d = upstream.subscribe(onNext, onError);
        if (!d.isDisposed()) {
            lifecycle.addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose();
                        lifecycle.removeObserver(this);
                    }
                }
            });
        }
        return d;
    }
}
