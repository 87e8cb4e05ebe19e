/*
 * Listener that copies maxAgeSec from each notified ConfigStore into its AliveLogHandler, which
 * uses it as the upload interval.
 */
package app.init;

import app.callback.ConfigStore;
import app.callback.ResultCallback;

public class ConfigRelay implements ResultCallback {

    public final AliveLogHandler owner;

    public ConfigRelay(AliveLogHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConfigStore config) {
        owner.maxAgeSec = config.maxAgeSec;
    }
}
