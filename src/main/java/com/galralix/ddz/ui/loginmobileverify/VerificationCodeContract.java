/*
 * Groups the three roles of the verification-code screen: the view gets results through two
 * callbacks, the presenter base class declares the two requests it issues, and the model returns
 * each request as an RxJava Observable of a BaseResponse.
 */
package com.galralix.ddz.ui.loginmobileverify;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface VerificationCodeContract {
    // View 层实现的接口
    interface IView extends IBaseView {
        void onSendVerificationCode(boolean isSuccess, String errorText);
        void onLogin(boolean isSuccess, LoginBean bean);
    }

    // Presenter 抽象类
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendVerificationCode(String phoneNumber);

        /**
         * inviteCode and deviceId may be empty; the presenter sends them only when non-empty.
         */
        public abstract void login(String phoneNumber, String validCode, String inviteCode, String deviceId);
    }

    // Model 层实现的接口
    interface IModel extends IBaseModel {
        // 短信验证
        Observable<BaseResponse> sendVerificationCode(String phoneNumber);

        // 登录
        Observable<BaseResponse<LoginBean>> login(Map<String, String> params);
    }
}
