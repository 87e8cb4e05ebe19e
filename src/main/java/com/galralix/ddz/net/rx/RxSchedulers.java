/*
 * Provides a reusable transformer that, applied with compose, runs the upstream on RxJava's IO
 * scheduler and delivers results on the Android main thread.
 */
package com.galralix.ddz.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程的统一切换工具类
 * <p>
 * 网络请求，一般都需要开启一个线程去访问网络，在请求结果之后返回处理的线程一般都是UI线程；
 * <p>
 * 所以我们需要一个请求在IO线程，处理在主线程的调度器
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream work runs; observeOn switches only what
                // follows it, so downstream callbacks reach the UI thread.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
