/*
 * Declares the login screen's three roles. The presenter asks for the customer service text and
 * for WeChat login, the model turns each request into an Observable of a BaseResponse, and the
 * view receives the result through onGetCustomerService or onWXLogin.
 */
package com.galralix.ddz.ui.login;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.LoginCustomerServiceBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getCustomerService();

        public abstract void wxLogin(String wxCode, String mInstallData);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService();

        Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> map);
    }

    interface IView extends IBaseView {

        void onGetCustomerService(String customerService);

        void onWXLogin(boolean isSuccess, LoginBean mBean);
    }

}
