/*
 * Sends the model's article-list requests through RetrofitManager and reports each outcome to the
 * view as a success flag plus data, keeping the subscriptions in mRxManager. Both methods do
 * nothing unless model and view are both attached, so a call made before attachment or after
 * detachment sends no request.
 */
package com.galralix.ddz.ui.articlelist;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {

  @Override
  public void getArticleList(int id, int page, int type) {
    if (mModel != null && mView != null) {
      mRxManager.add(RetrofitManager
          .getInstance()
          .request(mModel.getArticleList(id, page, type), new BaseObserver<BaseResponse<ArticleListBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleListBean> baseResponse) {
              ArticleListBean articleListBean = baseResponse.getData();
              // A reply with null data still counts as success and gives the view true, 0 and
              // null, while a failure gives false, 0 and null.
              ArticleListPresenter.this.mView.onGetArticleList(true, articleListBean != null ? articleListBean.getPage() : 0, articleListBean != null ? articleListBean.getList() : null);
            }

            @Override
            public void onError(NetErrorBean error) {
              super.onError(error);
              ArticleListPresenter.this.mView.onGetArticleList(false, 0, null);
            }
          }));
    }
  }

  @Override
  public void refreshArticleList(int type, int id) {
    if (mModel != null && mView != null) {
      mRxManager.add(RetrofitManager
          .getInstance()
          .request(mModel.refreshArticleList(type, id), new BaseObserver<BaseResponse<ArticleListBean>>(mView) {

            @Override
            public void onSuccess(BaseResponse<ArticleListBean> listResponse) {
              // For a refresh, the flag is simply whether data came back, so a reply with null
              // data reaches the view the same way an error does.
              ArticleListPresenter.this.mView.onRefreshArticleList(listResponse.getData() != null, listResponse.getData());
            }

            @Override
            public void onError(NetErrorBean error) {
              super.onError(error);
              ArticleListPresenter.this.mView.onRefreshArticleList(false, null);
            }
          }));
    }
  }
}
