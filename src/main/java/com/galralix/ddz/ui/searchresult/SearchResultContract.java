/*
 * Defines the search-result contract: the model fetches one page of articles for a keyword as an
 * Observable, the presenter starts that fetch, and the view receives a success flag with the
 * page's articles.
 */
package com.galralix.ddz.ui.searchresult;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface SearchResultContract {
    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<ArticleListBean.ListBean>>> getSearchResult(String content, int page);
    }

    interface IView extends IBaseView {

        void onGetSearchResult(boolean isOk, List<ArticleListBean.ListBean> datas);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getSearchResult(String content, int page);
    }
}
