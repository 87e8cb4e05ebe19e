/*
 * Defines the model, view and presenter roles for the withdrawal screen. The model returns RxJava
 * observables of wrapped server responses. The presenter subscribes to each one and turns the
 * result into a single view callback. Most view callbacks take a status flag together with either
 * the payload or a message. Withdrawal failures have a second route, notBindPhone, which the
 * presenter picks by error code.
 */
package com.galralix.ddz.ui.withdraw;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.PayTypeBean;
import com.galralix.ddz.bean.WithDrawInfo;
import com.galralix.ddz.bean.WithdrawBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface WithdrawContract {
    interface IView extends IBaseView {
        /**
         * status is false when the request failed or returned no list, and data is then null.
         */
        void onGetData(boolean status, List<WithdrawBean> data);

        /**
         * info carries the server message on success and is null on failure.
         */
        void onBindWx(boolean status, String info);

        /**
         * Receives only a non-null income bean and has no status flag, so failures produce no
         * call.
         */
        void onGetIncome(MineIncomeBean data);

        void onWithdraw(boolean status, String info);

        void withDrawInfo(boolean status, WithDrawInfo data);

        // 没有绑定手机号
        void notBindPhone();

        // 获取提现方式
        void getPayType(boolean status, PayTypeBean data);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse> bindWx(String code);

        Observable<BaseResponse<List<WithdrawBean>>> getData();

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        /**
         * amount travels as text while moneyId is an int; the presenter and model pass all three
         * on unchanged.
         */
        Observable<BaseResponse> withdraw(String withdrawalModeId, String amount, int moneyId);

        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key);
        // 获取提现方式
        Observable<BaseResponse<PayTypeBean>> getPayType();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getData();

        public abstract void bindWx(String code);

        public abstract void getIncome();

        public abstract void withdraw(String withdrawalModeId, String amount, int moneyId);

        public abstract void withDrawInfo( String key);

        }
}
