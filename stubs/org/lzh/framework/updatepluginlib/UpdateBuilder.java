// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: runs one
// update check against UpdateConfig's URL and parser, then the dialogs, the download and the
// install, as the strategy and the notifiers say. Network work runs on OkHttp's threads; every
// callback and dialog runs on the main thread.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.ActivityManager;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;
    private InstallNotifier installNotifier;
    private FileCreator fileCreator;
    private UpdateStrategy updateStrategy;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    /**
     * Fetches UpdateConfig's URL and parses the body with UpdateConfig's parser. A failed request,
     * a non-2xx reply or a parser exception goes to onCheckError.
     */
    public void check() {
        Request request = new Request.Builder().url(UpdateConfig.url).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postCheckError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Update update = UpdateConfig.updateParser.parse(response.body().string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (Exception e) {
                    postCheckError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postCheckError(final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                checkCallback.onCheckError(t);
            }
        });
    }

    /**
     * An update is one with a download URL and a version code above the installed one. It is
     * offered through the CheckNotifier's dialog when the strategy asks for it, else downloaded.
     */
    private void onChecked(Update update) {
        if (update.getUpdateUrl() == null || update.getVersionCode() <= installedVersionCode()) {
            checkCallback.noUpdate();
            return;
        }
        checkCallback.hasUpdate(update);
        if (updateStrategy.isShowUpdateDialog(update)) {
            Activity activity = ActivityManager.get().topActivity();
            if (activity != null) {
                checkNotifier.update = update;
                checkNotifier.builder = this;
                SafeDialogHandle.safeShowDialog(checkNotifier.create(activity));
            }
        } else {
            download(update);
        }
    }

    private int installedVersionCode() {
        try {
            return UpdateConfig.application.getPackageManager()
                    .getPackageInfo(UpdateConfig.application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Downloads the update into the FileCreator's file, reporting to the global DownloadCallback
     * and, when the strategy shows the download, to the DownloadNotifier's callback. Called from
     * the main thread, also by the notifiers to start or restart a download.
     */
    public void download(final Update update) {
        final File file = fileCreator.create(update);
        final List<DownloadCallback> callbacks = new ArrayList<>();
        if (downloadCallback != null) {
            callbacks.add(downloadCallback);
        }
        Activity activity = ActivityManager.get().topActivity();
        if (updateStrategy.isShowDownloadDialog() && activity != null) {
            downloadNotifier.update = update;
            downloadNotifier.builder = this;
            callbacks.add(downloadNotifier.create(update, activity));
        }
        for (DownloadCallback callback : callbacks) {
            callback.onDownloadStart();
        }
        Request request = new Request.Builder().url(update.getUpdateUrl()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postDownloadError(callbacks, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long progress = current;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (DownloadCallback callback : callbacks) {
                                        callback.onDownloadProgress(progress, total);
                                    }
                                }
                            });
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadCallback callback : callbacks) {
                                callback.onDownloadComplete(file);
                            }
                            install(update, file);
                        }
                    });
                } catch (IOException e) {
                    postDownloadError(callbacks, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postDownloadError(final List<DownloadCallback> callbacks, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback callback : callbacks) {
                    callback.onDownloadError(t);
                }
            }
        });
    }

    private void install(Update update, File file) {
        installNotifier.update = update;
        installNotifier.file = file;
        if (updateStrategy.isAutoInstall()) {
            installNotifier.sendToInstall();
            return;
        }
        Activity activity = ActivityManager.get().topActivity();
        if (activity != null) {
            SafeDialogHandle.safeShowDialog(installNotifier.create(activity));
        }
    }
}
