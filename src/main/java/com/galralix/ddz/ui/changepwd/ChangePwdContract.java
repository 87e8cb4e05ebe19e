/*
 * Groups the model, view and presenter types of the password-change screen. The presenter takes
 * the code and the new password, calls the model's matching request, and reports each result to
 * the view as a boolean. Neither model request takes a phone number.
 */
package com.galralix.ddz.ui.changepwd;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public class ChangePwdContract {

    public interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> changePwdSure(String sms, String newPassword);

        Observable<BaseResponse<String>> sendCode();
    }

    public interface IView extends IBaseView {
        public void changePwdSure(boolean isSuccess);

        public void sendCodeSuccess(boolean isSuccess);
    }

    public static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void changePwdSure(String sms, String newPassword);

        public abstract void sendCode();
    }
}
