/*
 * Observer for calls whose body arrives as a raw OkHttp ResponseBody rather than a converted
 * object. onNext reads the body into a String for onSuccess. Any stream error is mapped by
 * ExceptionHandler into a NetErrorBean for onError. Completion is forwarded to onRComplete. The
 * listener callbacks are empty by default, so subclasses override only the ones they need.
 */
package com.galralix.ddz.net.observer;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.exception.ExceptionHandler;
import com.galralix.ddz.net.exception.ResponseException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BaseObserverWithoutGsonConverter extends DisposableObserver<ResponseBody> implements
    BaseObserverListener<String> {

  @Override public void onNext(ResponseBody o) {
    try {
      // Decodes the bytes with the platform default charset. A failed read goes to onError
      // instead of onSuccess.
      onSuccess(new String(o.bytes()));
    } catch (IOException e) {
      e.printStackTrace();
      onError(e);
    }
  }

  @Override public void onSuccess(String o) {

  }

  @Override public void onError(NetErrorBean errorBean) {

  }

  @Override public void onServerError(NetErrorBean errorBean) {

  }

  @Override public void onComplete() {
    onRComplete();
  }

  @Override public void onError(Throwable throwable) {
    ResponseException exception = ExceptionHandler.handleException(throwable);
    onError(new NetErrorBean(exception.getCode(), exception.getMessage()));
  }

  @Override public void onRComplete() {

  }
}
