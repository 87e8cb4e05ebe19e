/*
 * Declares the master screen's roles: the model yields one observable of a wrapped MasterBean, the
 * abstract presenter starts that request, and the view gets a success flag with a bean that is
 * null on failure.
 */
package com.galralix.ddz.ui.mymaster;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.MasterBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface MyMasterContract {

	interface IView extends IBaseView {
		void onGetMasterInfo(boolean success, MasterBean bean);
	}

	abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
		public abstract void getMasterInfo();
	}

	interface IModel extends IBaseModel {
		Observable<BaseResponse<MasterBean>> getMasterInfo();
	}

}
