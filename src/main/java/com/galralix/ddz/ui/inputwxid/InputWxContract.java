/*
 * Declares the WeChat-ID screen's presenter, model and view roles. The presenter's bind drives the
 * model's bind, which yields an Observable of a BaseResponse with no type argument. The outcome
 * returns through the view's onBind.
 */
package com.galralix.ddz.ui.inputwxid;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 填写微信号页面逻辑约定
 */
public interface InputWxContract {

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void bind(String wxId);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse> bind(String wxId);
    }

    interface IView extends IBaseView {

        void onBind(boolean successful, String msg);
    }
}
