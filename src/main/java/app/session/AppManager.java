package app.session;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of open activities, so all of them can be finished at once.
 */
public class AppManager {
    private static AppManager instance;

    /**
     * Activities push themselves on and take themselves off; finishAllActivity walks them in the
     * order they were added.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Not synchronized: activities call this on the main thread.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here as well, so the stack is empty afterwards even for activities that were
        // already finishing.
        activityStack.clear();
    }
}
