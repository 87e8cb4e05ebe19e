/*
 * Runs an article upload through the model and reports only success or failure to the view,
 * registering the subscription with mRxManager.
 */
package com.galralix.ddz.ui.uploadarticle;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class UploadArticlePresenter extends UploadArticleContract.AbstractPresenter {

    @Override
    public void uploadArticle(String link) {
        // If either the view or the model is not attached, nothing is sent and no callback is
        // made.
        if ((mView == null) || (mModel == null))
            return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.uploadArticle(link), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onUploadArticle(true);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // The base observer's error handling runs before the view is told of the failure.
                super.onError(errorBean);
                mView.onUploadArticle(false);
            }
        }));
    }
}
