/*
 * Verifies the bound mobile by SMS, then lets the user authorise a new WeChat account for
 * withdrawals. Send code shows a loading dialog and asks the presenter for a code; on success a
 * 60-second countdown runs on the button. Confirm keeps the typed code and opens a WeChat auth
 * request. The verify call happens only when WXEntryEvent arrives on the main thread, so the flow
 * spans leaving and returning to the app. EventBus registration in onCreate and unregistration in
 * onDestroy limit when that event can be received.
 */
package com.galralix.ddz.ui.withdrawchangewxbindverify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;

import app.common.CommonUtils;
import app.core.base.event.WXEntryEvent;
import app.session.CountdownButtonTimer;
import app.share.wechat.WeChatShareHelper;
import app.util.text.edit.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更换提现微信: an SMS code goes to the bound mobile ("mobile_hide" holds its last four digits);
 * confirming asks WeChat for an auth code, and the code from WXEntryEvent is sent with the SMS
 * code. Returns RESULT_OK once the new WeChat is bound.
 */
public class ChangeWxBindActivity extends BaseMvpActivity<ChangeWxBindPresenter, ChangeWxBindModel>
        implements ChangeWxBindContract.IView, View.OnClickListener {

    @BindView(R.id.tv_mobile)
    public TextView mTvMobile;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.tv_send_code)
    public TextView mTvSendCode;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    /**
     * Stays null until the first successful send; onDestroy cancels it only if one was created.
     */
    public CountdownButtonTimer mCountDownTimer;
    /**
     * The SMS code entered when WeChat auth was requested.
     */
    public String mSms;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_change_wx_bind;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any auth request, or the event posted by WXEntryActivity
        // would find no subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        mTvSendCode.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "更换微信");
        // If the "mobile_hide" extra is absent, the label shows the text null in its place.
        mTvMobile.setText("验证码将发送至尾号" + getIntent().getStringExtra("mobile_hide") + "的手机");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code: {
                if (mPresenter == null) {
                    return;
                }
                // onSendCode hides this dialog, and the presenter calls it on both success and
                // failure.
                showLoadingDialog();
                mPresenter.sendCode();
            }
            break;
            case R.id.tv_confirm: {
                String sms = EditTextUtils.getText(mEtCode);
                // An empty code stops here, before WeChat is opened.
                if (TextUtils.isEmpty(sms)) {
                    showToast("请输入验证码!");
                    return;
                }
                mSms = sms;
                // The answer comes back through WXEntryActivity, not through this method.
                new WeChatShareHelper().sendAuthRequest();
            }
            break;
        }
    }

    /**
     * WeChat's auth code, posted by WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        if (mPresenter == null) {
            return;
        }
        // The dialog is shown only once an auth code has arrived, because WXEntryActivity posts
        // nothing for a failed or cancelled auth.
        showLoadingDialog();
        mPresenter.changeWxBindVerify(event.text, mSms);
    }

    @Override
    public void onSendCode(boolean isSuccess) {
        hideLoadingDialog();
        // On failure the dialog is only hidden; no countdown starts.
        if (isSuccess) {
            showToast("验证码发送成功!");
            startCountDown();
        }
    }

    @Override
    public void onChangeWxBindVerify(boolean isSuccess) {
        hideLoadingDialog();
        // A failed verification leaves the screen open with the entered code.
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void startCountDown() {
        // Counts down 60000 ms in 1000 ms steps. The label shows whole seconds, so 42500 ms left
        // reads as 42.
        mCountDownTimer = new CountdownButtonTimer(60000, 1000, mTvSendCode) {

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvSendCode.setText(getString(R.string.already_send, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When the countdown ends, the button text switches to the resend string.
                mTvSendCode.setText(getString(R.string.code_resend));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Late auth events no longer reach the finished screen, and the timer stops updating its
        // button.
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
