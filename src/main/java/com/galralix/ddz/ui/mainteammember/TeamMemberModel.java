/*
 * Builds the network requests for the team-member screen. Each method gets a Retrofit service
 * interface from the RetrofitManager singleton and returns that call's Observable without
 * subscribing to it. The presenter does the subscribing, and this class keeps no state between
 * calls.
 */
package com.galralix.ddz.ui.mainteammember;

import com.galralix.ddz.bean.BannerBean;
import com.galralix.ddz.bean.FriendBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TeamMemberContributionBean;
import com.galralix.ddz.bean.TeamMemberMakeMoneySkillBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TeamMemberModel implements TeamMemberContract.IModel {

     @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the fixed string "android", so no caller value reaches
        // this request.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        // The invite request uses the ApiService.Invite interface instead of ApiService and passes
        // type through unchanged.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class)
                .invite(type);
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // The banner arguments are fixed at 1 and 2, so callers cannot choose them.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .banner(1, 2);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page) {
        // All four filter and paging values are forwarded unchanged, in the same order they
        // arrive.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .teamMemberFriends(date, type, no, page);
    }

    @Override
    public Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key) {
        // Goes through ApiService.TeamMember, and key is passed through unchanged.
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class)
                .makeMoneySkill(key);
    }

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        // The contribution request takes no arguments.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .teamMemberContribution();
    }

}
