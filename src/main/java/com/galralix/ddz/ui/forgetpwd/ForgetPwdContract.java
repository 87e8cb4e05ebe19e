/*
 * Defines the three roles of the password-reset flow. The presenter takes the raw form values,
 * asks the model for one Observable per request, and reports each request back to the view as a
 * single boolean. Model methods return BaseResponse<String> streams, and the view methods receive
 * true only for a positive outcome.
 */
package com.galralix.ddz.ui.forgetpwd;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public class ForgetPwdContract {
    public interface IView extends IBaseView {
        // 忘记密码结果
        void forgetPassWord(boolean result);

        // 发送短信验证码结果
        void sendCodeSuccess(boolean result);
    }

    public interface IModel extends IBaseModel {
        // 忘记密码
        Observable<BaseResponse<String>> forgetPassWord(String mobile, String code, String password, String password_confirmation);

        // 获取验证码
        Observable<BaseResponse<String>> sendPhoneCode(String phone);

    }

    /**
     * Concrete presenters implement both requests and use the mModel, mView and mRxManager they
     * inherit from BasePresenter.
     */
    public abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {
        // 忘记密码
        public abstract void forgetPassWord(String mobile, String code, String password, String password_confirmation);

        // 发送验证码
        public abstract void sendPhoneCode(String phone);

    }
}
