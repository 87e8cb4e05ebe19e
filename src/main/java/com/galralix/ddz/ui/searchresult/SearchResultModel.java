/*
 * Fetches one page of article search results by creating the ApiService through RetrofitManager's
 * shared instance and calling articleSearch with the keyword and page number as given.
 */
package com.galralix.ddz.ui.searchresult;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class SearchResultModel implements SearchResultContract.IModel {
    @Override
    public Observable<BaseResponse<List<ArticleListBean.ListBean>>> getSearchResult(String content, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleSearch(content,page);
    }
}
