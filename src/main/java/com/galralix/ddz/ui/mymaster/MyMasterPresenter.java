/*
 * Runs the master request, adds the subscription to mRxManager, and reports to the view once. An
 * error gives false with a null bean after the base error handling, and a response counts as
 * success only when it carries data.
 */
package com.galralix.ddz.ui.mymaster;

import com.galralix.ddz.bean.MasterBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class MyMasterPresenter extends MyMasterContract.AbstractPresenter {

	@Override
	public void getMasterInfo() {
		// If the model or the view is missing, no request starts and no callback arrives.
		if (mModel == null || mView == null) {
			return;
		}
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getMasterInfo(),
				new BaseObserver<BaseResponse<MasterBean>>(mView) {

					@Override
					public void onError(NetErrorBean errorBean) {
						super.onError(errorBean);
						mView.onGetMasterInfo(false, null);
					}

					@Override
					public void onSuccess(BaseResponse<MasterBean> response) {
						MasterBean data = response.getData();
						// Null data in an otherwise successful response is reported as failure,
						// e.g. onGetMasterInfo(false, null).
						mView.onGetMasterInfo(data != null, data);
					}
				}));
	}
}
