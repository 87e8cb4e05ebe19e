/*
 * Declares the invite screen's three parts. A model returns Rx streams for the invite link, the
 * WeChat app id and the invite images. A view receives each result, and an abstract presenter
 * starts each request. Each presenter method pairs with one model call and one view callback.
 */
package com.galralix.ddz.ui.invite;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.InviteImagesBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 邀请页面逻辑约定
 */
public interface InviteContract {

    interface IModel extends IBaseModel {
        /**
         * @param inviteType 1-微信好友 3-微信朋友圈 4-复制永久链接
         */
        Observable<BaseResponse<InviteBean>> getInviteUrl(int inviteType);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        Observable<BaseResponse<List<InviteImagesBean>>> getImages();
    }

    interface IView extends IBaseView {
        void onGetInviteUrl(boolean isSuccess, InviteBean inviteBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);

        /**
         * Called only on success; the list may be null.
         */
        void onGetImages(List<InviteImagesBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInviteUrl(int inviteType);

        public abstract void getWxAppId();

        public abstract void getImages();
    }
}
