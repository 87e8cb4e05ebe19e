/*
 * Sets out the MVP roles for the video tab. The model returns Observables for the channel list and
 * the sign-in visibility. The abstract presenter starts those two requests, and the view receives
 * their results. VideoModel, VideoPresenter and VideoFragment implement these roles.
 */
package com.galralix.ddz.ui.mainvideo;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VideoContract {

    interface IView extends IBaseView {

        void onGetChannel(boolean success,
                          List<HomeChannelBean> listChannel);

        /**
         * Receives only a boolean, because the presenter reduces the response to one before
         * calling.
         */
        void onGetSignInVisibility(boolean visibility);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getChannel();

        public abstract void getSignInVisibility();

    }

    interface IModel extends
            IBaseModel {

        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();
    }

}
