/*
 * Turns the activity's requests into network calls. Each method checks that model and view are
 * attached, builds the Observable from the model, and registers the subscription with mRxManager.
 * Results come back through the view callbacks, with failures reported as false.
 */
package com.galralix.ddz.ui.loginmobileverify;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodePresenter extends VerificationCodeContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String phoneNumber) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(phoneNumber), new BaseObserver<BaseResponse>(mView) {

            @Override
            public void onSuccess(BaseResponse response) {
                mView.onSendVerificationCode(true, response.getMessage());
            }

            @Override
            public void onError(NetErrorBean error) {
                // super.onError runs the base observer's own handling before the view is told the
                // send failed.
                super.onError(error);
                mView.onSendVerificationCode(false, null);
            }
        }));
    }

    @Override
    public void login(String phoneNumber, String validCode, String inviteCode, String deviceId) {
        if (mModel == null || mView == null) {
            return;
        }
        // mobile and msgCode are always present; inviteCode and imei are added only when
        // non-empty, so a login with neither sends a map of just two entries.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("msgCode", validCode);
        if (StringUtils.isNotEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        if (StringUtils.isNotEmpty(deviceId)) {
            params.put("imei", deviceId);
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.login(params), new BaseObserver<BaseResponse<LoginBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                LoginBean loginBean = response.getData();
                // A response with no data counts as failure, so the view never sees success with a
                // null bean.
                mView.onLogin(loginBean != null, loginBean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                // Network or server errors also end as onLogin(false, null) after the base
                // observer's handling.
                mView.onLogin(false, null);
            }
        }));
    }
}
