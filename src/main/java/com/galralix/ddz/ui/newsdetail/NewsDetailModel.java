/*
 * Maps each article-screen request onto an ApiService call built by the shared RetrofitManager.
 * Share data and the app-id lookup use the main service, while task detail and the newbie reward
 * use its TaskCenter part. Nothing is subscribed here; the presenter does that.
 */
package com.galralix.ddz.ui.newsdetail;

import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class NewsDetailModel implements NewsDetailContract.IModel {

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int shareType, int from) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId, shareType, from);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        // Task-center calls go through the nested TaskCenter service rather than the main
        // ApiService.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(taskId);
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String code) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(code);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // getWxAppId and showThirdAppDialog make the same request with the same fixed argument, so
        // either one yields the same response.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

}
