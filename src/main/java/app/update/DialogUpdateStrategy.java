/*
 * Makes the update plugin show both the update prompt and the download progress dialog, and leave
 * installation to the user.
 */
package app.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 更新逻辑接口
 *
 */
public class DialogUpdateStrategy extends UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        // 显示更新提示
        return true;
    }

    @Override
    public boolean isShowDownloadDialog() {
        // 显示下载进度
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        // 不自动安装
        return false;
    }
}
