/*
 * Links the ranking page's view, presenter and model: the presenter asks the model for one page of
 * a ranking type and reports the result to the view.
 */
package com.galralix.ddz.ui.rank;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.TopArticleBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 排行榜页面
 */

public interface RankPageContract {

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * Requests one page of articles for a ranking type; the result arrives later through
         * IView.onGetList.
         */
        public abstract void getList(String type, int page);

    }

    interface IView extends IBaseView {

        /**
         * A false res means the request failed or returned no data; datas may then be null.
         */
        void onGetList(boolean res, List<TopArticleBean> datas);

    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<TopArticleBean>>> getList(String type, int page);
    }
}
