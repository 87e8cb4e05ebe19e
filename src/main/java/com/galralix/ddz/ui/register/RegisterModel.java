/*
 * Builds the ApiService.Login Retrofit service through RetrofitManager for each call and returns
 * its registration or send-code Observable without subscribing. RegisterPresenter subscribes to it
 * through RetrofitManager.request.
 */
package com.galralix.ddz.ui.register;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 注册 Model
 */

public class RegisterModel implements RegisterContract.IModel {
    @Override
    public Observable<BaseResponse<String>> registerConfirm(HashMap<String, String> params) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).registerConfirm(params);
    }

    @Override
    public Observable<BaseResponse<String>> sendRegisterCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendRegisterCode(mobile);
    }
}
