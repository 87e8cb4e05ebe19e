package com.galralix.ddz.ui.uploadhistory;

import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

import java.util.List;

/**
 * Builds the API service on every call and returns the uploadHistory request for the given page
 * without subscribing to it.
 */
public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public d_2<BaseResponse<List<UploadHistoryBean>>> getList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page);
    }
}
