/*
 * Defines the three roles of the mine page's MVP split. The model returns the income and
 * master-info requests as observables, the presenter runs them, and the view receives each result.
 */
package com.galralix.ddz.ui.mainmine2;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface MineContract2 {

    /**
     * 视图回调
     */
    interface IView extends IBaseView {
        void onGetIncome(MineIncomeBean mineIncomeBean);

        /**
         * hasMaster is false when the reply had no data or the request failed, and
         * myMasterInfoBean may then be null.
         */
        void onGetMyMasterInfo(boolean hasMaster, MyMasterInfoBean myMasterInfoBean);
    }

    /**
     * 相当于Presenter
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getIncome();

        public abstract void getMyMasterInfo();
    }

    /**
     * 数据处理:相当于Model
     */
    interface IModel extends IBaseModel {
        Observable<BaseResponse<MineIncomeBean>> getIncome();

        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();
    }
}
