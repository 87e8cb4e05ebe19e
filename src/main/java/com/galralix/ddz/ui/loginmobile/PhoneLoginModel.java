/*
 * Builds the verification code request on RetrofitManager's Login service, passing the number
 * together with the fixed value 1004.
 */
package com.galralix.ddz.ui.loginmobile;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class PhoneLoginModel implements PhoneLoginContract.IModel
{
    @Override //发送验证码
    public Observable<BaseResponse> sendVerificationCode(String aMobile)
    {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendVerificationCode(aMobile, 1004);
    }
}
