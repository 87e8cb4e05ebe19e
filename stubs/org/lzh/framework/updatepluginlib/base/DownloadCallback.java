// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: the
// steps of downloading the new version. Called on the main thread.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    /**
     * total is -1 when the server does not send a length.
     */
    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
