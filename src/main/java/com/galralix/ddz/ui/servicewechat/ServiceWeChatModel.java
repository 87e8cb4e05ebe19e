/*
 * Creates the Retrofit service through the shared RetrofitManager and returns the customer-service
 * info request as an Observable.
 */
package com.galralix.ddz.ui.servicewechat;

import com.galralix.ddz.bean.CustomServiceBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class ServiceWeChatModel implements ServiceWeChatContract.IModel {

    @Override
    public Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo() {
        return RetrofitManager.getInstance().createService(ApiService.class).getCustomServiceInfo();
    }
}
