/*
 * Builds the app's networking stack on first use. One shared manager lazily creates two Retrofit
 * objects on Api.BASE_URL: one converts JSON replies to beans with Gson, and the other leaves them
 * as raw ResponseBody. Callers take a service proxy from createService or
 * createServiceWithoutGsonConverter and call a method on it to get an Observable. They then hand
 * that Observable to request or requestWithoutGsonConverter, which applies the shared scheduler
 * transformer and subscribes the callback.
 */
package com.galralix.ddz.net;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.common.CommonUtils;

import com.google.gson.Gson;
import com.galralix.ddz.net.api.Api;
import com.galralix.ddz.net.interceptor.HeaderInterceptor;
import com.galralix.ddz.net.interceptor.TokenInterceptor;
import com.galralix.ddz.net.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitManager Retrofit 管理类
 */
public class RetrofitManager {

    public static final String TAG = "okHttp";

    public Retrofit mRetrofit;

    public Retrofit mRetrofitWithoutGsonConverter;

    public static RetrofitManager mInstance;

    /**
     * The first caller creates the manager inside a lock on the class. The second null check stops
     * a thread that waited on that lock from building another one.
     */
    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求访问基本配置
     */
    public static final long DEFAULT_TIMEOUT = 30;

    /**
     * Uses the app's external cache dir when external storage is mounted, and falls back to the
     * internal cache dir when no external location is found, creating the chosen dir if it is
     * absent. The cache lives in an HttpCache subfolder capped at 1024 × 1024 × 100 = 104,857,600
     * bytes.
     */
    private Cache getCache() {
        Context context = CommonUtils.getAppContext();
        File fileDir = null;
        //缓存文件设置
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(null)) {
                fileDir = context.getExternalCacheDir();
            } else {
                fileDir = context.getExternalFilesDir(null);
            }
            if (fileDir == null) {
                // 目录不可用 则自己拼接路径
                fileDir = new File(Environment.getExternalStorageDirectory(),
                        new StringBuilder("Android/data/")
                                .append(context.getPackageName())
                                .append("/cache/")
                                .append((String) null)
                                .toString());
            }
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } else {
            fileDir = null;
        }
        if (fileDir == null) {
            if (TextUtils.isEmpty(null)) {
                fileDir = context.getCacheDir();
            } else {
                fileDir = new File(context.getFilesDir(), null);
            }
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File httpCacheDirectory = new File(fileDir, "HttpCache");
        //设置缓存 100M
        return new Cache(httpCacheDirectory, 1024 * 1024 * 100);
    }

    /**
     * Built once under the class lock and reused afterwards. Api paths have no leading slash, so
     * Retrofit appends them after the base URL's path, which must end in a slash or the builder
     * throws.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            synchronized (RetrofitManager.class) {
                if (mRetrofit == null) {

                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(Api.BASE_URL);

                    Gson gson = new Gson();
                    builder.addConverterFactory(GsonConverterFactory.create(gson));

                    // create() runs each call synchronously on the subscribing thread, so the
                    // thread that does the network I/O depends on the transformer applied in
                    // request().
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

                    builder.client(getOkHttpClient());
                    mRetrofit = builder.build();

                }
            }
        }
        return mRetrofit;
    }

    /**
     * 返回原始结果时
     */
    private Retrofit getRetrofitWithoutGsonConverter() {
        // Without a converter, services made from this instance may only declare types Retrofit
        // handles itself, such as ResponseBody; any other return type fails when the method is
        // first called.
        if (mRetrofitWithoutGsonConverter == null) {
            synchronized (RetrofitManager.class) {
                if (mRetrofitWithoutGsonConverter == null) {

                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(Api.BASE_URL);

                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder.client(getOkHttpClient());

                    mRetrofitWithoutGsonConverter = builder.build();
                }
            }
        }
        return mRetrofitWithoutGsonConverter;
    }

    private HeaderInterceptor getHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    private TokenInterceptor getTokenInterceptor() {
        return new TokenInterceptor();
    }

    /**
     * Makes a new client on every call, so the two Retrofit instances do not share one. The token
     * interceptor runs before the header interceptor, and the logger, as a network interceptor,
     * sees the request after both have run. Connect, write and read each time out after 30
     * seconds.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(getTokenInterceptor())
                .addNetworkInterceptor(getHttpLoggingInterceptor())
                .addInterceptor(getHeaderInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * 设置日志打印
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        Log.d(TAG, message);
                    }
                });
        // 只打印请求行和响应状态，避免把密码、令牌写进日志
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 创建请求
     */
    public <T> T createService(Class<T> clz) {
        return getRetrofit().create(clz);
    }

    /**
     * 创建request
     */
    public <T> DisposableObserver<T> request(Observable<T> o, DisposableObserver<T> callback) {
        // Returning the callback lets the caller dispose it, which cancels the HTTP call. A
        // DisposableObserver can be subscribed only once, so pass a new one for each request.
        o
                .compose(RxSchedulers.<T>getTransformer())
                .subscribe(callback);
        return callback;
    }

    /**
     * 请求时不用addConverterFactory，直接返回原始结果（ResponseBody）
     */
    public <T> T  createServiceWithoutGsonConverter(Class<T> clz) {
        return getRetrofitWithoutGsonConverter().create(clz);
    }

    /**
     * 请求时不用addConverterFactory，直接返回原始结果（ResponseBody）
     */
    public DisposableObserver<ResponseBody> requestWithoutGsonConverter(Observable<ResponseBody> o, DisposableObserver<ResponseBody> callback) {
        // For Observables from services made by createServiceWithoutGsonConverter; the callback
        // must read or close the ResponseBody to release its connection.
        o
                .compose(RxSchedulers.<ResponseBody>getTransformer())
                .subscribe(callback);
        return callback;

    }
}
