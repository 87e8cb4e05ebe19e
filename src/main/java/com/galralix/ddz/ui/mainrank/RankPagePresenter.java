/*
 * Runs the ranking request for the view and hands the result back through onGetList: false with a
 * null list on error, and true with the response data on success.
 */
package com.galralix.ddz.ui.mainrank;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.RankPageBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

/**
 * 分页请求的P层
 * 用Retrofit+RxJava请求来自api的数据
 */
public class RankPagePresenter extends RankPageContract.AbstractPresenter {

    @Override
    public void getList(String transmitTimeType, int page) {
        // Nothing is sent when the model or view is missing; otherwise the subscription is added
        // to mRxManager alongside this presenter's other subscriptions.
        if (null != mModel && null != mView) {
            mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(transmitTimeType, page),
                    new BaseObserver<BaseResponse<List<RankPageBean>>>(mView) {
                        @Override
                        public void onError(NetErrorBean error) {
                            // The base error handling runs first, then the view is told the
                            // request failed so it can end its spinner or roll back its page.
                            super.onError(error);
                            mView.onGetList(false, null);
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<RankPageBean>> baseResponse) {
                            List<RankPageBean> data = baseResponse.getData();
                            mView.onGetList(true, data);
                        }
                    }));
        }
    }

}
