/*
 * Runs the send-code and bind-mobile requests from BindPhoneModel and reports each outcome to the
 * view as a boolean. Both methods follow one pattern: return early when the model or view is
 * missing, pass the model's Observable with a BaseObserver to RetrofitManager.request, and add the
 * result to mRxManager. onSuccess reports true and onError reports false.
 */
package com.galralix.ddz.ui.withdrawbindmobile;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class BindPhonePresenter extends BindPhoneContract.AbstractPresenter {

    @Override
    public void sendCode(String mobile) {
        // Without an attached model or view the call returns silently, and no callback reaches the
        // view.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(mobile),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base observer handles the error first; only then is the view told
                        // the send failed.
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
    public void bindMobile(String mobile, String code) {
        if (mModel == null || mView == null) {
            return;
        }
        // The mobile and code are passed on in the same order the model and API expect.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.bindMobile(mobile, code),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        // False is reported after the base handling, as in sendCode.
                        mView.onBindMobile(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onBindMobile(true);
                    }
                }));
    }
}
