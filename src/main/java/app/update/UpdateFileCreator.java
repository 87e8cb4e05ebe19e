package app.update;

import app.common.CommonUtils;

import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Downloads go to the app's cache dir, one file per version code, for example "update_12.apk".
 */
public class UpdateFileCreator extends FileCreator {

    @Override
    public File create(Update update) {
        // The same version code always maps to the same path, so downloading that version again
        // targets the same file.
        return new File(CommonUtils.getAppContext().getCacheDir(), "update_" + update.getVersionCode() + ".apk");
    }
}
