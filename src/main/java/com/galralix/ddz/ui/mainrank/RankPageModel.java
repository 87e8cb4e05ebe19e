/*
 * Supplies the ranking request: for a period string and a page number, it returns the list call of
 * the Rank API service created through the shared RetrofitManager instance.
 */
package com.galralix.ddz.ui.mainrank;

import com.galralix.ddz.bean.RankPageBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分页请求的model
 */
public class RankPageModel implements RankPageContract.IModel {

    @Override
    public Observable<BaseResponse<List<RankPageBean>>> getList(String transmitTimeType, int page) {
        return RetrofitManager.getInstance().createService(ApiService.Rank.class).list(transmitTimeType ,page);
    }

}
