package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.lzh.framework.updatepluginlib.util.ActivityManager;

/**
 * The dialog that offers a new version, shown when the strategy asks for it. Accepting starts the
 * download. A forced update cannot be dismissed and its other button quits the app; otherwise the
 * other button only closes the dialog.
 */
public class CheckNotifier extends org.lzh.framework.updatepluginlib.base.CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // With setCancelable(false) neither back nor a tap outside closes a forced dialog, so the
        // user must update or quit.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDownloadRequest();
                    }
                });
        if (update.isForced()) {
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends the whole app through the update library's ActivityManager rather than
                    // only closing the dialog.
                    ActivityManager.get().exit();
                }
            });
        } else {
            // A null listener still closes the dialog, as any AlertDialog button does.
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
