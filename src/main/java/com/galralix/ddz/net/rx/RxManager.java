/*
 * Collects RxJava subscriptions in one CompositeDisposable so that a single dispose call cancels
 * every subscription added through add.
 */
package com.galralix.ddz.net.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 单个订阅取消事件
     */
    public void add(Disposable subscription) {
        // A null subscription is skipped rather than passed to the composite.
        if (subscription != null) {
            mCompositeDisposable.add(subscription);
        }
    }

    /**
     * 取消所有订阅事件
     */
    public void dispose() {
        // Once disposed, the composite stays disposed, so any later add disposes the new
        // subscription at once.
        mCompositeDisposable.dispose();
    }
}
