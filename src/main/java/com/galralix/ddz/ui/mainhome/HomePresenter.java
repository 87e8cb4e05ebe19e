/*
 * Sends each home request through RetrofitManager.request with a BaseObserver, keeps every
 * subscription in mRxManager, and passes results to the view. Each call does nothing unless both
 * the model and the view are set. A failed channel request reaches the view as (false, null), and
 * a failed sign-in request as false. A failed dialog request gets only BaseObserver's own error
 * handling.
 */
package com.galralix.ddz.ui.mainhome;

import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeDialogBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getChannel() {
        // If either is null, nothing is requested and the view gets no callback, so a loading
        // state it already showed stays on screen.
        if (mModel != null && mView != null) {
            mRxManager.add(
                    RetrofitManager.getInstance().request(mModel.getChannel(),
                            new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
                                @Override
                                public void onError(NetErrorBean error) {
                                    // The observer's default error handling runs before the view
                                    // switches to its error state.
                                    super.onError(error);
                                    mView.onGetChannel(false, null);
                                }

                                @Override
                                public void onSuccess(BaseResponse<List<HomeChannelBean>> respone) {
                                    // getData may be null; the view treats null like an empty list
                                    // and shows its empty state.
                                    List<HomeChannelBean> list = respone.getData();
                                    mView.onGetChannel(true, list);
                                }
                            }));
        }
    }

    @Override
    public void getDialogData(int type) {
        if (mModel != null && mView != null) {
            mRxManager.add(
                    RetrofitManager.getInstance().request(mModel.getDialogData(type),
                            new BaseObserver<BaseResponse<List<HomeDialogBean>>>(mView) {
                                @Override
                                public void onSuccess(BaseResponse<List<HomeDialogBean>> respone) {
                                    List<HomeDialogBean> list = respone.getData();
                                    // A null body is dropped here; an empty list still reaches the
                                    // view, which shows nothing for it.
                                    if (list != null) {
                                        mView.onGetDialogData(list);
                                    }
                                }
                            }));
        }
    }

    @Override
    public void getSignInVisibility() {
        if (mModel != null && mView != null) {
            mRxManager.add(
                    RetrofitManager.getInstance().request(mModel.getSignInVisibility(),
                            new BaseObserver<BaseResponse<HomeSignInVisibilityBean>>(mView) {

                                @Override
                                public void onError(NetErrorBean error) {
                                    super.onError(error);
                                    mView.onGetSignInVisibility(false);
                                }

                                @Override
                                public void onSuccess(BaseResponse<HomeSignInVisibilityBean> respone) {
                                    HomeSignInVisibilityBean bean = respone.getData();
                                    // The button is shown only when data is present and
                                    // sign_in_show equals 1; a null body or any other value hides
                                    // it.
                                    mView.onGetSignInVisibility(bean != null && bean.getSign_in_show() == 1);
                                }
                            }));
        }
    }
}
