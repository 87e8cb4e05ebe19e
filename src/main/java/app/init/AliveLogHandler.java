/*
 * Keeps a text log of stat events in the app's files directory and uploads it in a single POST,
 * handling everything as messages on the handler's looper. Message 21 appends one event and
 * applies its config, message 22 (posted by requestStat) decides whether to upload, and message 0
 * shuts the handler down. Uploads are gated by the launch flag, the first-background flag, the
 * maxAgeSec interval that ConfigRelay copies in whenever the shared ConfigStore notifies its
 * listeners, the init wait and the stat policy. A successful upload deletes the log, resets
 * lastStatTime and persists firstBackground as false.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.callback.ConfigStore;
import app.config.InitConfig;
import app.device.InitWaiter;
import app.device.PrefStore;
import app.http.HttpPoster;
import app.http.HttpResult;
import app.log.Logger2;
import app.stat.StatEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public class AliveLogHandler extends BaseHandler {

    /**
     * True until the first successful upload; persisted under "FM_first_background" so it survives
     * restarts.
     */
    public boolean firstBackground;
    /**
     * Milliseconds of the last successful upload, or of construction if none has happened yet, so
     * the first interval is measured from handler creation.
     */
    public long lastStatTime;

    public File logFile;
    /**
     * Upload interval in seconds; stays null until ConfigRelay sets it, and while null a
     * non-launch request never uploads.
     */
    public Long maxAgeSec;

    public AliveLogHandler(Context context, Looper looper, InitWaiter initWaiter, PrefStore prefsProvider, ConfigStore installConfig, InitConfig initConfig) {
        super(context, looper, initWaiter, prefsProvider, installConfig, initConfig);
        this.logFile = new File(context.getFilesDir(), "AliveLog.txt");
        boolean storedFirstBackground = true;
        try {
            // prefs is awaited here, so this can block; if the wait fails, the default true is
            // kept and the next background request can upload.
            storedFirstBackground = prefsProvider.prefs.get().getBoolean("FM_first_background", true);
        } catch (InterruptedException | ExecutionException e) {
        }
        this.firstBackground = storedFirstBackground;
        this.lastStatTime = System.currentTimeMillis();
        // Registering the relay lets later config merges push a new maxAgeSec into this handler.
        ConfigRelay listener = new ConfigRelay(this);
        installConfig.listeners.add(listener);
    }

    @Override
    public ThreadPoolExecutor createMainExecutor() {
        // No executors are used, so the shutdown branch finds both null.
        return null;
    }

    @Override
    public ThreadPoolExecutor createBackgroundExecutor() {
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 21) {
            // For message 21, msg.obj must be a MessagePayload whose flag is a StatEvent, or the
            // cast throws.
            MessagePayload message = (MessagePayload) msg.obj;
            StatEvent statEvent = (StatEvent) message.flag;

            FileWriter fileWriter = null;
            BufferedWriter bufferedWriter = null;
            try {
                if (!logFile.exists()) {
                    logFile.getParentFile().mkdirs();
                    logFile.createNewFile();
                }

                // The size check runs before the append, e.g. a file of exactly 10,485,760 bytes
                // is deleted and the new event becomes its first line.
                if (logFile.length() >= 10 * 1024 * 1024) { // 日志文件超过10M
                    logFile.delete();
                    logFile.createNewFile();
                }

                // Append mode keeps earlier events; flushing before close makes sure the line
                // reaches the file.
                fileWriter = new FileWriter(logFile, true);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(statEvent.toString());
                bufferedWriter.newLine();
                bufferedWriter.flush();

                // Config carried by the event is applied only after a successful write; an
                // IOException skips it.
                updateConfig(statEvent.configData);
            } catch (IOException e) {
            } finally {
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                } catch (IOException e) {
                }
            }
        } else if (msg.what == 22) {
            MessagePayload message = (MessagePayload) msg.obj;
            // The flag must be a Boolean, as requestStat builds it.
            boolean isLaunch = (boolean) message.flag;
            if (!isLaunch) {
                // Outside a launch, upload only on the first background or once the interval has passed
                boolean expired = maxAgeSec != null && (firstBackground || maxAgeSec * 1000 < System.currentTimeMillis() - lastStatTime);
                // Example: with maxAgeSec 3600 and the last upload two hours ago, 3,600,000 <
                // 7,200,000, so the upload goes ahead; a launch request skips this check.
                if (!expired) {
                    return;
                }
            }
            // If the init wait fails, nothing is sent and the log stays for a later request.
            boolean result = initWaiter.waitForInitTimeout(System.currentTimeMillis());
            if (!result) {
                prefsProvider.getInitMessage();
                return;
            }

            // A stat policy that disallows stats also leaves the log in place.
            if (!installConfig.isStatAllowed(installConfig.statPolicy)) {
                return;
            }

            StringBuilder lines = new StringBuilder();
            if (logFile.exists()) {
                BufferedReader bufferedReader = null;
                FileReader fileReader = null;
                try {
                    fileReader = new FileReader(logFile);
                    bufferedReader = new BufferedReader(fileReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        lines.append(line);
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        if (fileReader != null) {
                            fileReader.close();
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
            // No request is made when the file is missing, unreadable or empty.
            if (TextUtils.isEmpty(lines)) {
                return;
            }

            String json = lines.toString();
            HttpPoster http = new HttpPoster(false);
            // The base URL can be overridden through the "ddz.stat_url" system property; the path
            // holds appKey and "stats/events".
            HttpResult response = http.post(String.format("%s/api/v2/android/%s/%s",
                    System.getProperty("ddz.stat_url", "https://stat.openinstall.io"), appKey, "stats/events"), buildParams(), json, true);
            // Config from the response is applied whatever the status, before success is checked.
            updateConfig(response.config);
            if (response.status == HttpResult.Status.SUCCESS) {
                if (Logger2.enabled) {
                    Logger2.info("statEvents success : %s", response.body);
                }
                if (!TextUtils.isEmpty(response.message)) {
                    if (Logger2.enabled) {
                        Logger2.warn("statEvents warning : %s", response.message);
                    }
                }
            } else {
                if (Logger2.enabled) {
                    Logger2.error("statEvents fail : %s", response.message);
                }
            }
            // Only a success deletes the log, so failed uploads are retried with the same events;
            // both messages run on this looper, so no append can land between the read and the
            // delete.
            if (response.status == HttpResult.Status.SUCCESS) {
                if (logFile.exists()) {
                    logFile.delete();
                }

                lastStatTime = System.currentTimeMillis();
                // Persisting false means a restarted handler reads false in its constructor and
                // waits for the interval.
                if (firstBackground) {
                    try {
                        SharedPreferences.Editor editor = prefsProvider.prefs.get().edit();
                        editor.putBoolean("FM_first_background", false);
                        editor.apply();
                    } catch (InterruptedException | ExecutionException e) {
                    }
                    firstBackground = false;
                }
            }
        } else if (msg.what == 0) {
            // Message 0 stops the handler: executors are shut down if present and the looper
            // quits, after which pending messages are no longer handled.
            if (mainExecutor != null) {
                mainExecutor.shutdown();
            }
            if (backgroundExecutor != null) {
                backgroundExecutor.shutdown();
            }
            this.getLooper().quit();
        }
    }
}
