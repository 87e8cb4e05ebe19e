/*
 * Shows a blocking horizontal progress dialog for an update download and returns a callback that
 * drives it. Progress moves the bar and completion closes it. An error closes it and then offers a
 * retry prompt; that prompt's other button exits the app when the update is forced.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

public class DownloadProgressNotifier extends DownloadNotifier {
    @Override
    public DownloadCallback create(Update update, Activity context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Back presses and outside touches cannot close the dialog, so only the complete and error
        // callbacks remove it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        SafeDialogHandle.safeShowDialog(progressDialog);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadComplete(File file) {
                SafeDialogHandle.safeDismissDialog(progressDialog);
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // Computed in float: current 512 of total 2048 gives 0.25 * 100 = 25. A total of 0
                // gives a non-finite value, which the int cast turns into 0 (NaN) or
                // Integer.MAX_VALUE (infinity).
                progressDialog.setProgress((int) (current * 1.0f / total * 100));
            }

            @Override
            public void onDownloadError(Throwable t) {
                // The progress dialog closes before the retry prompt appears, and the prompt is
                // built on ActivityManager's top activity rather than on the create() context.
                SafeDialogHandle.safeDismissDialog(progressDialog);

                /*
                 * 下载错误，尝试重新下载或退出
                 */
                new AlertDialog.Builder(ActivityManager.get().topActivity())
                        .setCancelable(!DownloadProgressNotifier.this.update.isForced())
                        .setTitle("下载apk失败")
                        .setMessage("是否重新下载？")
                        .setNeutralButton(DownloadProgressNotifier.this.update.isForced() ? "退出" : "取消", new ExitOnClickListener(DownloadProgressNotifier.this))
                        .setNegativeButton("确定", new RestartDownloadListener(DownloadProgressNotifier.this))
                        .show();
            }
        };
    }
}
