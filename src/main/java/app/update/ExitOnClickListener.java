/*
 * Handles a button on the download-failure prompt: for a forced update it exits the app through
 * ActivityManager, otherwise it only dismisses the dialog.
 */
package app.update;

import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

public class ExitOnClickListener implements DialogInterface.OnClickListener {

    public final DownloadProgressNotifier notifier;

    public ExitOnClickListener(DownloadProgressNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Forced state is read at click time, and the button index is ignored.
        if (notifier.update.isForced()) {
            ActivityManager.get().exit();
        } else {
            dialog.dismiss();
        }
    }
}
