/*
 * Declares the sign-in screen's three roles: a model that returns one RxJava Observable per server
 * request, a view that receives one callback per request, and an abstract presenter whose methods
 * each start a request and route its outcome to the matching view callback. Each presenter method
 * has a like-named model method and an on-prefixed view method, so adding a request means adding
 * to all three.
 */
package com.galralix.ddz.ui.signin;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.SignInBean;
import com.galralix.ddz.bean.SignInInitDataBean;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface SignInContract {

    /**
     * Each method only builds the Observable; SignInPresenter hands it to RetrofitManager.request,
     * which is where the request is run.
     */
    interface IModel extends IBaseModel {

        Observable<BaseResponse<SignInBean>> signIn();

        Observable<BaseResponse<SignInInitDataBean>> getInitData();

        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskID);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int articleType);

        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog();

        /**
         * Raw BaseResponse because only the response message is used, not a typed payload.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);
    }

    /**
     * In each typed callback, status is true only when the response carried a non-null payload; on
     * a failed or empty reply the bean is null, so check status before reading the bean.
     */
    interface IView extends IBaseView {

        void onSignIn(boolean status, SignInBean bean);

        void onGetInitData(boolean status, SignInInitDataBean bean);

        void onGetTaskDetail(boolean status, TaskCenterTaskDetailBean bean);

        void onGetShareData(boolean status, ArticleShareBean bean);

        void onGetWxAppId(boolean status, WXAppIdBean bean);

        void onIsShowRecommendArticleDialog(boolean status, SignInIsShowRecommedArticleDialogBean bean);

        /**
         * On success the second argument is the server message; on failure both are false
         * and null.
         */
        void onGetNewbieTaskReward(boolean status, String message);
    }

    /**
     * Binding BasePresenter to IModel and IView lets subclasses call the model and view methods
     * above directly, without casts.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        abstract public void signIn();

        abstract public void getInitData();

        abstract public void getTaskDetail(String taskID);

        abstract public void getWxAppId();

        abstract public void getShareData(int articleId, int articleType);

        abstract public void isShowRecommendArticleDialog();

        abstract public void getNewbieTaskReward(int taskId);
    }
}
