/*
 * Offers two actions. One opens the password screen, passing on the mobile number this screen was
 * started with. The other logs out through the presenter. Logout shows a loading dialog that
 * onLogout hides. Only a successful reply clears the token and closes the screen, so a failed
 * logout leaves both in place.
 */
package com.galralix.ddz.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.ui.changepwd.ChangePwdActivity;

import app.common.CommonUtils;
import app.core.base.event.LogoutEvent;
import app.session.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: change the password, or log out. Logging out clears the token and posts LogoutEvent,
 * on which MainActivity opens the login screen.
 */
public class SettingsActivity extends BaseMvpActivity<SettingsPresenter, SettingsModel>
        implements SettingsContract.IView, View.OnClickListener {

    @BindView(R.id.tv_change_pwd)
    public TextView mTvChangePwd;
    @BindView(R.id.tv_logout)
    public TextView mTvLogout;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initView() {
        super.initView();
        mTvChangePwd.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_pwd: {
                // ChangePwdActivity shows the number it is given.
                Intent intent = new Intent(this, ChangePwdActivity.class);
                // Null if this screen was started without a "mobile" extra; the value is passed on
                // unchanged.
                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                startActivity(intent);
            }
            break;
            case R.id.tv_logout: {
                // With no presenter the tap does nothing, and no loading dialog is left open.
                if (mPresenter == null) {
                    return;
                }
                showLoadingDialog();
                mPresenter.logout();
            }
            break;
        }
    }

    @Override
    public void onLogout(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            // The token is cleared before the event is posted, so any receiver sees the session
            // already gone.
            UserSession.clearBearerToken();
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        }
    }
}
