/*
 * Declares the roles of the phone login screen: a model that builds the send-code request for a
 * number, a view told only whether sending worked, and a presenter typed over both through
 * BasePresenter.
 */
package com.galralix.ddz.ui.loginmobile;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface PhoneLoginContract
{
    //BaseModel层抽象接口
    interface IModel extends IBaseModel
    {
        //发送验证码
        Observable<BaseResponse> sendVerificationCode(String aPhone);
    }

    //View层抽象接口
    interface IView extends IBaseView
    {
        //发送验证码
        void onSendVerificationCode(boolean isSuccess);
    }

    //Presenter层抽象接口
    abstract class AbstractPresenter extends BasePresenter<IModel,IView>
    {
        //发送验证码
        public abstract void sendVerificationCode(String aPhone);
    }
}
