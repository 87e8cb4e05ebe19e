package com.galralix.ddz.ui.incomedetailshare;

import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Builds a fresh service proxy on each call and passes type and page straight to the request.
 */
public class ShareIncomeModel implements ShareIncomeContract.IModel {
    @Override
    public Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type,int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).shareIncome(type,page);
    }
}
