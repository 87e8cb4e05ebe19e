package com.galralix.ddz.ui.withdraw;

import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.PayTypeBean;
import com.galralix.ddz.bean.WithDrawInfo;
import com.galralix.ddz.bean.WithdrawBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implements the withdrawal model by forwarding each call to the Withdraw API service obtained
 * from RetrofitManager. Each method asks RetrofitManager for the service on every call and returns
 * the service's observable directly, adding no operators. Threading, error mapping and delivery
 * are therefore decided where the presenter passes the observable to RetrofitManager.request.
 */
public class WithdrawModel implements WithdrawContract.IModel {
    @Override
    public Observable<BaseResponse> bindWx(String code) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).bindWx(code);
    }

    @Override
    public Observable<BaseResponse<List<WithdrawBean>>> getData() {
        // The contract's getData is served by the service's withdrawAmount method; the two layers
        // use different names for the same request.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withdrawAmount();
    }

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        // getIncome is served by the service's income method, with no arguments.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).income();
    }

    @Override
    public Observable<BaseResponse> withdraw(String withdrawalModeId, String amount, int moneyId) {
        // Arguments are forwarded in the same order the service method takes them: withdrawal mode,
        // amount, money id.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withdraw(withdrawalModeId, amount, moneyId);
    }

    @Override
    public Observable<BaseResponse<PayTypeBean>> getPayType() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).getPayType();
    }
    @Override
    public Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key) {
        // key is the only argument and is passed to the service unchanged.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class).withDrawInfo(key);
    }

}
