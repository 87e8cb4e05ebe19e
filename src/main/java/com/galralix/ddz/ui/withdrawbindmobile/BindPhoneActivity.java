/*
 * Binds a mobile number in two steps: send an SMS code, then submit the number and the code. Both
 * buttons check the number first through checkMobile. Each request shows a loading dialog that the
 * matching presenter callback hides. A successful send starts a 60-second countdown on the send
 * button, and onDestroy cancels that timer.
 */
package com.galralix.ddz.ui.withdrawbindmobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;

import app.common.CommonUtils;
import app.session.CountdownButtonTimer;
import app.session.StringUtils;
import app.util.text.edit.EditTextUtils;

/**
 * 绑定手机号: an SMS code is sent to the number, then number and code are bound. Returns
 * RESULT_OK once bound.
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneModel>
        implements BindPhoneContract.IView, View.OnClickListener {

    @BindView(R.id.et_mobile)
    public EditText mEtMobile;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.tv_send_code)
    public TextView mTvSendCode;
    @BindView(R.id.tv_bind)
    public TextView mTvBind;

    /**
     * Created anew on each successful code send; stays null until the first one.
     */
    public CountdownButtonTimer mCountDownTimer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSendCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "绑定手机号");
    }

    /**
     * Toasts the first problem with the number, or returns true when it is a mobile number.
     */
    private boolean checkMobile(String mobile) {
        // Empty input gets its own message before the format check.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.phone_number_hint);
            return false;
        }
        if (!StringUtils.isMobileNumber(mobile)) {
            showToast(R.string.phone_number_format_error);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Read once for both buttons, before the clicked view is identified.
        String mobile = EditTextUtils.getText(mEtMobile);
        switch (v.getId()) {
            case R.id.tv_send_code: {
                // The number is checked before the presenter, so an invalid number still gets a
                // toast when there is no presenter.
                if (!checkMobile(mobile) || mPresenter == null) {
                    return;
                }
                showLoadingDialog();
                mPresenter.sendCode(mobile);
            }
            break;
            case R.id.tv_bind: {
                // The number is checked again because it may have been edited after the code was
                // sent.
                if (!checkMobile(mobile)) {
                    return;
                }
                String code = EditTextUtils.getText(mEtCode);
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码!");
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                // Hides the keyboard before the loading dialog covers the screen.
                hideSoftInput(mEtCode);
                showLoadingDialog();
                mPresenter.bindMobile(mobile, code);
            }
            break;
        }
    }

    @Override
    public void onSendCode(boolean isSuccess) {
        hideLoadingDialog();
        // On failure only the dialog is hidden. No countdown starts, so the code can be requested
        // again at once.
        if (isSuccess) {
            showToast("验证码发送成功!");
            startCountDown();
        }
    }

    @Override
    public void onBindMobile(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            showToast("绑定成功");
            // RESULT_OK tells the caller the number is now bound; no data is attached.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void startCountDown() {
        // Runs for 60000 ms with a tick every 1000 ms, and the send button shows the seconds left.
        mCountDownTimer = new CountdownButtonTimer(60000, 1000, mTvSendCode) {

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division truncates: 45800 ms left shows 45.
                mTvSendCode.setText(getString(R.string.already_send, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mTvSendCode.setText(getString(R.string.code_resend));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no code was ever sent successfully.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
