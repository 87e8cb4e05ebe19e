/*
 * Runs the model's request and maps the reply onto the view's two callbacks. The presenter keeps
 * no state of its own besides the subscription it adds to mRxManager.
 */
package com.galralix.ddz.ui.memberincomerecord;

import com.galralix.ddz.bean.IncomeRecordBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

/**
 * @packgename com.galralix.ddz.ui.memberincomerecord
 */
public class IncomeRecordPagePresenter extends IncomeRecordPageContract.AbstractPresenter {

    @Override
    public void getIncomeRecord(int page, int perPage, int type) {
        // With no model or no view, nothing is requested and the view gets no callback.
        if (mModel == null || mView == null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncomeRecord(page, perPage, type), new BaseObserver<BaseResponse<IncomeRecordBean>>() {
            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                // An error reports failure with a null list, so the view can roll back the page
                // and stop its indicators.
                IncomeRecordPagePresenter.this.mView.onGetIncomeRecord(false, null);
            }

            @Override
            public void onSuccess(BaseResponse<IncomeRecordBean> baseResponse) {
                IncomeRecordBean incomeRecord = baseResponse.getData();
                // Totals are updated only when data is present. A missing body still counts as
                // success with a null list, which the view treats as an empty page.
                if (incomeRecord != null) {
                    IncomeRecordPagePresenter.this.mView.onGetIncome(incomeRecord);
                    IncomeRecordPagePresenter.this.mView.onGetIncomeRecord(true, incomeRecord.getList());
                } else {
                    IncomeRecordPagePresenter.this.mView.onGetIncomeRecord(true, null);
                }
            }
        }));
    }
}
