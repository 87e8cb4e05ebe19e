package com.galralix.ddz.ui.changepwd;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {
    @Override
    public void changePwdSure(String sms, String newPassword) {
        if (mModel != null && mView != null) {
            // The loading dialog is shown before the request; the view hides it in its callback.
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(mModel.changePwdSure(sms, newPassword), new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    String msg = baseResponse.getMessage();
                    // Success needs a non-empty message; with an empty one no callback runs and
                    // the dialog stays open.
                    if (msg != null && StringUtils.isNotEmpty(msg)) {
                        mView.changePwdSure(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Failure always calls back with false, which hides the dialog.
                    mView.changePwdSure(false);
                }
            }));
        }
    }

    @Override
    public void sendCode() {
        if (mModel != null && mView != null) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(mModel.sendCode(), new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onSuccess(BaseResponse<String> baseResponse) {
                    String msg = baseResponse.getMessage();
                    // Same rule as changePwdSure: with an empty message the view is never told.
                    if (msg != null && StringUtils.isNotEmpty(msg)) {
                        mView.sendCodeSuccess(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.sendCodeSuccess(false);
                }
            }));
        }
    }

}
