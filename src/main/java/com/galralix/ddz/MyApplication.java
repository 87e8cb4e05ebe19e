/*
 * Runs once per process before any screen. It publishes the instance, then sets the default
 * refresh header and footer for every SmartRefreshLayout, the logger adapter, the update-check
 * address with its parser, and OpenInstall.
 */
package com.galralix.ddz;

import android.app.Application;

import com.fm.openinstall.OpenInstall;
import com.galralix.ddz.net.api.Api;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.lzh.framework.updatepluginlib.UpdateConfig;

import app.setup.ClassicsFooterCreator;
import app.setup.MaterialHeaderCreator;
import app.setup.SilentLogAdapter;
import app.setup.UpdateInfoParser;

/**
 * The application; instance gives code without a Context access to the application context.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls, so code they run can already reach the application
        // through instance.
        instance = this;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new MaterialHeaderCreator(this));
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new ClassicsFooterCreator(this));
        Logger.addLogAdapter(new SilentLogAdapter(this));
        UpdateConfig.init(this, Api.BASE_URL + Api.VERSION_UPDATE + "?key=version_android_setting", new UpdateInfoParser(this));
        OpenInstall.init(this);
    }
}
