/*
 * Runs the mine page's two requests through RetrofitManager and passes the results to the view.
 * Each request is skipped when the model or view is not attached, and its subscription is added to
 * mRxManager. Income replies without data are dropped. Master-info replies reach the view on both
 * success and error, and missing data or a failed request both report no master.
 */
package com.galralix.ddz.ui.mainmine2;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class MinePresente2 extends MineContract2.AbstractPresenter {

    @Override
    public void getIncome() {
        // Without this guard, a call before attach or after detach would dereference null.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineIncomeBean> mineIncomeBeanBaseResponse) {
                MineIncomeBean mineIncomeBean = mineIncomeBeanBaseResponse.getData();
                // An empty reply leaves the page unchanged and, unlike master info, does not end
                // the refresh.
                if (mineIncomeBean != null) {
                    mView.onGetIncome(mineIncomeBean);
                }
            }
        }));
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(), new BaseObserver<BaseResponse<MyMasterInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MyMasterInfoBean> myMasterInfoBeanBaseResponse) {
                MyMasterInfoBean myMasterInfoBean = myMasterInfoBeanBaseResponse.getData();
                mView.onGetMyMasterInfo(myMasterInfoBean != null, myMasterInfoBean);
            }

            @Override
            public void onError(NetErrorBean bean) {
                // super.onError keeps the base observer's own error handling, then the view is
                // told there is no master, which also ends the refresh.
                super.onError(bean);
                mView.onGetMyMasterInfo(false, null);
            }
        }));
    }
}
