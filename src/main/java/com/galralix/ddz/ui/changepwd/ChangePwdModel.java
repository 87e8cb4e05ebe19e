/*
 * Creates the two password-change requests from the shared Retrofit ApiService. Each call gets the
 * service from RetrofitManager and returns the Observable without subscribing, so the presenter's
 * subscription is what sends it.
 */
package com.galralix.ddz.ui.changepwd;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class ChangePwdModel implements ChangePwdContract.IModel {

    @Override
    public Observable<BaseResponse<String>> changePwdSure(String sms, String newPassword) {
        return RetrofitManager.getInstance().createService(ApiService.class).changePwdSure(sms, newPassword);
    }

    @Override
    public Observable<BaseResponse<String>> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.class).sendCode();

    }

}
