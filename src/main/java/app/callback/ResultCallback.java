package app.callback;

/**
 * Told about the config each time it changes.
 */
public interface ResultCallback {

    /**
     * Called on the thread that runs notifyListeners, with the config object itself.
     */
    void onResult(ConfigStore config);
}
