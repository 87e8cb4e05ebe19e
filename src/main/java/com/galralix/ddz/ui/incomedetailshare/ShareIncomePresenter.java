/*
 * Requests one page of income records for the given type from the model and reports the outcome to
 * the view's onGetList; nothing is sent when the model or view is absent. Errors first go through
 * BaseObserver's own handling and then reach the view as a failure with a null list. The request's
 * subscription is added to mRxManager.
 */
package com.galralix.ddz.ui.incomedetailshare;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import io.reactivex.Observable;

import java.util.List;

public class ShareIncomePresenter extends ShareIncomeContract.AbstractPresenter {
    @Override
    public void getList(int type,int page) {
        if (mModel == null || mView == null) return;
        Observable<BaseResponse<List<ShareIncomeBean>>> observable = mModel.getList( type, page);
        BaseObserver<BaseResponse<List<ShareIncomeBean>>> observer = new BaseObserver<BaseResponse<List<ShareIncomeBean>>>(mView) {
            @Override
            public void onError(NetErrorBean errorBean) {
                super.onError(errorBean);
                mView.onGetList(false, null);
            }
            @Override
            public void onSuccess(BaseResponse<List<ShareIncomeBean>> baseResponse) {
                mView.onGetList(true, baseResponse.getData());
            }
        };
        mRxManager.add(RetrofitManager.getInstance().request(observable, observer));
    }
}
