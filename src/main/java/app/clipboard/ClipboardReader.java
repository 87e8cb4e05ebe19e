/*
 * Lazily creates one process-wide holder of the system clipboard service; getInstance is
 * synchronized, so concurrent first calls still build only one, and later calls ignore the context
 * they pass.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * Gives the SDK the system clipboard, one instance per process.
 */
public class ClipboardReader {

    private static ClipboardReader instance;

    public final ClipboardManager clipboard;

    private ClipboardReader(Context context) {
        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ClipboardReader getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardReader(context);
        }
        return instance;
    }
}
