package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The SDK's preferences file, opened on its own thread so that callers only block when they read
 * it.
 */
public class PrefStore {

    public final Future<SharedPreferences> prefs;

    public PrefStore(final Context context, final String name) {
        // getSharedPreferences reads the file from disk, which this keeps off the calling thread.
        FutureTask<SharedPreferences> task = new FutureTask<>(() -> context.getSharedPreferences(name, Context.MODE_PRIVATE));
        // Started at once, so loading overlaps the caller's other work; prefs.get blocks only
        // until it ends.
        new Thread(task).start();
        prefs = task;
    }

    /**
     * The message init left under "FM_init_msg"; "" when there is none or the file cannot be read.
     */
    public String getInitMessage() {
        try {
            return prefs.get().getString("FM_init_msg", "");
        } catch (InterruptedException | ExecutionException e) {
            return "";
        }
    }
}
