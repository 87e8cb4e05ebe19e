/*
 * Declares the three roles of the agency login screen: a model that turns a parameter map into a
 * login request, a view that receives the outcome, and a presenter typed over both through
 * BasePresenter.
 */
package com.galralix.ddz.ui.loginagency;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * AgencyLoginModel implements IModel, AgencyLoginActivity implements IView and
 * AgencyLoginPresenter extends AbstractPresenter, which is how the presenter's results reach the
 * screen.
 */
public interface AgencyLoginContract
{
    //BaseModel层抽象接口
    interface IModel extends IBaseModel
    {
        //登录
        Observable<BaseResponse<LoginBean>> login(Map<String,String> aMap);
    }

    //View层抽象接口
    interface IView extends IBaseView
    {
        //登录
        void onLogin(boolean isSuccess, LoginBean aLoginBean);
    }

    //Presenter层抽象接口
    abstract class AbstractPresenter extends BasePresenter<IModel,IView>
    {
        //登录
        public abstract void login(String aMobile, String aPassword,String aImei);
    }
}
