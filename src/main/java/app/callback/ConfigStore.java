package app.callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The config the stat server hands out. Its text form is a JSON object with any of "installId",
 * "maxAgeSec" and "statPolicy"; toString writes that form and parse reads it, so a saved config
 * can be read back.
 */
public class ConfigStore {

    /**
     * The id the server gave this install; null until a config sets one.
     */
    public String installId;
    /**
     * The least time between two uploads that are not at launch; null allows none.
     */
    public Long maxAgeSec;
    /**
     * Whether stats may be sent; null when the server set no policy.
     */
    public Boolean statPolicy;
    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyListeners walks the
     * list without a ConcurrentModificationException; each walk sees the list as it was when the
     * walk began.
     */
    public final List<ResultCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Text that is not a JSON object gives an empty config.
     */
    public static ConfigStore parse(String configData) {
        ConfigStore config = new ConfigStore();
        try {
            // A key whose value cannot be read as the wanted type throws here, leaving it and the
            // keys read after it unset; keys read before it keep their values.
            JSONObject json = new JSONObject(configData);
            if (json.has("installId")) {
                config.installId = json.getString("installId");
            }
            if (json.has("maxAgeSec")) {
                config.maxAgeSec = json.getLong("maxAgeSec");
            }
            if (json.has("statPolicy")) {
                config.statPolicy = json.getBoolean("statPolicy");
            }
        } catch (JSONException e) {
        }
        return config;
    }

    /**
     * Takes every value the other config sets and keeps the rest; the listeners stay as they are.
     */
    public void merge(ConfigStore other) {
        if (other.installId != null) {
            installId = other.installId;
        }
        if (other.maxAgeSec != null) {
            maxAgeSec = other.maxAgeSec;
        }
        if (other.statPolicy != null) {
            statPolicy = other.statPolicy;
        }
    }

    public void notifyListeners() {
        for (ResultCallback listener : listeners) {
            listener.onResult(this);
        }
    }

    /**
     * No policy allows stats.
     */
    public boolean isStatAllowed(Boolean policy) {
        return policy == null || policy;
    }

    /**
     * Compares the values only, not the listeners.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigStore)) {
            return false;
        }
        ConfigStore other = (ConfigStore) o;
        return Objects.equals(installId, other.installId) && Objects.equals(maxAgeSec, other.maxAgeSec)
                && Objects.equals(statPolicy, other.statPolicy);
    }

    /**
     * Built from the same three fields as equals, so equal configs hash alike; the listeners are
     * left out of both.
     */
    @Override
    public int hashCode() {
        return Objects.hash(installId, maxAgeSec, statPolicy);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are left out of the text and parse leaves
            // them null again.
            json.putOpt("installId", installId);
            json.putOpt("maxAgeSec", maxAgeSec);
            json.putOpt("statPolicy", statPolicy);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
