/*
 * Supplies the two profile requests as RxJava observables built from the shared RetrofitManager's
 * ApiService: myInfo for the user's own data and masterInfo for the master. Neither one
 * subscribes; the presenter runs them through RetrofitManager.request.
 */
package com.galralix.ddz.ui.myinfo;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class MyInfoModel implements MyInfoContract.IModel {
	@Override
	public Observable<BaseResponse<MineIncomeBean>> getInfo() {
		return RetrofitManager.getInstance().createService(ApiService.class).myInfo();
	}

	@Override
	public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
		return RetrofitManager.getInstance().createService(ApiService.class).masterInfo();
	}
}
