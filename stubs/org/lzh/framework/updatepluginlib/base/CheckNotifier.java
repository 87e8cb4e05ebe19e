// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: builds
// the dialog that offers a found update. UpdateBuilder sets update and builder before create.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    public Update update;
    public UpdateBuilder builder;

    public abstract Dialog create(Activity activity);

    /**
     * Called when the user accepts the update: downloads it.
     */
    public void sendDownloadRequest() {
        builder.download(update);
    }
}
