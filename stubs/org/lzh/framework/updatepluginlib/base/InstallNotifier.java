// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: offers
// to install a downloaded version. UpdateBuilder sets update and file before create or
// sendToInstall.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;

import java.io.File;

public abstract class InstallNotifier {

    public Update update;
    public File file;

    public abstract Dialog create(Activity activity);

    /**
     * Hands the file to the system installer. The file is shared through the app's FileProvider,
     * whose authority is the package name plus ".fileprovider"; without a top activity nothing
     * happens.
     */
    public void sendToInstall() {
        Activity activity = ActivityManager.get().topActivity();
        if (activity == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
