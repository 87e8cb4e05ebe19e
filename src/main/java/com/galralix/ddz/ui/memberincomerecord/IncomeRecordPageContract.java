/*
 * Connects the income page's model, view and presenter. The presenter asks the model for one page
 * of records of a given type, then reports the header totals and the row list to the view.
 */
package com.galralix.ddz.ui.memberincomerecord;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.IncomeRecordBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * @description 团队收益记录分页
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public interface IncomeRecordPageContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<IncomeRecordBean>> getIncomeRecord(int page, int perPage, int type);
    }

    interface IView extends IBaseView {
        void onGetIncome(IncomeRecordBean incomeRecord);

        /**
         * requestSuccess is false on a network error; the list can be null on either outcome.
         */
        void onGetIncomeRecord(boolean requestSuccess, List<IncomeRecordBean.ListBean> list);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getIncomeRecord(int page, int perPage, int type);
    }
}
