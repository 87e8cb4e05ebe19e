/*
 * Base RxJava observer for replies wrapped in BaseResponse. onNext passes codes 200 and 400 to
 * onSuccess. Any other code is turned by ExceptionHandler into a NetErrorBean and goes through
 * onServerError to onError(NetErrorBean). Stream errors reach onError(Throwable), which does one
 * of three things: a message with "401" calls the view's loginInvalid, an HTTP error body is
 * parsed into a NetErrorBean, and any other throwable is mapped by ExceptionHandler. The default
 * onError(NetErrorBean) shows the message as a toast.
 */
package com.galralix.ddz.net.observer;

import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.exception.ExceptionHandler;
import com.galralix.ddz.net.exception.ResponseException;
import com.galralix.ddz.net.exception.ServerCode;

import app.common.CommonUtils;

import app.session.StringUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> extends DisposableObserver<T> implements
    BaseObserverListener<T> {

  /**
   * Left null by the no-argument constructor, in which case a 401 error calls nothing.
   */
  public IBaseView mBaseView;

  public BaseObserver() {
  }

  public BaseObserver(IBaseView view) {
    this.mBaseView = view;
  }

  @Override public void onNext(T o) {
    int code = o.getCode();
    switch (code) {
      case ServerCode.SERVER_CODE_SUCCESS:
      // A 400 failure reply still reaches onSuccess, so subclasses must check the code themselves.
      case ServerCode.SERVER_CODE_FAILURE:
        onSuccess(o);
        break;
      default:
        //全局处理服务器异常的地方--统一处理服务器错误码
        //比如把整个APP的异常管理可以放到这里
        ResponseException exception =
            ExceptionHandler.handleServerException(o.getCode(), o.getMessage());
        onServerError(new NetErrorBean(exception.getCode(), exception.getMessage()));
    }
  }

  @Override public void onServerError(NetErrorBean errorBean) {
    onError(errorBean);
  }

  @Override public void onComplete() {
    onRComplete();
  }

  @Override public void onError(Throwable throwable) {
    if (throwable.getMessage() != null) {
      // Matches "401" anywhere in the message, which BaseFunc puts at the start.
      if (throwable.getMessage().contains("401")) {
        if (mBaseView != null) {
          mBaseView.loginInvalid();
        }
        return;
      }
    }
    ResponseException exception;
    //根据Throwable判断异常类型给客户相应的提示
    if (throwable instanceof HttpException) {
      //这里是接口异常，直接拿到responsebody

      ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
      if (responseBody != null) {
        try {
          NetErrorBean errorBean = CommonUtils
              .fromJson(responseBody.string(), NetErrorBean.class);
          onError(errorBean);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // When the error body is null or cannot be read, nothing is passed on to onError.
      return;
    } else {
      exception = ExceptionHandler.handleException(throwable);
    }

    onError(new NetErrorBean(exception.getCode(), exception.getMessage()));
  }

  @Override public void onError(NetErrorBean errorBean) {
    //绑定师傅和绑定手机号的提示不弹出
    if (errorBean != null &&
        !"您还没有绑定师傅".equals(errorBean.getMessage()) &&
        !"为了您的账号安全，请绑定手机号".equals(errorBean.getMessage())) {
      StringUtils.showToast(CommonUtils.getAppContext(),
          errorBean.getMessage());
    }
  }

  @Override public void onSuccess(T baseResponse) {

  }

  @Override public void onRComplete() {

  }
}
