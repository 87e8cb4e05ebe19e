/*
 * Runs the Alipay binding requests for the screen. Each method returns early when the model or
 * view is missing. Otherwise it sends the model's observable through RetrofitManager.request and
 * adds the subscription to mRxManager. bind and bindchange report identically through onBind, so
 * the callback alone does not tell which request finished. The observers here are constructed with
 * mView, unlike those in the withdrawal presenter.
 */
package com.galralix.ddz.ui.withdrawbindalipay;

import com.galralix.ddz.bean.BindAlipayNotesBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class BindAlipayPresenter extends BindAlipayContract.AbstractPresenter {

    @Override
    public void bind(String realName, String alipayAccount) {
        if (mModel == null || mView == null) {
            return;
        }
        // onError calls super first and then reports false with a null message; success passes the
        // server message instead.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.bind(realName, alipayAccount), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onBind(false, null);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mView.onBind(true, response.getMessage());
            }
        }));

    }

    @Override
    public void bindchange(String id,String realName, String alipayAccount) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.bindchange(id,realName, alipayAccount), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onBind(false, null);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mView.onBind(true, response.getMessage());
            }
        }));
    }

    @Override
    public void getNotes(String key) {
        if (mModel == null || mView == null) {
            return;
        }
        // Notes reach the view only when the payload is non-null. With no onError override, a
        // failure is left to BaseObserver and onGetNotes is not called.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getNotes(key), new BaseObserver<BaseResponse<BindAlipayNotesBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<BindAlipayNotesBean> response) {
                BindAlipayNotesBean data = response.getData();
                if (data != null) {
                    mView.onGetNotes(data);
                }
            }
        }));

    }


}
