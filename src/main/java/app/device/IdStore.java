package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the install id the server gave, one per app key, so it outlives the in-memory config.
 */
public class IdStore {

    private static IdStore instance;

    public final Storage storage;

    private IdStore(Context context) {
        // A file of its own, keyed by app key, so the ids of several keys are kept side by side.
        storage = new Storage(context.getSharedPreferences("FM_install_ids", Context.MODE_PRIVATE));
    }

    public static synchronized IdStore getInstance(Context context) {
        if (instance == null) {
            instance = new IdStore(context);
        }
        return instance;
    }

    public static class Storage {

        private final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The stored id, or null when none is stored for the key.
         */
        public String getId(String appKey) {
            return preferences.getString(appKey, null);
        }

        public void putId(String appKey, String id) {
            // apply writes to disk in the background; getId sees the new id at once from memory.
            preferences.edit().putString(appKey, id).apply();
        }
    }
}
