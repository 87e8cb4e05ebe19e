/*
 * Runs the model's income requests and reports each result back to the view. It passes the row
 * list with true on success, or null with false on error. Each subscription is added to
 * mRxManager, and the base observer is given the view.
 */
package com.galralix.ddz.ui.incomedetail;

import com.galralix.ddz.bean.ContributeInComeBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {
    @Override
    public void getList(int tab, int page) {
        // Returns without any callback when the model or view is missing, so the view's loading
        // state is not ended here.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(
                mModel.getList(tab, page),
                new BaseObserver<BaseResponse<ContributeInComeBean>>(mView) {
                    @Override
                    public void onError(NetErrorBean e) {
                        // The base handler runs first, then the view gets false and null rows.
                        super.onError(e);
                        IncomeDetailPresenter.this.mView.onGetList(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ContributeInComeBean> baseResponse) {
                        // The list sits one level down in the response, as the data of the data
                        // bean.
                        List<ContributeInComeBean.DataBean> data = baseResponse.getData().getData();
                        IncomeDetailPresenter.this.mView.onGetList(true, data);
                    }
                }));
    }

    @Override
    public void getOther(int tab, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(
                mModel.getOther(tab, page),
                new BaseObserver<BaseResponse<List<ContributeInComeBean.DataBean>>>(mView) {
                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        IncomeDetailPresenter.this.mView.getOther(false, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ContributeInComeBean.DataBean>> baseResponse) {
                        // Here the response data is already the row list, so no unwrapping is
                        // needed.
                        List<ContributeInComeBean.DataBean> data = baseResponse.getData();
                        IncomeDetailPresenter.this.mView.getOther(true, data);
                    }
                }));
    }
}
