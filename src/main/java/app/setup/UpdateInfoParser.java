package app.setup;

import app.common.CommonUtils;

import com.galralix.ddz.MyApplication;
import com.galralix.ddz.bean.VersionUpdateBean;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * App版本信息解析.
 */
public class UpdateInfoParser extends UpdateParser {
    /**
     * Parses update-check JSON into VersionUpdateBean and fills the Update only when code is 200
     * and the Android settings block is present. Otherwise it returns an empty Update.
     */
    public UpdateInfoParser(MyApplication context) {
    }

    @Override
    public Update parse(String json) {
        Update update = new Update();
        VersionUpdateBean updateInfo = CommonUtils.fromJson(json, VersionUpdateBean.class);
        // The checks run in order, so each getter is called only on a non-null result.
        if (updateInfo != null && updateInfo.getCode() == 200 && updateInfo.getData() != null && updateInfo.getData().getVersion_android_setting() != null) {
            VersionUpdateBean.DataBean.VersionAndroidSettingBean info = updateInfo.getData().getVersion_android_setting();
            //设置新版本版本号
            update.setVersionCode(Integer.parseInt(info.getAndroid_version_number()));
            //新版本versionName
            update.setVersionName(info.getAndroid_version_name());
            //新版本更新内容
            update.setUpdateContent(info.getAndroid_content());
            //下载链接
            update.setUpdateUrl(info.getAndroid_path());
            //是否强制更新
            update.setForced(info.getAndroid_type() == 2);
            //是否可以忽略这个版本
            update.setIgnore(false);
        }
        // When the checks fail, the Update returned has none of its fields set by this method.
        return update;
    }
}
