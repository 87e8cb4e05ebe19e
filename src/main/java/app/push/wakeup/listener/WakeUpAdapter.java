package app.push.wakeup.listener;

import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * The app's receiver for OpenInstall wake-up parameters; a subclass says what a wake-up does.
 */
public abstract class WakeUpAdapter extends AppWakeUpAdapter {
}
