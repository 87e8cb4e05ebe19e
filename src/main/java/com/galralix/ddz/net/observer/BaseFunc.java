package com.galralix.ddz.net.observer;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.exception.ServerCode;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns a wrapped response into its data. Only code 401 becomes an error, and its message text
 * carries "401".
 */
public class BaseFunc<T> implements Function<BaseResponse<T>, Observable<T>> {

    @Override
    public Observable<T> apply(BaseResponse<T> tBaseResponse) throws Exception {
        if (tBaseResponse.getCode() == ServerCode.SERVER_CODE_TOKEN_INVALID) {
            // The message starts with the code, so BaseObserver.onError can spot "401" in it.
            return Observable.error(new BaseException(tBaseResponse.getCode() + "",tBaseResponse.getMessage()));
        } else {
            // RxJava 2 carries no null item, so a reply without data completes empty.
            return tBaseResponse.getData() == null ? Observable.<T>empty() : Observable.just(tBaseResponse.getData());
        }
    }

}
