package com.galralix.ddz.net.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.session.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every request carries: JSON answers, and the stored token (as TokenInterceptor
 * saved it from the last Authorization response header) when the user is logged in.
 */
public class HeaderInterceptor implements Interceptor {

  @Override public Response intercept(@NonNull Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder()
        .header("Accept", "application/json");
    String token = UserSession.getBearerToken();
    // A null or empty token sends the request without Authorization.
    if (!TextUtils.isEmpty(token)) {
      // The token is sent exactly as stored; no scheme prefix is added here.
      builder.header("Authorization", token);
    }
    return chain.proceed(builder.build());
  }
}
