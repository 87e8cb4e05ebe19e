/*
 * Supplies the login requests as Observables, building each service through RetrofitManager. The
 * customer service text comes from ApiService, and the WeChat login comes from ApiService.Login
 * with the caller's parameter map passed unchanged.
 */
package com.galralix.ddz.ui.login;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.LoginCustomerServiceBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginCustomerServiceBean>> getCustomerService() {
        return RetrofitManager.getInstance().createService(ApiService.class).loginCustomerService();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> map) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).wxLogin(map);
    }

}
