/*
 * Drives the sign-in screen's requests: each public method takes an Observable from the model,
 * runs it through RetrofitManager.request with a BaseObserver bound to the view, and adds the
 * result to mRxManager. The observer maps the outcome to a single view method named for the
 * request, passing a status flag and the payload. All seven methods follow this pattern and differ
 * only in payload type and callback, except the newbie reward request, which reports success
 * without looking at a payload. No state is kept here beyond the inherited mModel, mView and
 * mRxManager.
 */
package com.galralix.ddz.ui.signin;

import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.SignInBean;
import com.galralix.ddz.bean.SignInInitDataBean;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class SignInPresenter extends SignInContract.AbstractPresenter {

    @Override
    public void signIn() {
        // If either the model or the view is unset, the call returns silently and no view callback
        // fires, so a caller waiting on onSignIn hears nothing.
        if (mModel == null || mView == null) {
            return;
        }
        // Every method here adds its request to the inherited mRxManager, so all of this
        // presenter's requests are held in the one collection the base class provides.
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.signIn(),
                        new BaseObserver<BaseResponse<SignInBean>>(mView) {

                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                // The base observer's error handling runs first, then the view is
                                // told the request failed with a null bean.
                                super.onError(netErrorBean);
                                mView.onSignIn(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<SignInBean> response) {
                                SignInBean bean = response.getData();
                                // A reply whose data is null is reported as a failure: getData()
                                // returning null gives onSignIn(false, null), the same call
                                // onError makes, so the view cannot tell an empty reply from a
                                // network error.
                                mView.onSignIn(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void getInitData() {
        // Same guard as signIn: with no model or view the request is never made and onGetInitData
        // is never called.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getInitData(),
                        new BaseObserver<BaseResponse<SignInInitDataBean>>(mView) {

                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                mView.onGetInitData(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<SignInInitDataBean> response) {
                                SignInInitDataBean bean = response.getData();
                                // As in signIn, status follows the payload: a reply with data
                                // gives (true, bean), one without gives (false, null).
                                mView.onGetInitData(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void getTaskDetail(String taskID) {
        if (mModel == null || mView == null) {
            return;
        }
        // taskID is passed to the model unchanged; nothing here checks it for null or emptiness.
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getTaskDetail(taskID),
                        new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {

                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                mView.onGetTaskDetail(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                                TaskCenterTaskDetailBean bean = response.getData();
                                // A task-detail reply without data is reported to the view as
                                // (false, null), just like a failed request.
                                mView.onGetTaskDetail(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getWxAppId(),
                        new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                mView.onGetWxAppId(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                                WXAppIdBean bean = response.getData();
                                // With no app id bean in the reply, the view gets status false and
                                // must not read the bean.
                                mView.onGetWxAppId(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void getShareData(int articleId, int articleType) {
        if (mModel == null || mView == null) {
            return;
        }
        // articleId and articleType pass through untouched; the model adds its own fixed third
        // argument.
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getShareData(articleId, articleType),
                        new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                mView.onGetShareData(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                                ArticleShareBean bean = response.getData();
                                mView.onGetShareData(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void isShowRecommendArticleDialog() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.isShowRecommendArticleDialog(),
                        new BaseObserver<BaseResponse<SignInIsShowRecommedArticleDialogBean>>(mView) {
                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                mView.onIsShowRecommendArticleDialog(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse<SignInIsShowRecommedArticleDialogBean> response) {
                                SignInIsShowRecommedArticleDialogBean bean = response.getData();
                                // A missing bean gives status false with a null bean, so the view
                                // has to check status before reading any flag from the bean.
                                mView.onIsShowRecommendArticleDialog(bean != null, bean);
                            }
                        }));
    }

    @Override
    public void getNewbieTaskReward(int taskId) {
        if (mModel == null || mView == null) {
            return;
        }
        // The observer is typed to the raw BaseResponse to match the model's untyped return for
        // this request.
        mRxManager.add(
                RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(taskId),
                        new BaseObserver<BaseResponse>(mView) {
                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                super.onError(netErrorBean);
                                // Failure passes a null message, so the view must check the
                                // flag before reading it.
                                mView.onGetNewbieTaskReward(false, null);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Unlike the other requests, success does not depend on a payload:
                                // any successful response reports true with its message.
                                mView.onGetNewbieTaskReward(true, response.getMessage());
                            }
                        }));
    }
}
