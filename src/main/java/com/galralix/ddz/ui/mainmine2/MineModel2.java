/*
 * Supplies the two network calls for the mine page. It creates Retrofit service interfaces from
 * the shared RetrofitManager and returns their observables unchanged for the presenter to run.
 */
package com.galralix.ddz.ui.mainmine2;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel2 implements MineContract2.IModel {

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        // A new service is requested from RetrofitManager on every call.
        return RetrofitManager.getInstance().createService(ApiService.Mine.class).income();
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).masterInfo();
    }
}
