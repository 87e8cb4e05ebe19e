/*
 * Loads a page of ranking articles for the view: it asks the model for the request, runs it
 * through RetrofitManager, and adds the subscription to mRxManager. Both outcomes end in
 * IView.onGetList, with false for errors or missing data.
 */
package com.galralix.ddz.ui.rank;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.TopArticleBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

/**
 * RankPage Presenter
 */

public class RankPagePresenter extends RankPageContract.AbstractPresenter {

    @Override
    public void getList(String type, int page) {
        // With no model or view nothing is requested and onGetList is never called, so the
        // fragment's loading indicator is left as it was.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is kept in mRxManager, so it is tied to the presenter's lifetime.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type, page), new BaseObserver<BaseResponse<List<TopArticleBean>>>(mView) {

            @Override
            public void onError(NetErrorBean t) {
                super.onError(t);
                // Failures reach the view as false with no data, so it can end its indicator and
                // undo the page step.
                mView.onGetList(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopArticleBean>> response) {
                List<TopArticleBean> datas = response.getData();
                // A reply with null data counts as a failure; an empty list counts as success.
                mView.onGetList(datas != null, datas);
            }
        }));
    }
}
