package com.galralix.ddz.ui.changepwd;

import com.galralix.ddz.bean.NetErrorBean;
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
                    // Success needs a non-empty message; with an empty one the view is told false,
                    // which still hides the dialog.
                    mView.changePwdSure(msg != null && StringUtils.isNotEmpty(msg));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Failure always calls back with false, which hides the dialog.
                    mView.changePwdSure(false);
                }

                // A refusal in the reply (e.g. an unknown number) tells the view too.
                @Override
                public void onServerError(NetErrorBean error) {
                    super.onServerError(error);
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
                    // Same rule as changePwdSure: with an empty message the view is told false.
                    mView.sendCodeSuccess(msg != null && StringUtils.isNotEmpty(msg));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.sendCodeSuccess(false);
                }

                // A refusal in the reply (e.g. an unknown number) tells the view too.
                @Override
                public void onServerError(NetErrorBean error) {
                    super.onServerError(error);
                    mView.sendCodeSuccess(false);
                }
            }));
        }
    }

}
