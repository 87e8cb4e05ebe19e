package com.galralix.ddz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.session.StringUtils;
import backend.BackendServer;

/**
 * Runs each test against the backend stand-in, started once on a free local port, with the app
 * pointed at it through the ddz.base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        try {
            System.setProperty("ddz.base_url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void resetPreferences() {
        StringUtils.sPreferences = null;
    }

    /** Runs the main looper and waits for background work until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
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

    public static void login(String token) {
        StringUtils.putString(RuntimeEnvironment.getApplication(), "bearer_token", token);
    }
}
