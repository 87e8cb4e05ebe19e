/*
 * Provides the video tab's two requests as Observables from the RetrofitManager singleton. It
 * holds no state and does not subscribe to anything.
 */
package com.galralix.ddz.ui.mainvideo;

import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class VideoModel implements VideoContract.IModel {

    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel();
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        // Sign-in visibility goes through ApiService.Home, while channels go through ApiService.
        return RetrofitManager.getInstance().createService(ApiService.Home.class).signInVisibility();
    }
}
