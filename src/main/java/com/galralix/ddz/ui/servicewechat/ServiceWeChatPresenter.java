/*
 * Runs the customer-service info request and reports one result to the view. The result is false
 * after a network error; otherwise it is success exactly when the response carries data.
 */
package com.galralix.ddz.ui.servicewechat;

import com.galralix.ddz.bean.CustomServiceBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class ServiceWeChatPresenter extends ServiceWeChatContract.AbstractPresenter {

    @Override
    public void getCustomServiceInfo() {
        // With no model or view, nothing is sent and the view is never called back.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getCustomServiceInfo(),
                new BaseObserver<BaseResponse<CustomServiceBean>>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        // The base observer handles the error first, then the view is told, which
                        // lets it hide its loading dialog.
                        super.onError(errorBean);
                        mView.onGetCustomServiceInfo(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CustomServiceBean> response) {
                        CustomServiceBean data = response.getData();
                        // A response without data counts as failure, and the null bean is passed
                        // along with it.
                        mView.onGetCustomServiceInfo(data != null, data);
                    }
                }));
    }
}
