/*
 * Maps both bind-mobile requests onto the withdraw API service from RetrofitManager. Each method
 * only builds the Observable; the presenter's subscription is what issues the request.
 */
package com.galralix.ddz.ui.withdrawbindmobile;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class BindPhoneModel implements BindPhoneContract.IModel {

    @Override
    public Observable<BaseResponse> sendCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindMobileSendVerificationCode(mobile);
    }

    @Override
    public Observable<BaseResponse> bindMobile(String mobile, String code) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindMobile(mobile, code);
    }
}
