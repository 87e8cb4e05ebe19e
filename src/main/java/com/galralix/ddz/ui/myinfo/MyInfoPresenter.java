/*
 * Runs the two profile requests and turns each outcome into one view callback. Each subscription
 * is added to mRxManager. A response with null data counts as a failure, and an error reports
 * false with a null bean after the base observer's own handling.
 */
package com.galralix.ddz.ui.myinfo;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class MyInfoPresenter extends MyInfoContract.AbstractPresenter {

	@Override
	public void getInfo() {
		// Model and view must both be attached; otherwise the call is skipped and the view gets no
		// callback at all.
		if (mModel == null || mView == null) {
			return;
		}
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getInfo(),
				new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {

					@Override
					public void onError(NetErrorBean errorBean) {
						// The base error handling runs first, then the view is told of the
						// failure.
						super.onError(errorBean);
						mView.onGetInfo(false, null);
					}

					@Override
					public void onSuccess(BaseResponse<MineIncomeBean> response) {
						MineIncomeBean data = response.getData();
						// The success flag comes from the data, e.g. a response whose data is null
						// gives onGetInfo(false, null), and the activity then only ends the
						// refresh.
						mView.onGetInfo(data != null, data);
					}
				}));
	}

	@Override
	public void getMyMasterInfo() {
		if (mModel == null || mView == null) {
			return;
		}
		mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(),
				new BaseObserver<BaseResponse<MyMasterInfoBean>>() {

					@Override
					public void onError(NetErrorBean errorBean) {
						super.onError(errorBean);
						mView.onGetMyMasterInfo(false, null);
					}

					@Override
					public void onSuccess(BaseResponse<MyMasterInfoBean> response) {
						MyMasterInfoBean data = response.getData();
						// Same rule as the profile request: success here means non-null data, so
						// the view never receives true with a null bean.
						mView.onGetMyMasterInfo(data != null, data);
					}
				}));
	}
}
