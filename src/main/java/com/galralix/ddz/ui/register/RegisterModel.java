package com.galralix.ddz.ui.register;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

import java.util.HashMap;

/**
 * 注册 Model
 */

public class RegisterModel implements RegisterContract.IModel {
    /**
     * Builds the Login service on each call, with no caching in this class.
     */
    @Override
    public d_2<BaseResponse<String>> registerConfirm(HashMap<String, String> params) {
        // params goes to the service unchanged, so its keys are the ones set by RegisterActivity.
        return RetrofitManager.getInstance().createService(ApiService.Login.class).registerConfirm(params);
    }

    @Override
    public d_2<BaseResponse<String>> sendRegisterCode(String mobile) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendRegisterCode(mobile);
    }
}
