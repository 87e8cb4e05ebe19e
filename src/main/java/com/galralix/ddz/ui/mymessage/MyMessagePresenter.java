/*
 * Runs the message-list request and gives the view only the inner data list instead of the whole
 * response.
 */
package com.galralix.ddz.ui.mymessage;

import com.galralix.ddz.bean.MyMessageBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {

    @Override
    public void myMessage(String type, String page) {
        // With no attached model or view the call is dropped, and the view gets no callback at
        // all.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.myMessage(type, page),
                new BaseObserver<BaseResponse<MyMessageBean>>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onGetMyMessage(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MyMessageBean> response) {
                        MyMessageBean data = response.getData();
                        // A response with no data or no list still counts as success, so the view
                        // can receive true together with a null list.
                        mView.onGetMyMessage(true, data != null && data.getList() != null ? data.getList().getData() : null);
                    }
                }));
    }
}
