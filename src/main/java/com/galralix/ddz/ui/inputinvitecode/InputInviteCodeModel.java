/*
 * Provides the network call that binds an invite code for the presenter to run.
 */
package com.galralix.ddz.ui.inputinvitecode;

import com.galralix.ddz.bean.InputInviteCodeBindBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 填写邀请码页面数据交互层
 */
public class InputInviteCodeModel implements InputInviteCodeContract.IModel {

    /**
     * 绑定邀请码
     * @param inviteCode 邀请码
     * */
    @Override
    public Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode) {
        // The ApiService is obtained from RetrofitManager on each call. Its Observable is returned
        // for the presenter to pass to RetrofitManager.request.
        return RetrofitManager.getInstance().createService(ApiService.class).inputInviteCodeBind(inviteCode);
    }
}
