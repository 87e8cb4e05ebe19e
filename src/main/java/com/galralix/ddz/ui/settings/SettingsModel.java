/*
 * Creates the Retrofit service through the shared RetrofitManager and returns the logout request
 * as an Observable for the presenter to subscribe to.
 */
package com.galralix.ddz.ui.settings;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class SettingsModel implements SettingsContract.IModel {

    @Override
    public Observable<BaseResponse> logout() {
        return RetrofitManager.getInstance().createService(ApiService.class).logout();
    }
}
