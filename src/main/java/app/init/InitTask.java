/*
 * Callable that waits for initialization using the given start time. If the wait fails it returns
 * an ERROR result with code -12 and the stored init message, and otherwise a SUCCESS result whose
 * body is the saved "FM_init_data" string.
 */
package app.init;

import app.http.HttpResult;
import app.util.text.edit.EditTextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class InitTask implements Callable {

    public final BaseHandler owner;
    public final long startTime;

    public InitTask(BaseHandler owner, long start) {
        this.owner = owner;
        this.startTime = start;
    }

    @Override
    public Object call() throws Exception {
        if (!owner.initWaiter.waitForInitTimeout(startTime)) {
            String message = owner.prefsProvider.getInitMessage();
            HttpResult result = new HttpResult(HttpResult.Status.ERROR, -12);
            result.message = EditTextUtils.concat("初始化时错误：", message);
            return result;
        }
        // Stays empty if the preferences cannot be read, so the result is still SUCCESS with an
        // empty body.
        String data = "";
        try {
            data = owner.prefsProvider.prefs.get().getString("FM_init_data", "");
        } catch (InterruptedException | ExecutionException e) {
        }
        HttpResult result = new HttpResult(HttpResult.Status.SUCCESS, 0);
        result.body = data;
        owner.updateConfig(result.config);
        return result;
    }
}
