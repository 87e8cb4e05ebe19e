/*
 * Fetches one page of team member income records for a page type through ApiService, and returns
 * the Observable for the presenter to run.
 */
package com.galralix.ddz.ui.memberincomerecord;

import com.galralix.ddz.bean.IncomeRecordBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

/**
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public class IncomeRecordPageModel implements IncomeRecordPageContract.IModel {
    @Override
    public Observable<BaseResponse<IncomeRecordBean>> getIncomeRecord(int page, int perPage, int type) {
        // A service instance is obtained from RetrofitManager on each call; page, perPage and type
        // pass through unchanged.
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberIncomeRecord(page, perPage, type);

    }
}
