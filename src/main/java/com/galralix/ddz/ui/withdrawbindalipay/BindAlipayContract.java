/*
 * Declares the model, view and presenter roles for the Alipay binding screen. The presenter runs a
 * new binding, a change to an existing binding, or a notes lookup through the model's observables.
 * It reports each outcome back to the view.
 */
package com.galralix.ddz.ui.withdrawbindalipay;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;
import com.galralix.ddz.bean.BindAlipayNotesBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

public interface BindAlipayContract {
    interface IView extends IBaseView {
        /**
         * Both bind and bindchange report through onBind; info is the server message on success
         * and null on failure.
         */
        void onBind(boolean status, String info);

        /**
         * Called only with a non-null notes bean; failed or empty notes requests produce no call.
         */
        void onGetNotes(BindAlipayNotesBean bean);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse> bind(String realName, String alipayAccount);
        /**
         * id comes first, ahead of the same two fields that bind takes, in the same order.
         */
        Observable<BaseResponse> bindchange(String id,String realName, String alipayAccount);
        Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void bind(String realName, String alipayAccount);
        public abstract void bindchange(String id,String realName, String alipayAccount);
        public abstract void getNotes(String key);
    }
}
