/*
 * Retry button handler that asks the owning notifier to restart the download, whatever button
 * index it receives.
 */
package app.update;

import android.content.DialogInterface;

public class RestartDownloadListener implements DialogInterface.OnClickListener {

    public final DownloadProgressNotifier notifier;

    public RestartDownloadListener(DownloadProgressNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        notifier.restartDownload();
    }
}
