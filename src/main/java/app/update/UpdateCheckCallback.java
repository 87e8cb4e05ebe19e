package app.update;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * The version check runs quietly: a found update is offered by CheckNotifier's dialog, and no
 * update or a failed check shows nothing.
 */
public class UpdateCheckCallback implements CheckCallback {

    @Override
    public void hasUpdate(Update update) {
    }

    @Override
    public void noUpdate() {
    }

    /**
     * A failed check ends silently; nothing is retried or shown.
     */
    @Override
    public void onCheckError(Throwable t) {
    }
}
