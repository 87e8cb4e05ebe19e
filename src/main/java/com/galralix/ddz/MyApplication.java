package com.galralix.ddz;

import android.app.Application;

/**
 * The application; instance gives code without a Context access to the application context.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
