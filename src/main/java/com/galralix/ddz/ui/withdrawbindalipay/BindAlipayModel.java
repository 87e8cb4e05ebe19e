/*
 * Forwards the Alipay binding requests to the Withdraw API service from RetrofitManager. Each
 * observable is returned as is, so subscription and error handling happen in the presenter.
 */
package com.galralix.ddz.ui.withdrawbindalipay;

import com.galralix.ddz.bean.BindAlipayNotesBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class BindAlipayModel implements BindAlipayContract.IModel {
    @Override
    public Observable<BaseResponse> bind(String realName, String alipayAccount) {
        // bind is served by the service's bindAlipay method and getNotes by bindAlipayNotes, while
        // bindchange keeps its name.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindAlipay(realName, alipayAccount);
    }
    @Override
    public Observable<BaseResponse> bindchange(String id,String realName, String alipayAccount) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindchange(id,realName, alipayAccount);
    }

    @Override
    public Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindAlipayNotes(key);
    }
}
