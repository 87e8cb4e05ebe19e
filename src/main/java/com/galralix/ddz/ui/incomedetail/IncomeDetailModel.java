/*
 * Sends income-detail requests through the Retrofit-created IncomeDetail service, passing tab and
 * page unchanged.
 */
package com.galralix.ddz.ui.incomedetail;

import com.galralix.ddz.bean.ContributeInComeBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class IncomeDetailModel implements IncomeDetailContract.IModel{

    @Override
    public Observable<BaseResponse<ContributeInComeBean>> getList(int tab, int page) {
        // A new service instance is requested on each call.
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class)
                .moreIncome(tab,page);
    }

    @Override
    public Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getOther(int tab, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class)
                .moreOther(tab,page);
    }
}
