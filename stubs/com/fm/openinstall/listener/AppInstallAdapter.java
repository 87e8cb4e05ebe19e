// Stands in for the OpenInstall SDK (com.fm.openinstall), which is not served: receives the
// install parameters asked for with OpenInstall.getInstall.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
