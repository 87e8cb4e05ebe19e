/*
 * Lazily built singleton, using double-checked locking, whose convert flat-maps a BaseResponse
 * stream through BaseFunc. A 401 reply becomes an error; other replies emit their data or complete
 * empty.
 */
package com.galralix.ddz.net.observer;

import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public class ObserverExt {

    public volatile static ObserverExt instance;

    public static ObserverExt getInstance() {
        if (instance == null) {
            synchronized (ObserverExt.class) {
                if (instance == null) {
                    instance = new ObserverExt();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> convert(Observable<BaseResponse<T>> observable){
        return observable.flatMap(new BaseFunc<>());
    }

}
