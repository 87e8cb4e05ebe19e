/*
 * Screen that resets a password using a phone number, an SMS code and a new password entered
 * twice. One TextWatcher on all four inputs copies their text into the mobile, code, password and
 * password_confirmation fields after every edit, and onClick reads only those fields. The send and
 * submit buttons call the presenter, which shows a loading dialog. Its answer arrives in
 * sendCodeSuccess or forgetPassWord, which hide that dialog and either start the 60-second resend
 * countdown or close the screen.
 */
package com.galralix.ddz.ui.forgetpwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;

import app.common.CommonUtils;

import app.util.text.edit.EditTextUtils;
import app.session.CountdownButtonTimer;
import app.session.StringUtils;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter, ForgetPwdModel>
        implements ForgetPwdContract.IView, View.OnClickListener, TextWatcher {
    @BindView(R.id.phone_txt_input) public EditText phoneTxt;//手机号
    @BindView(R.id.phone_code_input) public EditText phoneCode;//验证码
    @BindView(R.id.phone_code_send) public TextView phoneCodeSend;//发送验证码
    @BindView(R.id.password_input_new) public EditText passwordNew;//密码
    @BindView(R.id.password_input_sure) public EditText passwordSure;//确认密码
    @BindView(R.id.change_pwd_sure) public TextView changePwdSure;//提交
    @BindView(R.id.already_has) public TextView alreadyHas;//已有账号

    /**
     * Copies of the inputs kept by afterTextChanged; they start as empty strings, so the isEmpty
     * checks work before any typing.
     */
    public String mobile = "";
    public String code = "";
    public String password = "";
    public String password_confirmation = "";

    /**
     * Countdown for the send-code button; startCountDown cancels any earlier one and onDestroy
     * cancels the last.
     */
    public CountdownButtonTimer mCountDownTimer;

    @Override
    public void initView() {
        super.initView();
        phoneCodeSend.setOnClickListener(this);
        changePwdSure.setOnClickListener(this);
        alreadyHas.setOnClickListener(this);
        //输入变化监听
        phoneTxt.addTextChangedListener(this);
        phoneCode.addTextChangedListener(this);
        passwordNew.addTextChangedListener(this);
        passwordSure.addTextChangedListener(this);
        CommonUtils.fixHuaweiPasswordInput(passwordNew);
        CommonUtils.fixHuaweiPasswordInput(passwordSure);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.forget_password_activity;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.already_has://已有账号,请登录
                finish();
                break;
            case R.id.change_pwd_sure:
                // Submission goes through the presenter, which shows its own loading dialog before
                // the request.
                if (checkInput()) {//检测信息
                    //去请求接口
                    mPresenter.forgetPassWord(mobile, code, password, password_confirmation);
                }
                break;
            case R.id.phone_code_send:
                // A code is requested only for a non-empty number.
                if (mobile.isEmpty()) {
                    StringUtils.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendPhoneCode(mobile);
                break;
        }
    }

    /**
     * 检测信息
     */
    private boolean checkInput() {
        // Checks run in the order phone, code, password, confirmation and stop at the first empty
        // value, so at most one toast shows per tap.
        if (mobile.isEmpty()) {
            StringUtils.showToast(this, "请输入手机号!");
            return false;
        }

        if (code.isEmpty()) {
            StringUtils.showToast(this, "请输入验证码!");
            return false;
        }

        if (password.isEmpty()) {
            StringUtils.showToast(this, "请输入密码!");
            return false;
        }

        if (password_confirmation.isEmpty()) {
            StringUtils.showToast(this, "请输入确认密码!");
            return false;
        }
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves all inputs and cannot tell which one changed, so each edit refreshes
        // all four values; an empty box resets its value to "" without calling
        // EditTextUtils.getText.
        if (phoneTxt.getText().toString().isEmpty()) {
            mobile = "";
        } else {
            mobile = EditTextUtils.getText(phoneTxt);
        }
        if (phoneCode.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = EditTextUtils.getText(phoneCode);
        }
        if (passwordNew.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = EditTextUtils.getText(passwordNew);
        }
        if (passwordSure.getText().toString().isEmpty()) {
            password_confirmation = "";
        } else {
            password_confirmation = EditTextUtils.getText(passwordSure);
        }
    }

    // 忘记密码结果
    @Override
    public void forgetPassWord(boolean result) {
        // The loading dialog the presenter showed is hidden in both outcomes; only success shows a
        // toast and closes the screen, and failure leaves the form as typed.
        hideLoadingDialog();
        if (result) {
            StringUtils.showToast(this, "设置密码成功!");
            finish();
        }
    }

    // 发送短信验证码结果
    @Override
    public void sendCodeSuccess(boolean result) {
        // On success the countdown starts before the toast; on failure nothing else changes.
        hideLoadingDialog();
        if (result) {
            startCountDown();
            StringUtils.showToast(this, "验证码发送成功!");
        }
    }

    private void startCountDown() {
        // Any running countdown is cancelled first, so two timers never write the button text.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runs 60000 ms with a tick every 1000 ms; the base CountdownButtonTimer also receives the
        // button.
        mCountDownTimer = new CountdownButtonTimer(60000, 1000, phoneCodeSend) {

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // Whole seconds by integer division, e.g. 59400 ms left shows 59.
                phoneCodeSend.setText(getString(R.string.already_send, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When time runs out the button shows the resend label.
                phoneCodeSend.setText(getString(R.string.code_resend));
            }
        };
        mCountDownTimer.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from changing the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
