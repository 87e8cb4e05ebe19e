/*
 * Holds a string-keyed object cache in a shared instance; getInstance builds it on the first call
 * and returns that same object afterwards.
 */
package app.session;

import java.util.HashMap;
import java.util.Map;

public class SessionStore {
    public static SessionStore instance;

    public Map<String, Object> cache;

    public SessionStore() {
        cache = new HashMap<>();
    }

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }
}
