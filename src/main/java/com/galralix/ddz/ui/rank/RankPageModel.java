/*
 * Provides the ranking list data by sending a type and page number to the API's top list call.
 */
package com.galralix.ddz.ui.rank;

import com.galralix.ddz.bean.TopArticleBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * RankPage Model
 */

public class RankPageModel implements RankPageContract.IModel {
    @Override
    public Observable<BaseResponse<List<TopArticleBean>>> getList(String type, int page) {
        // The request is only built here; it runs when the presenter subscribes.
        return RetrofitManager.getInstance().createService(ApiService.class).topList(type, page);
    }
}
