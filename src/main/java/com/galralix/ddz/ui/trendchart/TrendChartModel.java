/*
 * Provides the daily trend data by building the trend chart API service from the shared Retrofit
 * manager and calling its daily endpoint with the given date.
 */
package com.galralix.ddz.ui.trendchart;

import com.galralix.ddz.bean.TrendChartDailyBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class TrendChartModel implements TrendChartContract.IModel {

    @Override
    public Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String data_date) {
        // A service is built on every call. The returned Observable sends nothing until it is
        // subscribed.
        return RetrofitManager.getInstance().createService(ApiService.TrendChart.class).trendChartDaily(data_date);
    }
}
