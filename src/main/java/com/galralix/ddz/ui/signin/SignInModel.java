/*
 * Implements the sign-in model by getting a Retrofit service interface from the shared
 * RetrofitManager and returning the matching endpoint's Observable for each request. Nothing here
 * subscribes, caches or inspects responses; the presenter runs the Observables and reads their
 * payloads.
 */
package com.galralix.ddz.ui.signin;

import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.SignInBean;
import com.galralix.ddz.bean.SignInInitDataBean;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class SignInModel implements SignInContract.IModel {

    @Override
    public Observable<BaseResponse<SignInBean>> signIn() {
        // The service is requested from RetrofitManager on every call rather than kept in a field,
        // so the model keeps no state between calls.
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .signIn();
    }

    @Override
    public Observable<BaseResponse<SignInInitDataBean>> getInitData() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .initData();
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskID) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class)
                .taskDetail(taskID);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is the fixed string "android"; callers cannot choose it.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int articleType) {
        // The third argument is always the constant 1; only the article id and type come from the
        // caller.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .articleShare(articleId, articleType, 1);
    }

    @Override
    public Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .isShowRecommedArticleDialog();
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        // Uses the task-center service, like getTaskDetail, rather than the sign-in service used
        // by signIn and getInitData.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class)
                .getNewbieTaskReward(taskId);
    }
}
