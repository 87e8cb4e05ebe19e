/*
 * Drives the team-member screen. Each public method first checks that both model and view are set.
 * It then hands the model's Observable and a BaseObserver to RetrofitManager.request and adds the
 * returned subscription to the inherited mRxManager. Results reach the view through its callbacks.
 * The friends, wx app id, skill image and invite requests report a success flag with their data.
 * The banner and contribution requests call the view only from onSuccess.
 */
package com.galralix.ddz.ui.mainteammember;

import com.galralix.ddz.bean.BannerBean;
import com.galralix.ddz.bean.FriendBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.TeamMemberContributionBean;
import com.galralix.ddz.bean.TeamMemberMakeMoneySkillBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class TeamMemberPresenter extends TeamMemberContract.AbstractPresenter {

    @Override
    public void getBanner() {
        // If either reference is null, no request is made and the view gets no callback at all.
        if (mModel == null || mView == null) {
            return;
        }
        // The BaseObserver is given mView, and the subscription returned by request is collected
        // in mRxManager alongside the presenter's other requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                // A null response becomes null data, and that null is still passed on, so
                // onGetBanner must accept a null list.
                List<BannerBean> data = response != null ? response.data : null;
                mView.onGetBanner(data);
            }
        }));
    }

    @Override
    public void getFriends(String date, String type, String no, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getFriends(date, type, no, page), new BaseObserver<BaseResponse<FriendBean>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                // Failure is reported as false with null data.
                mView.onGetFriends(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<FriendBean> response) {
                FriendBean data = response.getData();
                // Success is reported as true even when the data is null. The wx app id, skill
                // image and invite callbacks differ: they tie the flag to non-null data.
                mView.onGetFriends(true, data);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetWxAppId(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean wxAppIdBean = response.getData();
                // The flag is true only when data is present. A response with null data is
                // reported as false, just like a network error.
                mView.onGetWxAppId(wxAppIdBean != null, wxAppIdBean);
            }
        }));
    }

    @Override
    public void getMakeMoneySkillImage(String key) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMakeMoneySkillImage(key), new BaseObserver<BaseResponse<TeamMemberMakeMoneySkillBean>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetMakeMoneySkillImage(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<TeamMemberMakeMoneySkillBean> response) {
                TeamMemberMakeMoneySkillBean bean = response.getData();
                // Uses the same rule as the wx app id: null data gives false.
                mView.onGetMakeMoneySkillImage(bean != null, bean);
            }
        }));
    }

    @Override
    public void invite(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.invite(type), new BaseObserver<BaseResponse<InviteBean>>(mView) {
            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onInvite(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean data = response.getData();
                // Again, null data is reported as a failed invite.
                mView.onInvite(data != null, data);
            }
        }));
    }

    @Override
    public void getContribution() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContribution(), new BaseObserver<BaseResponse<TeamMemberContributionBean>>(mView) {
            @Override
            public void onError(Throwable e) {
                // As with the banner, errors go only to the base observer's handling, and the view
                // is not called.
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseResponse<TeamMemberContributionBean> response) {
                TeamMemberContributionBean contributionBean = response.getData();
                // Null data produces no callback, so the view hears nothing from a response that
                // has no body data.
                if (contributionBean != null) {
                    mView.onGetContribution(contributionBean);
                }
            }
        }));
    }

}
