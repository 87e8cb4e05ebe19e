/*
 * Builds the upload-history request for one page by creating the ApiService through
 * RetrofitManager's shared instance and calling uploadHistory(page); the returned Observable is
 * not subscribed here.
 */
package com.galralix.ddz.ui.uploadhistory;

import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class UploadHistoryModel implements UploadHistoryContract.IModel {

    @Override
    public Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).uploadHistory(page);
    }
}
