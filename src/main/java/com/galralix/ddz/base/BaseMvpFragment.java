/*
 * Works as the activity version does, but for a fragment: it builds the presenter and model from
 * type arguments 0 and 1, attaches them in initData and detaches them in onDestroy. It also
 * handles an invalid login.
 */
package com.galralix.ddz.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.common.CommonUtils;
import app.session.AppManager;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    public P mPresenter; // View层持有P层
    public M mModel;

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        mPresenter = CommonUtils.newInstanceOfTypeArgument(this, 0); // P层
        mModel = CommonUtils.newInstanceOfTypeArgument(this, 1);
        if (mPresenter != null && mModel != null)
            mPresenter.attachMV(mModel, this); // P层连接M层和V层
    }

    @Override
    public void loginInvalid() {
        AppManager.getInstance().finishAllActivity();
        CommonUtils.startLoginActivityNewTask(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachMV();
    }
}
