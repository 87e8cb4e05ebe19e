// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: the
// global settings every UpdateBuilder uses, set once from the Application.
package org.lzh.framework.updatepluginlib;

import android.app.Application;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

public final class UpdateConfig {

    static Application application;
    static String url;
    static UpdateParser updateParser;

    private UpdateConfig() {
    }

    /**
     * url is fetched with GET by every check and its body goes to parser. The application's
     * activities are tracked from here on, for the dialogs.
     */
    public static void init(Application app, String updateUrl, UpdateParser parser) {
        application = app;
        url = updateUrl;
        updateParser = parser;
        app.registerActivityLifecycleCallbacks(ActivityManager.get());
    }
}
