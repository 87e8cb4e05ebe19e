/*
 * Builds the agency login request by handing the caller's map, unchanged, to agencyLogin on the
 * Login service obtained from RetrofitManager.
 */
package com.galralix.ddz.ui.loginagency;

import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class AgencyLoginModel implements AgencyLoginContract.IModel
{
    @Override //登录
    public Observable<BaseResponse<LoginBean>> login(Map<String ,String> aMap)
    {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).agencyLogin(aMap);
    }

}
