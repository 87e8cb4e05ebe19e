package com.galralix.ddz.ui.mainvideo;

import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import g.b.d_2;

import java.util.List;

/**
 * Builds the channel and sign-in requests; channels use the root ApiService, sign-in uses
 * ApiService.Home.
 */
public class VideoModel implements VideoContract.IModel {

    @Override
    public d_2<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public d_2<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }
}
