/*
 * Builds the invite screen's requests. Each method creates a Retrofit service through the shared
 * RetrofitManager and returns the Observable for the caller to subscribe to.
 */
package com.galralix.ddz.ui.invite;

import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.InviteImagesBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class InviteModel implements InviteContract.IModel {

    @Override
    public Observable<BaseResponse<InviteBean>> getInviteUrl(int inviteType) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform is always sent as the fixed string "android".
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<List<InviteImagesBean>>> getImages() {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).inviteImages();
    }
}
