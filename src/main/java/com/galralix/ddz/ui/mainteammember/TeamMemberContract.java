package com.galralix.ddz.ui.mainteammember;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.BannerBean;
import com.galralix.ddz.bean.FriendBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.TeamMemberContributionBean;
import com.galralix.ddz.bean.TeamMemberMakeMoneySkillBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds the model, view and presenter roles of the team member screen together, so a new request
 * is added to all three.
 */
public interface TeamMemberContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        /**
         * The date, type and member number are passed as strings, while the page is an int.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String date, String type,
                                                 String no, int page);

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key);

        /**
         * type is passed as an int both here and in the presenter method.
         */
        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    interface IView extends IBaseView {
        void onGetContribution(TeamMemberContributionBean teamMemberContributionBean);

        /**
         * The callbacks with a flag first tell with it whether the request succeeded.
         */
        void onGetFriends(boolean isSuccess, FriendBean friendBean);

        void onInvite(boolean isSuccess, InviteBean inviteBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);

        void onGetBanner(List<BannerBean> bannerBeans);

        void onGetMakeMoneySkillImage(boolean isSuccess, TeamMemberMakeMoneySkillBean bean);
    }

    /**
     * Each abstract request here has a same-named model call that returns an Observable wrapping a
     * BaseResponse.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getContribution();

        public abstract void getFriends(String date, String type, String no, int page);

        public abstract void invite(int type);

        public abstract void getWxAppId();

        public abstract void getBanner();

        public abstract void getMakeMoneySkillImage(String key);
    }
}
