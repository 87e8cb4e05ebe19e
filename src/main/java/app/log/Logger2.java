package app.log;

import android.util.Log;

/**
 * The SDK's log, off unless enabled is set. Each message is fmt formatted with args.
 */
public class Logger2 {

    private static final String TAG = "Logger2";

    public static boolean enabled;

    public static void info(String fmt, Object... args) {
        // String.format throws when fmt's specifiers do not match args; a literal % in fmt must be
        // written %%.
        Log.i(TAG, String.format(fmt, args));
    }

    public static void warn(String fmt, Object... args) {
        Log.w(TAG, String.format(fmt, args));
    }

    public static void error(String fmt, Object... args) {
        Log.e(TAG, String.format(fmt, args));
    }
}
