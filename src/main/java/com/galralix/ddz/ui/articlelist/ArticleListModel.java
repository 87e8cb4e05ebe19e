/*
 * Builds the article-list requests from the shared Retrofit ApiService: one for a page of a list
 * and one for a refresh, each returned as an Observable for the presenter to subscribe to.
 */
package com.galralix.ddz.ui.articlelist;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class ArticleListModel implements ArticleListContract.IModel {
  @Override
  public Observable<BaseResponse<ArticleListBean>> getArticleList(int id, int page, int type) {
    return RetrofitManager
        .getInstance()
        .createService(ApiService.class)
        .articleList(id, page, type);
  }

  @Override
  public Observable<BaseResponse<ArticleListBean>> refreshArticleList(int type, int id) {
    return RetrofitManager
        .getInstance()
        .createService(ApiService.class)
        .refreshArticleList(type, id);
  }
}
