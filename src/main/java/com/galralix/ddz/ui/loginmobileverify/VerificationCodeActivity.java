/*
 * Runs the second step of phone login. It shows the number passed in the "phone_number" extra,
 * collects a four-character code typed one character per box, and logs in once every box is
 * filled. Text watchers on the boxes move focus forward as characters arrive and back as they are
 * removed. When the boxes are full, login() first asks OpenInstall for install data to get an
 * optional invite code. Requests go through the presenter, which answers through
 * onSendVerificationCode and onLogin, while the countdown drives the resend label's text.
 */
package com.galralix.ddz.ui.loginmobileverify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.OpenInstallInstallDataBean;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.widget.edittext.TextWatcherWrap;

import app.core.base.event.FinishEvent;
import app.core.base.event.PhoneLoginEvent;
import app.session.CountdownButtonTimer;
import app.session.StringUtils;
import app.session.UserSession;
import org.greenrobot.eventbus.EventBus;
import app.common.CommonUtils;

/**
 * 校验验证码
 *
 */
public class VerificationCodeActivity extends BaseMvpActivity<VerificationCodePresenter, VerificationCodeModel> implements VerificationCodeContract.IView, View.OnClickListener {
    /**
     * Set from the intent extras in initData; it stays null when there are no extras and is then
     * passed as-is to both presenter calls.
     */
    public String mPhoneNumber;

    @BindView(R.id.tv_phone_number)
    public TextView mTvPhoneNumber;

    @BindView(R.id.ll_code)
    public LinearLayout mLlVerificationCode;
    @BindView(R.id.et_code_1)
    public EditText mEtVerificationCode1;
    @BindView(R.id.et_code_2)
    public EditText mEtVerificationCode2;
    @BindView(R.id.et_code_3)
    public EditText mEtVerificationCode3;
    @BindView(R.id.et_code_4)
    public EditText mEtVerificationCode4;
    @BindView(R.id.tv_re_send)
    public TextView mTvReSend;

    /**
     * Replaced by each startCountDown call; onDestroy cancels whichever timer is current.
     */
    public CountdownButtonTimer mCountDownTimer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_verification_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The resend countdown starts as soon as the screen opens, before any resend click.
        startCountDown();

        if (getIntent().getExtras() != null) {
            mPhoneNumber = getIntent().getExtras().getString("phone_number");
        }

        // The tips string gets the number in 3-4-4 groups, e.g. "12345678901" gives "123", "4567",
        // "8901"; the substrings need at least 11 characters, and the label is left unchanged when
        // the check fails.
        if (StringUtils.isMobileNumber(mPhoneNumber)) {
            mTvPhoneNumber.setText(mContext.getString(R.string.mobile_verify_tips, mPhoneNumber.substring(0, 3), mPhoneNumber.substring(3, 7), mPhoneNumber.substring(7, 11)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvReSend.setOnClickListener(this);
        initVerificationCodeInput();
    }

    private void initVerificationCodeInput() {
        // Focus starts in the first box so typing begins there.
        mEtVerificationCode1.requestFocus();
        mEtVerificationCode1.addTextChangedListener(new TextWatcherWrap() {

            // Length before the current edit, captured in beforeTextChangedWrap so
            // afterTextChangedWrap can tell a new character from a deletion.
            public int code1LengthBefore;

            @Override
            public void afterTextChangedWrap(Editable s) {
                // Only growth counts: a new character either completes the code or sends focus to
                // the first empty box; the first box has no earlier box, so a deletion here does
                // nothing.
                if (s.length() > code1LengthBefore) {
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                }
            }

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code1LengthBefore = s.length();
            }
        });
        mEtVerificationCode2.addTextChangedListener(new TextWatcherWrap() {

            public int code2LengthBefore;

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code2LengthBefore) {
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    // A deletion or same-length replacement in box 2 moves focus back to box 1;
                    // boxes 3 and 4 repeat this one step along.
                    mEtVerificationCode1.requestFocus();
                }
            }

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code2LengthBefore = s.length();
            }
        });
        mEtVerificationCode3.addTextChangedListener(new TextWatcherWrap() {

            public int code3LengthBefore;

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code3LengthBefore) {
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    mEtVerificationCode2.requestFocus();
                }
            }

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code3LengthBefore = s.length();
            }
        });
        mEtVerificationCode4.addTextChangedListener(new TextWatcherWrap() {

            public int code4LengthBefore;

            @Override
            public void afterTextChangedWrap(Editable s) {
                if (s.length() > code4LengthBefore) {
                    if (isVerificationCodeInputComplete()) {
                        onVerificationCodeInputComplete();
                    } else {
                        onVerificationCodeInputRequestFocus();
                    }
                } else {
                    // From the last box, a deletion returns focus to box 3.
                    mEtVerificationCode3.requestFocus();
                }
            }

            @Override
            public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
                code4LengthBefore = s.length();
            }
        });
    }

    /**
     * True only when every box passes StringUtils.isNotEmpty; any empty box keeps login from
     * starting.
     */
    private boolean isVerificationCodeInputComplete() {
        String code1 = mEtVerificationCode1.getText().toString();
        String code2 = mEtVerificationCode2.getText().toString();
        String code3 = mEtVerificationCode3.getText().toString();
        String code4 = mEtVerificationCode4.getText().toString();
        return StringUtils.isNotEmpty(code1) && StringUtils.isNotEmpty(code2) && StringUtils.isNotEmpty(code3) && StringUtils.isNotEmpty(code4);
    }

    /**
     * Joins the boxes in order, e.g. "4","0","7","1" gives "4071"; the string is fixed before the
     * install-data lookup, so edits made while it runs are not sent.
     */
    private void login() {
        final String verificationCode = mEtVerificationCode1.getText().toString()
                + mEtVerificationCode2.getText().toString()
                + mEtVerificationCode3.getText().toString()
                + mEtVerificationCode4.getText().toString();

        // 检查是否有指定OpenInstall安装包携带的数据
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取data并处理业务
                String openInstallData = appData.data;

                // The invite code stays null unless the install data is non-empty and parses into
                // a bean; the presenter then leaves inviteCode out of the request.
                String inviteCode = null;
                if (StringUtils.isNotEmpty(openInstallData)) {
                    OpenInstallInstallDataBean bean = CommonUtils.fromJson(openInstallData, OpenInstallInstallDataBean.class);
                    if (bean != null) {
                        inviteCode = bean.getE();
                    }
                }

                // Checked inside the callback because it can run after login() has returned.
                if (mPresenter == null) {
                    return;
                }
                // The loading dialog appears only once the install data has arrived; onLogin hides
                // it.
                VerificationCodeActivity.this.showLoadingDialog(getString(R.string.login_loading_text));
                mPresenter.login(mPhoneNumber, verificationCode, inviteCode, CommonUtils.getImei(mContext));
            }
        });
    }

    /**
     * Scans boxes 1 to 4 and focuses the first empty one; if none is empty, focus stays where it
     * is.
     */
    private void onVerificationCodeInputRequestFocus() {
        String code1 = mEtVerificationCode1.getText().toString();
        String code2 = mEtVerificationCode2.getText().toString();
        String code3 = mEtVerificationCode3.getText().toString();
        String code4 = mEtVerificationCode4.getText().toString();
        if (TextUtils.isEmpty(code1)) {
            mEtVerificationCode1.requestFocus();
        } else if (TextUtils.isEmpty(code2)) {
            mEtVerificationCode2.requestFocus();
        } else if (TextUtils.isEmpty(code3)) {
            mEtVerificationCode3.requestFocus();
        } else if (TextUtils.isEmpty(code4)) {
            mEtVerificationCode4.requestFocus();
        }
    }

    private void onVerificationCodeInputComplete() {
        // Focus moves to the container so no box stays focused, and the keyboard is hidden before
        // the request starts.
        mLlVerificationCode.requestFocus();
        hideSoftInput(mEtVerificationCode4);

        login();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_re_send) {
            sendVerificationCode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, using the fourth box as the anchor view.
        hideSoftInput(mEtVerificationCode4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void sendVerificationCode() {
        if (mPresenter == null) {
            return;
        }
        // onSendVerificationCode hides this dialog on both success and failure.
        showLoadingDialog();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    private void startCountDown() {
        // Counts down 60000 ms in 1000 ms ticks; each tick shows whole seconds left, e.g. 45300 ms
        // shows 45 because the division truncates, and onFinish restores the send label.
        mCountDownTimer = new CountdownButtonTimer(60 * 1000, 1000, mTvReSend) {
            @Override
            public void onFinish() {
                super.onFinish();
                mTvReSend.setText(getString(R.string.send_verify_code));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                mTvReSend.setText(getString(R.string.re_send_verify_code, millisUntilFinished / 1000));
            }
        };
        mCountDownTimer.start();
    }

    /** ================================== Mvp View ================================================= */
    @Override
    public void onSendVerificationCode(boolean isSuccess, String errorText) {
        // errorText is not used; on failure this callback only hides the dialog.
        hideLoadingDialog();
        if (isSuccess) {
            startCountDown();
        }
    }

    @Override
    public void onLogin(boolean isSuccess, LoginBean bean) {
        hideLoadingDialog();
        if (isSuccess) {
            // bean is non-null whenever isSuccess is true, because the presenter sets success from
            // bean != null; new members are reported to OpenInstall as a registration.
            if (bean.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            UserSession.setLevelCode(bean.getLevelCode());
            // Both events are posted on the default bus before MainActivity starts and this screen
            // finishes; the incoming extras are forwarded to it.
            EventBus.getDefault().post(new PhoneLoginEvent());
            EventBus.getDefault().post(new FinishEvent());

            startActivity(MainActivity.class, getIntent().getExtras());
            finish();
        }
    }
}
