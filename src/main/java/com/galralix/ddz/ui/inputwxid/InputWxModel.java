/*
 * Provides the network call that binds a WeChat ID.
 */
package com.galralix.ddz.ui.inputwxid;

import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 填写微信号页面数据交互层
 */
public class InputWxModel implements InputWxContract.IModel {

    /**
     * 绑定微信号
     *
     * @param wxId 微信号
     */
    @Override
    public Observable<BaseResponse> bind(String wxId) {
        // The ApiService is obtained from RetrofitManager on each call. The Observable goes back
        // to the presenter, which runs it through RetrofitManager.request.
        return RetrofitManager.getInstance().createService(ApiService.class).inputWxIdBind(wxId);
    }
}
