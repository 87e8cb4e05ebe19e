/*
 * Declares the home screen's model, view and presenter types. The model offers channel,
 * dialog-data and sign-in-visibility requests; the view receives results through its onGet
 * callbacks, with a success flag for channels and sign-in visibility, and also has a
 * message-prompt callback with no matching request in this contract.
 */
package com.galralix.ddz.ui.mainhome;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeDialogBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.bean.MineMessagePromptBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Home screen MVP contract; the model returns Observable streams that wrap a BaseResponse.
 */
public interface HomeContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<HomeChannelBean>>> getChannel();

        Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type);

        Observable<BaseResponse<HomeSignInVisibilityBean>> getSignInVisibility();
    }

    interface IView extends IBaseView {
        void onGetChannel(boolean isSuccess, List<HomeChannelBean> homeChannelBeans);

        void onGetMsgPrompt(MineMessagePromptBean mineMessagePromptBean);

        /**
         * Only a success flag reaches the view; the HomeSignInVisibilityBean contents are not
         * passed in this callback.
         */
        void onGetSignInVisibility(boolean isSuccess);

        void onGetDialogData(List<HomeDialogBean> productAdvertList);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getChannel();

        public abstract void getSignInVisibility();

        public abstract void getDialogData(int type);
    }
}
