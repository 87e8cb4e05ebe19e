/*
 * Routes the change-WeChat requests to the withdraw API service. sendCode sends no number, and
 * changeWxBindVerify passes the WeChat auth code first and the SMS code second.
 */
package com.galralix.ddz.ui.withdrawchangewxbindverify;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class ChangeWxBindModel implements ChangeWxBindContract.IModel {

    @Override
    public Observable<BaseResponse> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindSend();
    }

    @Override
    public Observable<BaseResponse> changeWxBindVerify(String code, String sms) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).changeWxBindVerify(code, sms);
    }
}
