/*
 * Ties the income-detail view, model and presenter together. Each list kind has a request method
 * in the model and presenter, and a callback in the view with a success flag and the rows.
 */
package com.galralix.ddz.ui.incomedetail;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ContributeInComeBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeDetailContract {
    interface IView extends IBaseView {
        void onGetList(boolean isSucceed, List<ContributeInComeBean.DataBean> data);

        void getOther(boolean isSucceed, List<ContributeInComeBean.DataBean> data);
    }

    interface IModel extends IBaseModel {
        /**
         * Returns a wrapper bean whose inner data holds the rows, while getOther returns the row
         * list directly.
         */
        Observable<BaseResponse<ContributeInComeBean>> getList(int tab, int page);

        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getOther(int tab, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int tab, int page);

        public abstract void getOther(int tab, int page);
    }
}
