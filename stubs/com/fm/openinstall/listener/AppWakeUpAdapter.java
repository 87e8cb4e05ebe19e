// Stands in for the OpenInstall SDK (com.fm.openinstall), which is not served: receives the
// parameters of a link that woke the app up.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
