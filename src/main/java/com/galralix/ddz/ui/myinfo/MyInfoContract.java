/*
 * Declares the view, presenter and model roles of the profile screen. The model returns two
 * observables of wrapped responses, and the abstract presenter starts them. The view receives each
 * result as a success flag plus a bean that is null on failure.
 */
package com.galralix.ddz.ui.myinfo;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface MyInfoContract {

	interface IView extends IBaseView {
		void onGetInfo(boolean success, MineIncomeBean bean);

		void onGetMyMasterInfo(boolean success, MyMasterInfoBean bean);
	}

	abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
		public abstract void getInfo();

		public abstract void getMyMasterInfo();
	}

	interface IModel extends IBaseModel {
		Observable<BaseResponse<MineIncomeBean>> getInfo();

		Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();
	}

}
