/*
 * Creates the presenter and model for an activity from its first and second type arguments and
 * links them to the activity. They are unlinked when the activity is destroyed.
 */
package com.galralix.ddz.base;

import android.os.Bundle;

import app.common.CommonUtils;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    public P mPresenter; // View层持有P层
    public M mModel;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mPresenter = CommonUtils.newInstanceOfTypeArgument(this, 0); // P层
        mModel = CommonUtils.newInstanceOfTypeArgument(this, 1);
        // Linking happens only when both objects were created, so a failed creation leaves the
        // presenter unattached rather than half-linked.
        if (mPresenter != null && mModel != null)
            mPresenter.attachMV(mModel, this); // P层连接M层和V层
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachMV();
    }
}
