/*
 * Declares the settings screen's parts: a model returning the logout request, a view told whether
 * logout worked, and an abstract presenter that starts it.
 */
package com.galralix.ddz.ui.settings;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 设置页面逻辑约定
 */
public interface SettingsContract {

    interface IModel extends IBaseModel {
        /**
         * The response type is raw, since only success or failure is used.
         */
        Observable<BaseResponse> logout();
    }

    interface IView extends IBaseView {
        void onLogout(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void logout();
    }
}
