// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: the
// outcome of fetching and parsing the update URL. Called on the main thread.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);
}
