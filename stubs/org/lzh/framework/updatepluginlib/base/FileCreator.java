// Stands in for UpdatePlugin 3.x (org.lzh.framework.updatepluginlib), which is not served: names
// the file the new version is downloaded to.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class FileCreator {

    public abstract File create(Update update);
}
