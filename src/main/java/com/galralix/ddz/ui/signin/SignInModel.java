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

import g.b.d_2;

/**
 * Builds a fresh service proxy from the shared RetrofitManager on each call rather than caching
 * one.
 */
public class SignInModel implements SignInContract.IModel {

    @Override
    public d_2<BaseResponse<SignInBean>> signIn() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .signIn();
    }

    @Override
    public d_2<BaseResponse<SignInInitDataBean>> getInitData() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .initData();
    }

    @Override
    public d_2<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskID) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class)
                .taskDetail(taskID);
    }

    @Override
    public d_2<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform is passed as the literal "android", so the server can return the app id for
        // this client.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .wxAppId("android");
    }

    @Override
    public d_2<BaseResponse<ArticleShareBean>> getShareData(int articleId, int articleType) {
        // The trailing 1 is a fixed third argument to articleShare that callers cannot change.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .articleShare(articleId, articleType, 1);
    }

    @Override
    public d_2<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class)
                .isShowRecommedArticleDialog();
    }

    @Override
    public d_2<BaseResponse> getNewbieTaskReward(int taskId) {
        // Goes through the task-center service, not the sign-in one, like getTaskDetail.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class)
                .getNewbieTaskReward(taskId);
    }
}
