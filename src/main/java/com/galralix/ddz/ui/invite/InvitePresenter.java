/*
 * Loads three pieces of invite-screen data and hands each result to the view: the invite URL for a
 * given type, the WeChat app id and a list of images. Each method returns at once when the model
 * or view is not attached. Otherwise it wraps the model's Observable through
 * RetrofitManager.request with a BaseObserver and registers the resulting subscription with
 * mRxManager.
 */
package com.galralix.ddz.ui.invite;

import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.InviteImagesBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class InvitePresenter extends InviteContract.AbstractPresenter {

    @Override
    public void getInviteUrl(int inviteType) {
        if (mModel == null || mView == null) {
            return;
        }

        // A failure and a null data field both reach the view as false with a null bean, so
        // onGetInviteUrl sees true only together with a non-null InviteBean.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInviteUrl(inviteType), new BaseObserver<BaseResponse<InviteBean>>(mView) {

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetInviteUrl(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<InviteBean> response) {
                InviteBean bean = response.getData();
                mView.onGetInviteUrl(bean != null, bean);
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
                mView.onGetWxAppId(wxAppIdBean != null, wxAppIdBean);
            }
        }));
    }

    @Override
    public void getImages() {
        if (mModel == null || mView == null) {
            return;
        }

        // Only onSuccess is overridden, so a failed request makes no onGetImages call; on success
        // the data list is passed on without any check.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getImages(), new BaseObserver<BaseResponse<List<InviteImagesBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<InviteImagesBean>> response) {
                mView.onGetImages(response.getData());
            }
        }));
    }
}
