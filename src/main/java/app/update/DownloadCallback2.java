package app.update;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;

import java.io.File;

/**
 * The app-wide download callback. DownloadProgressNotifier already shows every step of the
 * download, so nothing more is done here.
 */
public class DownloadCallback2 implements DownloadCallback {

    /**
     * The library calls these four hooks; all are left empty on purpose, since progress is shown
     * elsewhere.
     */
    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadComplete(File file) {
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    /**
     * A failed download shows or retries nothing from here.
     */
    @Override
    public void onDownloadError(Throwable t) {
    }
}
