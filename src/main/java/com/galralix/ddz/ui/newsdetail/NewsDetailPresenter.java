/*
 * Starts each article-screen request through RetrofitManager and turns its reply into one view
 * callback. Every method returns with no callback when the model or view is missing and keeps its
 * subscription in mRxManager. On error the base observer's handling runs first, then failure is
 * reported with a null payload. A successful request without data is also reported as false, so
 * the view can treat true as meaning the payload is non-null.
 */
package com.galralix.ddz.ui.newsdetail;

import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class NewsDetailPresenter extends NewsDetailContract.AbstractPresenter {

    @Override
    public void getNewbieTaskReward(int id) {
        if (mModel == null || mView == null) {
            return;
        }

        // The reward response carries no payload, so success passes along only the server message.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(id), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onError(NetErrorBean e) {
                // super.onError runs before the view callback, so the base observer's shared error
                // handling comes first.
                super.onError(e);
                mView.onGetNewbieTaskReward(false, null);
            }

            @Override
            public void onSuccess(BaseResponse result) {
                mView.onGetNewbieTaskReward(true, result.getMessage());
            }
        }));
    }

    @Override
    public void getShortChain(int articleId, int shareType) {
        if (mModel == null || mView == null) {
            return;
        }

        // from is fixed to 1, while shareType comes from the caller.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getShareData(articleId, shareType, 1), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                mView.onGetShortChain(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> result) {
                ArticleShareBean bean = result.getData();
                // Passing bean != null keeps a data-less reply from reaching the view's share URL
                // lookup as a success.
                mView.onGetShortChain(bean != null, bean);
            }
        }));
    }

    @Override
    public void getTaskDetail(String code) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getTaskDetail(code), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                mView.onGetTaskDetail(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> result) {
                TaskCenterTaskDetailBean bean = result.getData();
                mView.onGetTaskDetail(bean != null, bean);
            }
        }));
    }

    @Override
    public void showThirdAppDialog() {
        if (mModel == null || mView == null) {
            return;
        }

        // Uses the model's getWxAppId rather than its showThirdAppDialog; both make the same
        // request.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                mView.onShowThirdAppDialog(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> result) {
                WXAppIdBean bean = result.getData();
                mView.onShowThirdAppDialog(bean != null, bean);
            }
        }));
    }

}
