/*
 * Creates the login API service from RetrofitManager on each call and returns its Observable
 * without subscribing; the presenter does the subscribing.
 */
package com.galralix.ddz.ui.loginmobileverify;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class VerificationCodeModel implements VerificationCodeContract.IModel {

    @Override
    public Observable<BaseResponse> sendVerificationCode(String phoneNumber) {
        // The fixed value 1004 is passed as the second argument alongside the phone number.
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendVerificationCode(phoneNumber, 1004);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> params) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).phoneLogin(params);
    }

}
