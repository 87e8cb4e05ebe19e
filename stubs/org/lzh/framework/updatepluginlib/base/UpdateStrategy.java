// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: decides
// which steps of an update ask the user.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {

    /**
     * True shows the CheckNotifier's dialog before downloading; false downloads at once.
     */
    public abstract boolean isShowUpdateDialog(Update update);

    /**
     * True hands the download to the DownloadNotifier's callback as well.
     */
    public abstract boolean isShowDownloadDialog();

    /**
     * True installs the file as soon as it is downloaded; false shows the InstallNotifier's dialog.
     */
    public abstract boolean isAutoInstall();
}
