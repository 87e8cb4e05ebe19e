/*
 * Drives the withdrawal screen's requests. Each method first checks that both model and view are
 * present. It then hands the model's observable to RetrofitManager.request with a BaseObserver and
 * adds the resulting subscription to mRxManager. Each observer turns the outcome into one view
 * call: a success flag plus the payload or the server message. On error it calls super.onError
 * before reporting failure. The requests share no state, so they can be issued in any order once
 * mModel and mView are set.
 */
package com.galralix.ddz.ui.withdraw;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.PayTypeBean;
import com.galralix.ddz.bean.WithDrawInfo;
import com.galralix.ddz.bean.WithdrawBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    @Override
    public void getData() {
        // Without a model or view there is nothing to request or report to, so the call returns
        // quietly and the view gets no callback at all.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription goes into mRxManager so the presenter's RxManager keeps track of it
        // alongside the other requests.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getData(), new BaseObserver<BaseResponse<List<WithdrawBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<WithdrawBean>> response) {
                        List<WithdrawBean> list = response.getData();
                        // A successful response with a null list is still reported as failure. An
                        // empty list gives onGetData(true, emptyList), while a missing one gives
                        // onGetData(false, null).
                        mView.onGetData(list != null, list);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // super.onError runs first so the base observer's error handling takes
                        // place before the view is told of the failure.
                        super.onError(bean);
                        mView.onGetData(false, null);
                    }
                }));
    }

    @Override
    public void bindWx(String code) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bindWx(code), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The view receives the server message as its info string.
                        mView.onBindWx(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // No message is passed on failure, so the view must not rely on info when
                        // status is false.
                        mView.onBindWx(false, null);
                    }
                }));

    }

    @Override
    public void getIncome() {
        if (mModel == null || mView == null) {
            return;
        }
        // Only a non-null income payload reaches the view. Because there is no onError override
        // here, failures and empty payloads leave onGetIncome uncalled.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineIncomeBean> response) {
                MineIncomeBean data = response.getData();
                if (data != null) {
                    mView.onGetIncome(data);
                }
            }
        }));

    }

    @Override
    public void withdraw(String withdrawalModeId, String amount, int moneyId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withdraw(withdrawalModeId, amount, moneyId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onWithdraw(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // Error code 422 is singled out and routed to notBindPhone, and onWithdraw
                        // is then not called. Any other code, for example 500, yields
                        // onWithdraw(false, null).
                        if (422 == bean.getCode()) {
                            mView.notBindPhone();
                        } else {
                            mView.onWithdraw(false, null);
                        }
                    }
                }));
    }
    /**
     * Unlike getData and withDrawInfo, the payload is passed without a null check, so status can
     * be true while data is null.
     */
    public void getPayType() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getPayType(), new BaseObserver<BaseResponse<PayTypeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PayTypeBean> response) {
                        mView.getPayType(true, response.getData());
                    }
                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.getPayType(false, null);
                    }
                }));
    }

    @Override
    public void withDrawInfo( String key) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withDrawInfo(key), new BaseObserver<BaseResponse<WithDrawInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<WithDrawInfo> response) {
                        WithDrawInfo data = response.getData();
                        // status mirrors whether data is present, so an empty success is reported
                        // the same way as a failure.
                        mView.withDrawInfo(data!=null, data);
                    }
                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.withDrawInfo(false, null);
                    }
                }));
    }


}
