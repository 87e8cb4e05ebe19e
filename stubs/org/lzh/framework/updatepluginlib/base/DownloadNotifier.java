// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: gives
// the callback that shows one download. UpdateBuilder sets update and builder before create.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {

    public Update update;
    public UpdateBuilder builder;

    public abstract DownloadCallback create(Update update, Activity activity);

    /**
     * Downloads the same update again; create is called anew for it.
     */
    public void restartDownload() {
        builder.download(update);
    }
}
