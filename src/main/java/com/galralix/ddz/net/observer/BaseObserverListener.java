/*
 * Callback set for network observers: success with data, errors as NetErrorBean, and completion.
 */
package com.galralix.ddz.net.observer;

import com.galralix.ddz.bean.NetErrorBean;

public interface BaseObserverListener<T> {

  //成功后回调方法
  void onSuccess(T o);

  //失败或者错误方法 主动调用，更加灵活
  void onError(NetErrorBean errorBean);

  //服务器错误返回
  void onServerError(NetErrorBean errorBean);

  //完成
  void onRComplete();
}
