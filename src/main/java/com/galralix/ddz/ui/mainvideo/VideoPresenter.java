/*
 * Runs the video tab's two requests. After checking that model and view are set, each one passes
 * the model's Observable and a BaseObserver to RetrofitManager.request and keeps the subscription
 * in the inherited mRxManager. Results reach the fragment through onGetChannel and
 * onGetSignInVisibility.
 */
package com.galralix.ddz.ui.mainvideo;

import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class VideoPresenter extends VideoContract.AbstractPresenter {

    @Override
    public void getChannel() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                // Errors report false with a null list, which the fragment turns into its error
                // state.
                mView.onGetChannel(false,null);
            }

            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                List<HomeChannelBean> data = response.getData();
                // Success is reported as true even for null or empty data, leaving the fragment to
                // choose between content and the empty state.
                mView.onGetChannel(true,data);
            }
        }));
    }

    @Override
    public void getSignInVisibility() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSignInVisibility(), new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetSignInVisibility(false);
            }

            @Override
            public void onSuccess(BaseResponse<HomeSignInVisibilityBean> response) {
                HomeSignInVisibilityBean bean = response.getData();
                // The button shows only when data exists and sign_in_show equals 1. A value of 0
                // or 2, null data, or a network error all hide it.
                mView.onGetSignInVisibility(bean != null && bean.getSign_in_show() == 1);
            }
        }));
    }
}
