/*
 * Turns each reset-flow request into an ApiService call through the RetrofitManager singleton and
 * returns the Observable without subscribing to it. createService is called on every request, the
 * arguments pass through unchanged, and the presenter does the subscribing.
 */
package com.galralix.ddz.ui.forgetpwd;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.IModel {

    @Override
    public Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String password_confirmation) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .forgetPassWord(mobile, code, password, password_confirmation);
    }

    @Override
    public Observable<BaseResponse<String>> sendPhoneCode(String phone) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .sendPhoneCode(phone);
    }
}
