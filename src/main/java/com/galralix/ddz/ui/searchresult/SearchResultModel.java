package com.galralix.ddz.ui.searchresult;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

import java.util.List;

public class SearchResultModel implements SearchResultContract.IModel {
    @Override
    public d_2<BaseResponse<List<ArticleListBean.ListBean>>> getSearchResult(String content, int page) {
        // The model does no encoding, because the presenter URL-encodes content before calling it.
        return RetrofitManager.getInstance().createService(ApiService.class).articleSearch(content,page);
    }
}
