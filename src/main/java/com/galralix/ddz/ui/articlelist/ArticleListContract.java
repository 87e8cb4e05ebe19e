/*
 * Defines the article-list MVP contract: the model returns observables of BaseResponse-wrapped
 * ArticleListBean, the presenter issues paged and refresh requests, and the view receives each
 * outcome with a success flag.
 */
package com.galralix.ddz.ui.articlelist;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ArticleListContract {

    interface IModel extends IBaseModel {

        /**
         * The argument order differs between the two calls: getArticleList takes the id first,
         * refreshArticleList takes the type first.
         */
        Observable<BaseResponse<ArticleListBean>> getArticleList(int id, int page, int type);

        Observable<BaseResponse<ArticleListBean>> refreshArticleList(int type, int id);
    }

    interface IView extends IBaseView {

        void onGetArticleList(boolean success, int page, List<ArticleListBean.ListBean> list);

        /**
         * Refresh results arrive as the whole bean, while paged results arrive as its item list.
         */
        void onRefreshArticleList(boolean success, ArticleListBean list);
    }

    abstract class AbstractPresenter extends BasePresenter<ArticleListContract.IModel, ArticleListContract.IView> {

        public abstract void getArticleList(int id, int page, int type);

        public abstract void refreshArticleList(int type, int id);
    }
}
