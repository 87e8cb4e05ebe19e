/*
 * Declares the three roles of the bind-mobile screen. The model turns each request into an
 * Observable of BaseResponse, the presenter subscribes to it, and the view learns only whether
 * each request succeeded.
 */
package com.galralix.ddz.ui.withdrawbindmobile;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 绑定手机号页面逻辑约定
 */
public interface BindPhoneContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse> sendCode(String mobile);

        /**
         * The mobile is sent again together with the code that was texted to it.
         */
        Observable<BaseResponse> bindMobile(String mobile, String code);
    }

    interface IView extends IBaseView {
        void onSendCode(boolean isSuccess);

        void onBindMobile(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendCode(String mobile);

        public abstract void bindMobile(String mobile, String code);
    }
}
