/*
 * Lets the user change the password with an SMS code. It shows the mobile number taken from the
 * intent, asks the presenter to send a code, and submits the code and new password once both are
 * filled in. A shared text watcher copies both fields into sms and password on each edit, and
 * submit checks those copies rather than the fields. After a successful send, a 60-second
 * countdown updates the send button, and the countdown is cancelled when the screen is destroyed.
 */
package com.galralix.ddz.ui.changepwd;

import android.text.Editable;
import android.text.TextWatcher;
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

public class ChangePwdActivity extends BaseMvpActivity<ChangePwdPresenter, ChangePwdModel> implements ChangePwdContract.IView, View.OnClickListener, TextWatcher {

    public CountdownButtonTimer mCountDownTimer;

    @BindView(R.id.phone_code)
    public EditText phoneCode;

    @BindView(R.id.phone_code_send)
    public TextView phoneCodeSend;

    @BindView(R.id.password_new)
    public EditText passwordNew;

    @BindView(R.id.change_pwd_sure)
    public TextView changePwdSure;

    @BindView(R.id.phone_txt)
    public TextView phoneTxt;

    /**
     * These fields hold the latest field text written by afterTextChanged. They start empty, so
     * checkInput rejects a submit made before any typing.
     */
    public String password = "";
    public String sms = "";
    public String mobile = "";

    @Override
    public int getLayoutResID() {
        return R.layout.change_pwd_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // mobile comes from the "mobile" extra and is null if the caller did not set it. It is
        // only displayed and is never passed to the presenter.
        mobile = getIntent().getStringExtra("mobile");
        phoneTxt.setText(mobile);
        phoneCodeSend.setOnClickListener(this);
        changePwdSure.setOnClickListener(this);
        phoneCode.addTextChangedListener(this);
        passwordNew.addTextChangedListener(this);
        CommonUtils.fixHuaweiPasswordInput(passwordNew);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (phoneCode.getText().toString().isEmpty()) {
            sms = "";
        } else {
            sms = EditTextUtils.getText(phoneCode);
        }
        if (passwordNew.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = EditTextUtils.getText(passwordNew);
        }
    }

    /**
     * Checks the code before the password, so when both are empty only the code prompt appears.
     * Returns true only when both are non-empty.
     */
    private boolean checkInput() {
        if (sms.isEmpty()) {
            StringUtils.showToast(this, "请输入验证码!");
            return false;
        } else if (password.isEmpty()) {
            StringUtils.showToast(this, "请输入密码!");
            return false;
        }
        return true;
    }

    private void startCountDown() {
        // Cancelling the previous timer keeps two countdowns from writing to the button at once
        // after a second successful send.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 60 second countdown, ticking once per second
        mCountDownTimer = new CountdownButtonTimer(60000L, 1000L, phoneCodeSend) {

            @Override
            public void onFinish() {
                super.onFinish();
                phoneCodeSend.setText(getString(R.string.smscodesend2));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Integer division truncates the seconds, so 59500 ms remaining shows as 59.
                phoneCodeSend.setText(getString(R.string.smscodesend1, millisUntilFinished / 1000));
            }
        };
        mCountDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.phone_code_send:
            mPresenter.sendCode();
            break;
        case R.id.change_pwd_sure:
            if (checkInput()) {
                mPresenter.changePwdSure(sms, password);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void sendCodeSuccess(boolean isSuccess) {
        // The countdown starts only when the code was sent, so a failed send can be retried.
        hideLoadingDialog();
        if (isSuccess) {
            startCountDown();
            StringUtils.showToast(this, "发送成功!");
        }
    }

    @Override
    public void changePwdSure(boolean isSuccess) {
        hideLoadingDialog();
        // When the change fails, the screen stays open for another try; the loading dialog is
        // hidden in both cases.
        if (isSuccess) {
            StringUtils.showToast(this, "更改成功!");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
