/*
 * Splits the change-WeChat screen into a model that returns request Observables, a presenter that
 * subscribes to them, and a view that gets one success flag per request. Unlike the bind-mobile
 * flow, sending the code takes no number.
 */
package com.galralix.ddz.ui.withdrawchangewxbindverify;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 更换提现微信页面逻辑约定
 */
public interface ChangeWxBindContract {

    interface IModel extends IBaseModel {
        /**
         * No mobile is passed; the code goes to whichever mobile is already bound.
         */
        Observable<BaseResponse> sendCode();

        Observable<BaseResponse> changeWxBindVerify(String code, String sms);
    }

    interface IView extends IBaseView {
        void onSendCode(boolean isSuccess);

        void onChangeWxBindVerify(boolean isSuccess);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendCode();

        /**
         * @param code WeChat auth code
         * @param sms  SMS code
         */
        public abstract void changeWxBindVerify(String code, String sms);
    }
}
