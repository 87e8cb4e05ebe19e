// Stands in for the OpenInstall SDK (com.fm.openinstall), which is not served. There is no
// attribution service behind it: installs carry no parameters unless setInstallData gave some,
// and reported registrations go nowhere.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private static AppData installData;

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    /**
     * Hands the listener the install parameters, at once and on the calling thread.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        // The SDK calls back later; this runs before getInstall returns.
        adapter.onInstall(installData != null ? installData : new AppData());
    }

    public static void reportRegister() {
    }

    /**
     * Sets what getInstall hands out from now on; null goes back to no install data.
     */
    public static void setInstallData(AppData appData) {
        installData = appData;
    }
}
