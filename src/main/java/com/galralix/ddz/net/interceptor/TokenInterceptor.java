/*
 * Lets each request pass through the OkHttp chain unchanged. It then saves any Authorization
 * header from the reply under the bearer_token key, so the newest token the server returns
 * replaces the stored one.
 */
package com.galralix.ddz.net.interceptor;

import androidx.annotation.NonNull;

import app.common.CommonUtils;

import app.session.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

  @Override public Response intercept(@NonNull Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    // 更新 Authorization
    refreshToken(response);
    return response;
  }

  /**
   * 刷新 token 信息
   */
  private void refreshToken(Response response) {
    String authorization = response.header("Authorization");
    // A reply without the header, or with an empty one, leaves the stored token as it was.
    if (StringUtils.isNotEmpty(authorization)) {
      StringUtils.putString(CommonUtils.getAppContext(), "bearer_token", authorization);
    }
  }
}
