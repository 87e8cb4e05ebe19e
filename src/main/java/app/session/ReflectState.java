/*
 * Shared static toggle, true by default, plus a slot for one cached Field.
 */
package app.session;

import java.lang.reflect.Field;

public class ReflectState {
    public static boolean enabled = true;

    public static Field cachedField;
}
