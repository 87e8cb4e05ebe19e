package com.galralix.ddz.ui.articlelist;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

/**
 * Each call builds a fresh service from the shared RetrofitManager and returns the request
 * unsubscribed.
 */
public class ArticleListModel implements ArticleListContract.IModel {
  @Override
  public Observable<BaseResponse<ArticleListBean>> getArticleList(int page, int pageSize, int articleType) {
    return RetrofitManager
        .getInstance()
        .createService(ApiService.class)
        .articleList(page, pageSize, articleType);
  }

  @Override
  public Observable<BaseResponse<ArticleListBean>> refreshArticleList(int page, int pageSize) {
    return RetrofitManager
        .getInstance()
        .createService(ApiService.class)
        .refreshArticleList(page, pageSize);
  }
}
