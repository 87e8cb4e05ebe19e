/*
 * Runs the agency login screen: it checks the phone number and password on the device, passes them
 * with a device value to AgencyLoginPresenter, and on a successful reply stores the level code,
 * posts switch-login and finish events, and opens MainActivity. A tap on the login button and the
 * keyboard Done action both go through login(). The other links open the forgot-password page, the
 * registration page or an agreement page. The loading dialog opened in login() is closed in
 * onLogin, which the presenter calls from both its success and its error path.
 */
package com.galralix.ddz.ui.loginagency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.SwitchLoginBean;
import com.galralix.ddz.ui.forgetpwd.ForgetPwdActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.register.RegisterActivity;

import app.common.CommonUtils;
import app.core.base.event.FinishEvent;
import app.session.StringUtils;
import app.session.UserSession;
import app.stats.report.Umeng;

import org.greenrobot.eventbus.EventBus;

public class AgencyLoginActivity extends BaseMvpActivity<AgencyLoginPresenter,AgencyLoginModel> implements AgencyLoginContract.IView, View.OnClickListener
{
    /**
     * These fields are public so AgencyLoginActivity_ViewBinding can assign each one by its id and
     * set it back to null on unbind.
     */
    @BindView(R.id.et_phone) public EditText mEtPhoneNumber;
    @BindView(R.id.et_password) public EditText mEtPassword;
    @BindView(R.id.tv_login) public TextView mTvLogin;
    @BindView(R.id.tv_user_agreement) public TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy_policy) public TextView mTvPrivacyPolicy;
    @BindView(R.id.fotget_pwd) public TextView forgetPwd;
    @BindView(R.id.register_account) public TextView registerAccount;

    @Override //设置布局
    public int getLayoutResID()
    {
        return R.layout.activity_agency_login;
    }

    @Override //初始化数据
    public void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.toolbar, R.string.agency_login);
    }

    @Override //初始化视图
    public void initView()
    {
        super.initView();
        mTvLogin.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        registerAccount.setOnClickListener(this);

        // Returning true for IME_ACTION_DONE consumes the action. Any other action returns false
        // and is left to the default handling.
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        { //处理键盘上的回车键
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                        login();
                        return true;
                }

                return false;
            }
        });

        CommonUtils.fixHuaweiPasswordInput(mEtPassword);
    }

    @Override //使用明亮模式的状态栏
    public boolean isStatusBarLightMode()
    {
        // Returns the result of CommonUtils.isMarshmallowOrLater, so a light status bar is asked
        // for only when that check passes.
        return CommonUtils.isMarshmallowOrLater();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Hides the keyboard attached to the phone field each time the screen leaves the
        // foreground, for example when a linked page opens.
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public void onClick(View aView)
    {
        switch (aView.getId())
        {
            case R.id.fotget_pwd://忘记密码
                CommonUtils.startActivity(mContext, ForgetPwdActivity.class, null);
                break;
            case R.id.tv_user_agreement:
                CommonUtils.showUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                CommonUtils.showPrivacyAgreement(mContext);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.register_account://注册账号
                CommonUtils.startActivity(mContext, RegisterActivity.class, null);
                break;
        }
    }

    /**
     * Checks run in a fixed order: empty phone, then phone format, then empty password. The first
     * failure shows a toast, focuses the failing field and stops. Both empty-field toasts reuse
     * that field's hint text. Input is trimmed each time, so a field holding only spaces counts as
     * empty. The loading dialog and the request happen only after every check passes and a
     * presenter exists.
     */
    private void login()
    {
        if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim()))
        {
            showToast(mEtPhoneNumber.getHint().toString());
            mEtPhoneNumber.requestFocus();

            return;
        }

        if (StringUtils.isInvalidPhone(mEtPhoneNumber.getText().toString().trim()))
        {
            showToast(R.string.phone_number_format_error);
            mEtPhoneNumber.requestFocus();
            // Sets the cursor position to the length of the trimmed text, so the user can go on
            // editing the number.
            mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());

            return;
        }

        if (TextUtils.isEmpty(mEtPassword.getText().toString().trim()))
        {
            showToast(mEtPassword.getHint().toString());
            mEtPassword.requestFocus();

            return;
        }

        if (mPresenter == null)
            return;

        showLoadingDialog(getString(R.string.logging_in)); //显示提示框

        // The password is sent trimmed, so leading and trailing spaces are dropped. The value from
        // CommonUtils.getImei is passed through as it is, and the presenter leaves it out when it
        // is empty.
        mPresenter.login(mEtPhoneNumber.getText().toString().trim(),
                mEtPassword.getText().toString().trim(), CommonUtils.getImei(mContext));
    }

    /**
     * The presenter reports success only when the reply carries data, so aLoginBean is non-null
     * whenever isSuccess is true. On failure only the dialog is closed and the screen stays open.
     */
    @Override
    public void onLogin(boolean isSuccess, LoginBean aLoginBean)
    {
        hideLoadingDialog(); //隐藏提示框

        if (isSuccess)
        {
            // When getIsNewMember() returns 1, a registration is reported through Umeng before the
            // session is updated.
            if (aLoginBean.getIsNewMember() == 1)
                Umeng.register();

            UserSession.setLevelCode(aLoginBean.getLevelCode());
            // Both events are posted before MainActivity starts, so subscribers such as
            // PhoneLoginActivity, which finishes on FinishEvent, close as part of this login.
            EventBus.getDefault().post(new SwitchLoginBean()); //发送“切换登录”事件
            EventBus.getDefault().post(new FinishEvent()); //发送“关闭页面”事件

            // Forwards this activity's own intent extras to MainActivity, and then this screen
            // finishes.
            startActivity(MainActivity.class,getIntent().getExtras());
            finish();
        }
    }
}
