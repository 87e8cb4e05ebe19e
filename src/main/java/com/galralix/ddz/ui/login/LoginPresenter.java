/*
 * Runs the login screen's two requests and turns their responses into view callbacks. Each method
 * does nothing while the model or view is absent. Otherwise it subscribes through
 * RetrofitManager.request and keeps the subscription in mRxManager.
 */
package com.galralix.ddz.ui.login;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.LoginCustomerServiceBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void getCustomerService() {
        if (mModel == null || mView == null) {
            return;
        }

        // The view is called only when data is present and the tip is non-empty. On failure or an
        // empty tip, no callback is made and the layout's text stays.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getCustomerService(), new BaseObserver<BaseResponse<LoginCustomerServiceBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginCustomerServiceBean> mBaseResponse) {
                LoginCustomerServiceBean bean = mBaseResponse.getData();
                if (bean != null) {
                    if (StringUtils.isNotEmpty(bean.getCustomerServiceTips())) {
                        mView.onGetCustomerService(bean.getCustomerServiceTips());
                    }
                }
            }
        }));
    }


    @Override
    public void wxLogin(String wxCode, String mInstallData) {
        if (mModel == null || mView == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("code", wxCode);
        // code is always put, even when null. e is added only when the install data is non-empty,
        // so a failed install lookup still sends a login with the code alone.
        if (StringUtils.isNotEmpty(mInstallData)) {
            params.put("e", mInstallData);
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.wxLogin(params), new BaseObserver<BaseResponse<LoginBean>>() {

            @Override
            public void onError(NetErrorBean mNetErrorBean) {
                super.onError(mNetErrorBean);
                mView.onWXLogin(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<LoginBean> mBaseResponse) {
                LoginBean mBean = mBaseResponse.getData();
                mView.onWXLogin(mBean != null, mBean);
            }

        }));
    }
}
