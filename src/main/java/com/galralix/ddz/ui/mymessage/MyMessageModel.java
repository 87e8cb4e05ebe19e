/*
 * Builds the message-list request from the ApiService of the shared RetrofitManager, passing type
 * and page through unchanged; the Observable is returned unsubscribed.
 */
package com.galralix.ddz.ui.mymessage;

import com.galralix.ddz.bean.MyMessageBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class MyMessageModel implements MyMessageContract.IModel {

    @Override
    public Observable<BaseResponse<MyMessageBean>> myMessage(String type, String page) {
        return RetrofitManager.getInstance().createService(ApiService.class).myMessage(type, page);
    }
}
