/*
 * Runs the two reset-flow requests and turns their results into booleans for the view. Each method
 * shows the loading dialog, passes the model's Observable with a BaseObserver to
 * RetrofitManager.request, and adds the returned subscription to mRxManager. Transport errors,
 * server refusals and an empty reply message all end as false; only a reply with a non-empty
 * message ends as true.
 */
package com.galralix.ddz.ui.forgetpwd;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {

    @Override
    public void forgetPassWord(String mobile, String code, String password, String password_confirmation) {
        // With no model or view attached nothing is sent and no loading dialog appears.
        if (null != mModel && null != mView) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(mModel.forgetPassWord(mobile, code, password, password_confirmation), new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onError(Throwable throwable) {
                    // The base observer's handling runs first, then the view is told of the
                    // failure so it can hide the loading dialog.
                    super.onError(throwable);
                    mView.forgetPassWord(false);
                }

                // A refusal in the reply (e.g. an unknown number) tells the view too.
                @Override
                public void onServerError(NetErrorBean error) {
                    super.onServerError(error);
                    mView.forgetPassWord(false);
                }

                @Override
                public void onSuccess(BaseResponse<String> response) {
                    // An empty or missing message counts as failure, e.g. a reply with message ""
                    // gives false, so the screen stays open.
                    String msg = response.getMessage();
                    mView.forgetPassWord(null != msg && StringUtils.isNotEmpty(msg));
                }
            }));
        }
    }

    @Override
    public void sendPhoneCode(String phone) {
        // Same guard as forgetPassWord: without a model and view nothing is sent.
        if (null != mModel && null != mView) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(mModel.sendPhoneCode(phone), new BaseObserver<BaseResponse<String>>() {
                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    mView.sendCodeSuccess(false);
                }

                // A refusal in the reply (e.g. an unknown number) tells the view too.
                @Override
                public void onServerError(NetErrorBean error) {
                    super.onServerError(error);
                    mView.sendCodeSuccess(false);
                }

                @Override
                public void onSuccess(BaseResponse<String> response) {
                    String msg = response.getMessage();
                    // A missing or empty message gives false, so the resend countdown does not
                    // start.
                    mView.sendCodeSuccess(null != msg && StringUtils.isNotEmpty(msg));
                }
            }));
        }
    }
}
