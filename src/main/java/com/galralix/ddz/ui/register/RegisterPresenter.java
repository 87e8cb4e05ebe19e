/*
 * Runs the two registration requests and turns each reply into a boolean for the view. Each method
 * takes the Observable from the model, passes it with a BaseObserver to RetrofitManager.request,
 * and adds the result to mRxManager. A reply counts as success only when its data is non-null. An
 * error first goes through BaseObserver's own handling and then reports false.
 */
package com.galralix.ddz.ui.register;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.AbstractPresenter {
    @Override
    public void registerConfirm(HashMap<String, String> params) {
        // Without a bound model or view, the call is dropped silently and the view gets no
        // callback.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.registerConfirm(params),
                new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Non-null data means true; a reply whose data is null reports false, the
                        // same as an error.
                        RegisterPresenter.this.mView.registerConfirm(response.getData() != null);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // The base error handling runs before the view is told the request failed.
                        super.onError(error);
                        RegisterPresenter.this.mView.registerConfirm(false);
                    }
                }));
    }

    @Override
    public void sendRegisterCode(String mobile) {
        // Same guard as registerConfirm, so no code is requested and no countdown starts.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendRegisterCode(mobile),
                new BaseObserver<BaseResponse<String>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        RegisterPresenter.this.mView.sendRegisterCode(response.getData() != null);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        RegisterPresenter.this.mView.sendRegisterCode(false);
                    }
                }));
    }

}
