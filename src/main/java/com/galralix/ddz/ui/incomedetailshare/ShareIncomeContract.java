package com.galralix.ddz.ui.incomedetailshare;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract shared by both income fragments; the type value selects which income list the server
 * returns.
 */
public interface ShareIncomeContract {
    public interface IView extends IBaseView {
        void onGetList(boolean success, List<ShareIncomeBean> datas);
    }

    public interface IModel extends IBaseModel {
        /**
         * page is 1-based; the fragments reset it to 1 on refresh.
         */
        Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type,int page);
    }

    abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int type,int page);
    }
}
