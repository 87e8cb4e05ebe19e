/*
 * Declares the three roles of the registration screen. IView receives each request's outcome as a
 * boolean, AbstractPresenter takes the user's actions, and IModel returns the network calls as
 * Observables. RegisterActivity, RegisterPresenter and RegisterModel implement them.
 */
package com.galralix.ddz.ui.register;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 注册契约类
 */
public interface RegisterContract {

    interface IView extends IBaseView {

        void registerConfirm(boolean success);

        void sendRegisterCode(boolean success);

    }

    /**
     * Fixes BasePresenter's type arguments, so mModel and mView in subclasses have this contract's
     * IModel and IView types.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void registerConfirm(HashMap<String, String> params);

        public abstract void sendRegisterCode(String mobile);
    }

    interface IModel extends IBaseModel {

        /**
         * Both calls return BaseResponse wrappers that the presenter passes to RetrofitManager.request.
         */
        Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> params);

        Observable<BaseResponse<String>> sendRegisterCode(String mobile);

    }

}
