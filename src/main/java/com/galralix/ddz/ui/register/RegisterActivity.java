/*
 * Collects the phone number, SMS code, password, password confirmation, invite code and nickname
 * for sign-up and hands them to RegisterPresenter. Each text change in any of the six inputs
 * re-reads all six into String fields, so the click handlers work from those cached values rather
 * than from the views. Tapping the send-code button asks the presenter for a code, and its reply
 * starts a 60-second countdown shown on that button. Tapping register validates the cached values,
 * builds a parameter map and submits it. A successful reply closes the screen, and so does the
 * already-have-account link.
 */
package com.galralix.ddz.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;

import app.util.text.edit.EditTextUtils;
import app.session.CountdownButtonTimer;
import app.session.StringUtils;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.IView, View.OnClickListener, TextWatcher {
    /**
     * Bound from the layout ids by Butter Knife; RegisterActivity_ViewBinding assigns these fields
     * directly, so they have to stay accessible to it.
     */
    @BindView(R.id.phone)
    public EditText registerPhone;
    @BindView(R.id.code)
    public EditText registerCode;
    @BindView(R.id.sendCode)
    public TextView phoneCodeSend;
    @BindView(R.id.password)
    public EditText registerPassword;
    @BindView(R.id.super_password)
    public EditText passwordSure;
    @BindView(R.id.name)
    public EditText registerNickName;
    @BindView(R.id.invate_code)
    public EditText registerInviteCode;
    @BindView(R.id.register)
    public TextView registerSure;
    @BindView(R.id.already_has_account)
    public TextView alreadyHas;

    /**
     * Recreated on every send-code reply after the earlier timer is cancelled; onDestroy cancels
     * the latest one.
     */
    public CountdownButtonTimer mCountDownTimer;
    /**
     * Cached copies of the inputs, refreshed by afterTextChanged; they start as empty strings so
     * the isEmpty checks work before anything is typed.
     */
    public String mobile = "";
    public String code = "";
    public String password = "";
    public String password_confirmation = "";
    public String invite_code = "";
    public String name = "";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_n_register;
    }

    @Override
    public void initView() {
        super.initView();
        // The activity itself handles all three clicks and watches all six inputs, so one
        // afterTextChanged serves every field.
        phoneCodeSend.setOnClickListener(this);
        registerSure.setOnClickListener(this);
        alreadyHas.setOnClickListener(this);
        registerPhone.addTextChangedListener(this);
        registerCode.addTextChangedListener(this);
        registerPassword.addTextChangedListener(this);
        passwordSure.addTextChangedListener(this);
        registerNickName.addTextChangedListener(this);
        registerInviteCode.addTextChangedListener(this);
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with its own toast; for
     * example, with the phone filled in and the code blank, only the code prompt appears and false
     * is returned.
     */
    private boolean checkInput() {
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
        if (invite_code.isEmpty()) {
            StringUtils.showToast(this, "请输入邀请码!");
            return false;
        }
        if (name.isEmpty()) {
            StringUtils.showToast(this, "请输入昵称!");
            return false;
        }
        return true;
    }

    private void startCountDown() {
        // Counts down 60 seconds in 1-second ticks; for example, 42,500 ms remaining shows 42,
        // because millisUntilFinished / 1000 drops the fraction.
        if (mCountDownTimer != null) {
            // Cancelling the earlier timer first keeps two countdowns from writing to the same
            // button label.
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountdownButtonTimer(60 * 1000, 1000, phoneCodeSend) {
            @Override
            public void onFinish() {
                super.onFinish();
                // When the time runs out, the label switches to the resend text.
                RegisterActivity.this.phoneCodeSend.setText(getString(R.string.send_again));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // again_send is formatted with the whole seconds left as its argument.
                RegisterActivity.this.phoneCodeSend.setText(getString(R.string.again_send, millisUntilFinished / 1000));
            }
        };

        mCountDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendCode:
                // Requesting a code needs only the phone number; the other inputs may still be
                // empty.
                if (mobile.isEmpty()) {
                    StringUtils.showToast(this, "请先输入手机号");
                    return;
                }
                mPresenter.sendRegisterCode(mobile);
                break;

            case R.id.register:
                if (checkInput()) {
                    // The keys are the request field names; the map is passed by the presenter and
                    // model to ApiService.Login.registerConfirm.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", mobile);
                    params.put("code", code);
                    params.put("password", password);
                    params.put("password_confirmation", password_confirmation);
                    params.put("invite_code", invite_code);
                    params.put("name", name);
                    mPresenter.registerConfirm(params);
                }
                break;

            case R.id.already_has_account:
                // Leaves the screen without registering.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the latest countdown so its ticks no longer update this activity's button after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void sendRegisterCode(boolean success) {
        // 无论成功与否都开始倒计时
        startCountDown();
        // A toast appears only on success; a failed reply shows nothing here.
        if (success) {
            StringUtils.showToast(this, "发送成功!");
        }
    }

    @Override
    public void registerConfirm(boolean success) {
        // On false the screen stays open, so the user can change the inputs and submit again.
        if (success) {
            StringUtils.showToast(this, "注册成功!");
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whichever field changed, all six are re-read: an empty view sets its field to an empty
        // string directly, and otherwise EditTextUtils.getText supplies the value.
        if (registerPhone.getText().toString().isEmpty()) {
            mobile = "";
        } else {
            mobile = EditTextUtils.getText(registerPhone);
        }

        if (registerCode.getText().toString().isEmpty()) {
            code = "";
        } else {
            code = EditTextUtils.getText(registerCode);
        }

        if (registerPassword.getText().toString().isEmpty()) {
            password = "";
        } else {
            password = EditTextUtils.getText(registerPassword);
        }

        if (passwordSure.getText().toString().isEmpty()) {
            password_confirmation = "";
        } else {
            password_confirmation = EditTextUtils.getText(passwordSure);
        }

        if (registerInviteCode.getText().toString().isEmpty()) {
            invite_code = "";
        } else {
            invite_code = EditTextUtils.getText(registerInviteCode);
        }

        if (registerNickName.getText().toString().isEmpty()) {
            name = "";
        } else {
            name = EditTextUtils.getText(registerNickName);
        }
    }
}
