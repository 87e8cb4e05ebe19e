package com.galralix.ddz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.session.StringUtils;
import com.galralix.ddz.net.RetrofitManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import backend.BackendServer;

/**
 * Runs each test against the backend stand-in, started once on the free local port that
 * AppTestRunner points the app at.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    static {
        // This runs once per test process and relies on ddz.base_url already being set by
        // AppTestRunner.
        try {
            freshBackend();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Starts a fresh stand-in, with its seed state, on the port the app is pointed at. */
    public static void freshBackend() throws IOException {
        BackendServer.start(URI.create(System.getProperty("ddz.base_url")).getPort());
    }

    @Before
    public void resetPreferences() {
        // Drops preferences cached by an earlier test, so nothing it stored carries over.
        StringUtils.sPreferences = null;
    }

    /**
     * Lets the requests a test started finish (none running for 200 ms), so that the token they
     * bring back is not stored into the next test.
     */
    @After
    public void finishRequests() throws Exception {
        Retrofit retrofit = RetrofitManager.getInstance().mRetrofit;
        // Twenty quiet polls of 10 ms make 200 ms with no running call. The cap of 1000 polls
        // stops after about 10 s. Nothing is awaited when no Retrofit was built.
        for (int i = 0, quiet = 0; retrofit != null && i < 1000 && quiet < 20; i++) {
            quiet = ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with 10 ms sleeps, about 5 s, before failing.
        for (int i = 0; i < 500; i++) {
            // Idling delivers main-thread callbacks that background requests posted meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers a new account on the backend stand-in with its SMS code, stores the token the way
     * the app does after a login, and returns it.
     */
    public static String signUp(String mobile, String password) throws IOException {
        http(null, "POST", "api/auth/send_reg_sms", "mobile", mobile).close();
        try (Response response = http(null, "POST", "api/auth/register", "mobile", mobile, "code", BackendServer.smsCode(mobile),
                "password", password, "password_confirmation", password)) {
            login(response.header("Authorization"));
            return response.header("Authorization");
        }
    }

    /** Calls the stand-in directly and returns its JSON answer. */
    public static JsonObject api(String token, String method, String path, String... params) throws IOException {
        try (Response response = http(token, method, path, params)) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Calls the stand-in directly; params are name, value pairs, sent as a query or a form. */
    public static Response http(String token, String method, String path, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("ddz.base_url") + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        // Params must come in name, value pairs. An odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            if ("GET".equals(method)) {
                url.addQueryParameter(params[i], params[i + 1]);
            } else {
                form.add(params[i], params[i + 1]);
            }
        }
        // OkHttp forbids a body on GET. Other methods always send a form, even an empty one.
        Request.Builder request = new Request.Builder().url(url.build()).method(method, "GET".equals(method) ? null : form.build());
        if (token != null) {
            request.header("Authorization", token);
        }
        // A client separate from the app's, so these calls are not counted by finishRequests. The
        // caller must close the response.
        return new OkHttpClient().newCall(request.build()).execute();
    }

    public static void login(String token) {
        StringUtils.putString(RuntimeEnvironment.getApplication(), "bearer_token", token);
    }
}
