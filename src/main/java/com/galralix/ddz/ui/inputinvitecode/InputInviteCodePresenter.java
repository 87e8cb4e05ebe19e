/*
 * Runs the invite-code bind request and turns its outcome into a call to the view's onBind. The
 * model's Observable is handed to RetrofitManager.request together with a BaseObserver built with
 * the view. The returned subscription is stored in mRxManager.
 */
package com.galralix.ddz.ui.inputinvitecode;

import com.galralix.ddz.bean.InputInviteCodeBindBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

/**
 * 填写邀请码页面逻辑实现
 */
public class InputInviteCodePresenter extends InputInviteCodeContract.AbstractPresenter {

    /**
     * 绑定邀请码
     */
    @Override
    public void bind(String inviteCode) {
        // Both model and view must be attached, otherwise the call is dropped without any callback
        // to the view.
        if (mModel == null) {
            return;
        }
        if (mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.bind(inviteCode),
                        new BaseObserver<BaseResponse<InputInviteCodeBindBean>>(mView) {

                            @Override
                            public void onError(NetErrorBean netErrorBean) {
                                // A null error bean ends here without calling onBind; otherwise
                                // the error's message becomes the failure text.
                                if (netErrorBean == null) {
                                    return;
                                }
                                InputInviteCodePresenter.this.mView.onBind(false, netErrorBean.getMessage());
                            }

                            @Override
                            public void onSuccess(BaseResponse<InputInviteCodeBindBean> response) {
                                // The server's message is passed through, and the activity shows
                                // it as a toast.
                                InputInviteCodePresenter.this.mView.onBind(true, response.getMessage());
                            }
                        }));
    }
}
