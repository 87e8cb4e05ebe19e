/*
 * Turns the screen's phone number, password and device value into a form map and sends it through
 * the model. It returns the reply to the view as one onLogin call from either the success path or
 * the error path. The subscription is added to mRxManager.
 */
package com.galralix.ddz.ui.loginagency;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AgencyLoginPresenter extends AgencyLoginContract.AbstractPresenter
{
    @Override
    public void login(String aMobile, String aPassword, String aImei)
    {
        // Returns before anything is built when the model or the view is not attached, and no
        // onLogin callback is made in that case.
        if (mModel == null || mView == null)
            return;
        Map<String, String> mMap = new HashMap<>();
        mMap.put("mobile", aMobile);
        mMap.put("password", aPassword);
        // The imei entry is added only when StringUtils.isNotEmpty accepts the value. Otherwise
        // the map holds just mobile and password.
        if (StringUtils.isNotEmpty(aImei))
            mMap.put("imei", aImei);
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.login(mMap), new BaseObserver<BaseResponse<LoginBean>>(mView)
                {
                    @Override
                    public void onError(NetErrorBean aError)
                    {
                        // The shared BaseObserver error handling runs first, and then the view
                        // receives (false, null).
                        super.onError(aError);
                        mView.onLogin(false,null);
                    }

                    @Override//获取数据成功
                    public void onSuccess(BaseResponse<LoginBean> aBaseResponse)
                    {
                        LoginBean mLoginBean = aBaseResponse.getData();
                        // A reply whose data is null is reported as a failure, so an empty payload
                        // gives onLogin(false, null).
                        mView.onLogin((mLoginBean != null),mLoginBean);
                    }
                }));
    }

}
