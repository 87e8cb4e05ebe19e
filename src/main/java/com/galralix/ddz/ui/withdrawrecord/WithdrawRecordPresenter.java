/*
 * Passes view requests to the model and hands results back to the view. Filter options come
 * straight back with no network call. List requests run through RetrofitManager, and their
 * subscription is added to mRxManager. Both outcomes call onGetList, with a success flag and the
 * record list, or null on error.
 */
package com.galralix.ddz.ui.withdrawrecord;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.WithdrawalRecordBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class WithdrawRecordPresenter extends WithdrawRecordContract.AbstractPresenter {

    @Override
    public void getFilterDatas(int filterId) {
        // With the model or view gone nothing is sent, and the view gets no callback.
        if (null == mModel || null == mView) {
            return;
        }
        mView.onGetFilterDatas(mModel.getFilterDatas(filterId));
    }

    @Override
    public void getList(int filterId, int page, int perPage) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(
                RetrofitManager.getInstance()
                        .request(mModel.getList(filterId, page, perPage), new BaseObserver<BaseResponse<WithdrawalRecordBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<WithdrawalRecordBean> response) {
                                WithdrawalRecordBean withdrawalRecordBean=response.getData();
                                // Data missing from the response becomes a null list, which the
                                // activity treats as empty: load more ends, and a first page
                                // clears the records.
                                WithdrawRecordPresenter.this.mView.onGetList(true,withdrawalRecordBean!=null?withdrawalRecordBean.getList().getData():null);
                            }

                            @Override
                            public void onError(NetErrorBean error) {
                                // The base observer's error handling runs first; then the view
                                // gets a failure, so it ends its indicator and rolls back the
                                // page.
                                super.onError(error);
                                WithdrawRecordPresenter.this.mView.onGetList(false, null);
                            }
                        })
        );
    }
}
