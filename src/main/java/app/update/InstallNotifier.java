package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

/**
 * Asks to install the downloaded version and hands the file to the system installer when the user
 * agrees. As with the check dialog, a forced update cannot be dismissed and its other button quits
 * the app.
 */
public class InstallNotifier extends org.lzh.framework.updatepluginlib.base.InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("下载完成")
                .setMessage("新版本已下载，是否安装？")
                .setCancelable(!update.isForced())
                .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendToInstall();
                    }
                });
        if (update.isForced()) {
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The only exit from a forced prompt besides installing; it closes the whole
                    // app rather than just this dialog.
                    ActivityManager.get().exit();
                }
            });
        } else {
            // A null listener only closes the dialog.
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }
}
