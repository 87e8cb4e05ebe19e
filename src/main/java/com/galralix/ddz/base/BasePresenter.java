/*
 * Holds the model, the view and an RxManager for one screen. attachMV must come first; detachMV
 * disposes the RxManager and clears both references.
 */
package com.galralix.ddz.base;

import androidx.annotation.NonNull;

import com.galralix.ddz.net.rx.RxManager;

public abstract class BasePresenter<M, V> {

    public M mModel;
    public V mView;
    public RxManager mRxManager = new RxManager();

    public void attachMV(@NonNull M model, @NonNull V view) {
        this.mModel = model;
        this.mView = view;
    }

    /**
     * 销毁时，清除引用，释放P层资源
     */
    public void detachMV() {
        // Subscriptions are disposed before the references are cleared, which keeps callbacks from
        // reaching a destroyed view.
        mRxManager.dispose();
        mModel = null; // M层
        mView = null; // V层
    }
}
