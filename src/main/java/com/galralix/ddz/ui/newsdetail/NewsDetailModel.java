package com.galralix.ddz.ui.newsdetail;

import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

public class NewsDetailModel implements NewsDetailContract.IModel {

    @Override
    public d_2<BaseResponse<ArticleShareBean>> getShareData(int articleId, int shareType, int from) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId, shareType, from);
    }

    @Override
    public d_2<BaseResponse> getNewbieTaskReward(int reward_id) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(reward_id);
    }

    @Override
    public d_2<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String code) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(code);
    }

    @Override
    public d_2<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public d_2<BaseResponse<WXAppIdBean>> showThirdAppDialog() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

}
