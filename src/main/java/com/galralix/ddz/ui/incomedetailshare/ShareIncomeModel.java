package com.galralix.ddz.ui.incomedetailshare;

import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

import java.util.List;

/**
 * Builds a fresh service proxy on each call and passes from and page straight to the request.
 */
public class ShareIncomeModel implements ShareIncomeContract.IModel {
    @Override
    public d_2<BaseResponse<List<ShareIncomeBean>>> getList(int from,int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).shareIncome(from,page);
    }
}
