/*
 * Runs the model's page request through RetrofitManager, adds the subscription to mRxManager and
 * reports the outcome with onGetList. Success passes true with the response data, and an error
 * passes false with null after the base observer's own error handling.
 */
package com.galralix.ddz.ui.uploadhistory;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class UploadHistoryPresenter extends UploadHistoryContract.AbstractPresenter {
    @Override
    public void getList(int pageNo) {
        // With no model or view nothing is requested, and the view receives no callback.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(pageNo), new BaseObserver<BaseResponse<List<UploadHistoryBean>>>(mView) {

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                UploadHistoryPresenter.this.mView.onGetList(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<List<UploadHistoryBean>> rData) {
                List<UploadHistoryBean> datas = rData.getData();
                UploadHistoryPresenter.this.mView.onGetList(true, datas);
            }
        }));

    }


}
