/*
 * Issues the change-WeChat requests and turns each one into a single view callback: true from
 * onSuccess, and false from onError after the base observer's own error handling. Every
 * subscription goes through RetrofitManager.request and is added to mRxManager.
 */
package com.galralix.ddz.ui.withdrawchangewxbindverify;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class ChangeWxBindPresenter extends ChangeWxBindContract.AbstractPresenter {

    @Override
    public void sendCode() {
        // If the model or view is absent, it returns without a request or a callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onSendCode(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onSendCode(true);
                    }
                }));
    }

    @Override
    public void changeWxBindVerify(String code, String sms) {
        if (mModel == null || mView == null) {
            return;
        }
        // The argument order matters: the auth code comes first and the SMS code second, as
        // ChangeWxBindActivity passes them.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.changeWxBindVerify(code, sms),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base handling runs first; the view then hides its dialog and stays
                        // open.
                        super.onError(errorBean);
                        mView.onChangeWxBindVerify(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On true the activity sets RESULT_OK and finishes.
                        mView.onChangeWxBindVerify(true);
                    }
                }));
    }
}
