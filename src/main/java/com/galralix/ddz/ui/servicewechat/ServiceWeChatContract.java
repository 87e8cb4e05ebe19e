/*
 * Declares the customer-service screen's parts: a model that returns the info request, a view told
 * of the result, and an abstract presenter that starts it.
 */
package com.galralix.ddz.ui.servicewechat;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.CustomServiceBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 客服微信页面逻辑约定
 */
public interface ServiceWeChatContract {

    interface IModel extends IBaseModel {
        /**
         * Returns the request as an Observable; the presenter subscribes to it.
         */
        Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo();
    }

    interface IView extends IBaseView {
        /**
         * bean is null when isSuccess is false.
         */
        void onGetCustomServiceInfo(boolean isSuccess, CustomServiceBean bean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getCustomServiceInfo();
    }
}
