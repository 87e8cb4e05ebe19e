/*
 * Builds the master request from the nested ApiService.MyMaster interface through the shared
 * RetrofitManager. It returns the observable unsubscribed, for the presenter to run.
 */
package com.galralix.ddz.ui.mymaster;

import com.galralix.ddz.bean.MasterBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

public class MyMasterModel implements MyMasterContract.IModel {
	@Override
	public Observable<BaseResponse<MasterBean>> getMasterInfo() {
		return RetrofitManager.getInstance().createService(ApiService.MyMaster.class).master();
	}
}
