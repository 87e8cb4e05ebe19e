/*
 * Sends the code request through the model and tells the view only whether it succeeded. Any
 * onSuccess counts as sent, without checking the response contents. Any error counts as not sent,
 * after the shared BaseObserver handling has run.
 */
package com.galralix.ddz.ui.loginmobile;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class PhoneLoginPresenter extends PhoneLoginContract.AbstractPresenter
{
    @Override //发送验证码
    public void sendVerificationCode(String aMobile)
    {
        // Returns when the model or the view is not attached, and no callback reaches the view in
        // that case.
        if (mModel == null || mView == null)
            return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.sendVerificationCode(aMobile), new BaseObserver<BaseResponse>()
                {
                    @Override
                    public void onError(NetErrorBean aError)
                    {
                        super.onError(aError);
                        mView.onSendVerificationCode(false);
                    }

                    @Override //获取数据成功
                    public void onSuccess(BaseResponse aBaseResponse)
                    {
                        mView.onSendVerificationCode(true);
                    }
                }));
    }
}
