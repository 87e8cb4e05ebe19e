/*
 * Sends the logout request and reports a plain result to the view. It is true for any successful
 * response and false after a network error, which the base observer handles first.
 */
package com.galralix.ddz.ui.settings;

import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

public class SettingsPresenter extends SettingsContract.AbstractPresenter {

    @Override
    public void logout() {
        // If the model or view is missing, nothing is sent and onLogout is never called.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.logout(),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onError(NetErrorBean errorBean) {
                        super.onError(errorBean);
                        mView.onLogout(false);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response body is not inspected; any success counts.
                        mView.onLogout(true);
                    }
                }));
    }
}
