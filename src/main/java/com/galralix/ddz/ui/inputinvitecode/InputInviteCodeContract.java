/*
 * Ties the invite-code screen's three layers together. The view calls the presenter's bind, and
 * the presenter calls the model's bind, which returns an RxJava Observable of the server response.
 * The result comes back through the view's onBind.
 */
package com.galralix.ddz.ui.inputinvitecode;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.InputInviteCodeBindBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 填写邀请码页面逻辑约定
 */
public interface InputInviteCodeContract {

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void bind(String inviteCode);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<InputInviteCodeBindBean>> bind(String inviteCode);
    }

    interface IView extends IBaseView {

        void onBind(boolean successful, String msg);
    }
}
