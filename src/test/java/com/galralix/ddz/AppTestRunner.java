package com.galralix.ddz;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Picks a free local port for the backend stand-in and points the app at it through the
 * ddz.base_url setting before Robolectric creates the first application.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("ddz.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
