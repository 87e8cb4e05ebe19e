/*
 * Supplies the home screen's three network requests as RxJava Observables built from Retrofit
 * service interfaces obtained through RetrofitManager. Channels come from ApiService, while the
 * dialog and sign-in visibility calls use ApiService.Home.
 */
package com.galralix.ddz.ui.mainhome;

import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeDialogBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.IModel {
    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .homeChannel();
    }

    @Override
    public Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type) {
        // The type is passed through unchanged; the fragment asks for type 1.
        return RetrofitManager.getInstance()
                .createService(ApiService.Home.class)
                .homeDialog(type);
    }

    @Override
    public Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility() {
        return RetrofitManager.getInstance()
                .createService(ApiService.Home.class)
                .signInVisibility();
    }
}
