/*
 * Sends the WeChat-ID bind request and reports its outcome to the view through onBind. The model's
 * Observable is passed to RetrofitManager.request with a BaseObserver built without arguments. The
 * subscription is kept in mRxManager.
 */
package com.galralix.ddz.ui.inputwxid;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

/**
 * 填写微信号页面逻辑实现
 */
public class InputWxPresenter extends InputWxContract.AbstractPresenter {

    /**
     * 绑定微信号
     */
    @Override
    public void bind(String wxId) {
        // Without both model and view the request is skipped and the view gets no callback.
        if (mModel == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bind(wxId),
                        new BaseObserver<BaseResponse>() {

                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                // The base observer's own error handling runs first. The view then
                                // gets a failure with a null message, so the error text is not
                                // passed on.
                                super.onError(netErrorBean);
                                InputWxPresenter.this.mView.onBind(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The response message is passed as msg,
                                // and the activity ignores it.
                                InputWxPresenter.this.mView.onBind(true, response.getMessage());
                            }
                        }));
    }
}
