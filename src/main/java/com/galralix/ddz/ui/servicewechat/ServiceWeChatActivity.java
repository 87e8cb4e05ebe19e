/*
 * Loads the customer-service WeChat id once when the screen opens, and shows a loading dialog
 * until the presenter reports back. Tapping the button copies the shown text. The TextView is the
 * only place the id is kept, so the copy step reads it back from there.
 */
package com.galralix.ddz.ui.servicewechat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.CustomServiceBean;

import app.common.CommonUtils;
import app.session.StringUtils;

/**
 * 客服微信: shows the customer-service WeChat id from the server, with a button that copies it.
 */
public class ServiceWeChatActivity extends BaseMvpActivity<ServiceWeChatPresenter, ServiceWeChatModel>
        implements ServiceWeChatContract.IView, View.OnClickListener {

    @BindView(R.id.tv_wx)
    public TextView mTvWx;
    @BindView(R.id.tv_copy_wx)
    public TextView mTvCopyWx;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_service_wechat;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initView() {
        super.initView();
        mTvCopyWx.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "客服微信");
        // With no presenter, no request is made and no loading dialog appears, so the id stays
        // empty.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getCustomServiceInfo();
    }

    @Override
    public void onGetCustomServiceInfo(boolean isSuccess, CustomServiceBean bean) {
        hideLoadingDialog();
        // isSuccess is checked first, so bean is read only when it is non-null. A missing setting
        // leaves the text unchanged.
        if (isSuccess && bean.getCustomer_service_setting() != null) {
            mTvWx.setText(bean.getCustomer_service_setting().getWechat());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy_wx) {
            // Nothing is copied until the id has arrived.
            String wx = mTvWx.getText().toString();
            if (StringUtils.isNotEmpty(wx) && CommonUtils.copyToClipboard(mContext, wx)) {
                showToast(R.string.copy_success);
            } else {
                // The same message covers both an id that has not arrived and a clipboard copy
                // that failed.
                showToast(R.string.sync_failed_please_retry);
            }
        }
    }
}
