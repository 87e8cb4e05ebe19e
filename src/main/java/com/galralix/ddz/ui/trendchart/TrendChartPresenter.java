/*
 * Requests daily trend-chart data for a date string through the model and passes the result to the
 * view's onGetDailyDatas, registering the subscription with mRxManager.
 */
package com.galralix.ddz.ui.trendchart;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.TrendChartDailyBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class TrendChartPresenter extends TrendChartContract.AbstractPresenter {

    @Override
    public void getDailyDatas(String dateStr) {
        // If either the model or the view is not attached, no request is made and the view is
        // never called back.
        if ((mModel == null) || (mView == null))
            return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDailyDatas(dateStr), new BaseObserver<BaseResponse<TrendChartDailyBean>>(mView) {
            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onGetDailyDatas(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<TrendChartDailyBean> response) {
                TrendChartDailyBean dailyBean = response.getData();
                // A response with no data still reports success, with a null list.
                mView.onGetDailyDatas(true, dailyBean == null ? null : dailyBean.getList());
            }
        }));
    }
}
