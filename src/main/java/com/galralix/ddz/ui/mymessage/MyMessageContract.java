/*
 * Defines the three roles of the message-list screen: a model that returns the paged message
 * request as an Observable, a view that receives the unpacked list, and a presenter base that
 * joins the two through BasePresenter.
 */
package com.galralix.ddz.ui.mymessage;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.MyMessageBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MyMessageContract {

    interface IModel extends IBaseModel {
        /**
         * type and page are both passed as strings straight through to the request.
         */
        Observable<BaseResponse<MyMessageBean>> myMessage(String type, String page);
    }

    interface IView extends IBaseView {
        /**
         * list is null on failure or when the page holds no messages.
         */
        void onGetMyMessage(boolean isSuccess, List<MyMessageBean.ListBean.DataBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void myMessage(String type, String page);
    }
}
