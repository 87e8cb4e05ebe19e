/*
 * Login screen offering WeChat, agency password and phone login, plus links to the user agreement,
 * privacy policy and password reset. A WeChat login runs as a chain: the tap sends an auth
 * request, and the resulting code arrives later as a WXEntryEvent. OpenInstall install data is
 * then fetched and its e value attached, and the presenter's answer comes back through onWXLogin.
 * Launch extras kept in mBundle are forwarded to MainActivity and to the other login screens.
 * EventBus registration from onCreate to onDestroy is what lets the WeChat code and FinishEvent
 * reach this activity.
 */
package com.galralix.ddz.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.OpenInstallInstallDataBean;
import com.galralix.ddz.bean.SwitchLoginBean;
import com.galralix.ddz.ui.forgetpwd.ForgetPwdActivity;
import com.galralix.ddz.ui.loginagency.AgencyLoginActivity;
import com.galralix.ddz.ui.loginmobile.PhoneLoginActivity;
import com.galralix.ddz.ui.main.MainActivity;

import app.common.CommonUtils;

import app.session.UserSession;
import app.session.StringUtils;
import app.share.wechat.WeChatShareHelper;
import app.core.base.event.FinishEvent;
import app.core.base.event.WXEntryEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.IView, View.OnClickListener {

    @BindView(R.id.tv_wx_login)
    public TextView mTvWxLogin;

    @BindView(R.id.tv_customer_service)
    public TextView mTvCustomerService;

    @BindView(R.id.tv_copy_wx_id)
    public TextView mTvCopyWxId;

    @BindView(R.id.tv_user_agreement)
    public TextView mTvUserAgreement;

    @BindView(R.id.tv_privacy_policy)
    public TextView mTvPrivacyPolicy;

    @BindView(R.id.tv_password_login)
    public TextView mTvPasswordLogin;

    @BindView(R.id.tv_forget_pwd)
    public TextView forgetPwd;


    /**
     * Holds the extras of the latest launch or new intent that carried any. It stays null if none
     * did, and it is not cleared when a later intent has no extras.
     */
    public Bundle mBundle;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getCustomerService();
    }

    @Override
    public void initView() {
        super.initView();
        mTvWxLogin.setOnClickListener(this);
        mTvCopyWxId.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mTvPrivacyPolicy.setOnClickListener(this);
        mTvPasswordLogin.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        // The phone login view has no bound field, so it is looked up here instead.
        findViewById(R.id.tv_phone_login).setOnClickListener(this);
    }

    /**
     * 设置状态栏字体颜色
     */
    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx_login:
                requestWXLogin();
                break;
            case R.id.tv_user_agreement:
                CommonUtils.showUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                CommonUtils.showPrivacyAgreement(mContext);
                break;
            case R.id.tv_copy_wx_id:
                copyWxIdToClipboard();
                break;
            case R.id.tv_password_login:
                agencyLogin();
                break;
            case R.id.tv_phone_login:
                phoneLogin();
                break;

            case R.id.tv_forget_pwd:
                CommonUtils.startActivity(mContext, ForgetPwdActivity.class, null);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getPushNotificationWakeUp(getIntent());//获取推送消息中的数据
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so that intent's extras replace
        // mBundle; if it has no extras, the previous bundle is kept.
        setIntent(intent);
        getPushNotificationWakeUp(getIntent());
    }

    private void getPushNotificationWakeUp(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            mBundle = intent.getExtras();
        }
    }


    /**
     * 获取微信登录后的code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXEntryEvent(WXEntryEvent event) {
        String wxCode = event.text;
        // The WeChat code is captured before the asynchronous install lookup, so it can be sent
        // once OpenInstall answers.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                // installData stays null when the install payload is empty or does not parse, and
                // the presenter then sends the code alone.
                String installData = null;
                String datas = appData.data;
                if (StringUtils.isNotEmpty(datas)) {
                    OpenInstallInstallDataBean mBean = CommonUtils.fromJson(datas, OpenInstallInstallDataBean.class);
                    if (mBean != null) {
                        installData = mBean.getE();
                    }
                }
                wxLogin(wxCode, installData);
            }
        });
    }


    @Override
    public void onGetCustomerService(String customerService) {
        mTvCustomerService.setText(customerService);
    }

    @Override
    public void onWXLogin(boolean isSuccess, LoginBean mBean) {
        // The loading dialog opened in wxLogin is hidden for both outcomes; on failure nothing
        // else happens and the screen stays open.
        hideLoadingDialog();
        if (isSuccess) {
            // mBean is non-null here because the presenter reports success only with a non-null
            // bean; a new member is reported to OpenInstall as a registration.
            if (mBean.getIsNewMember() == 1) {
                OpenInstall.reportRegister();
            }
            UserSession.setLevelCode(mBean.getLevelCode());
            // Posts SwitchLoginBean to other subscribers, then opens MainActivity with the saved
            // launch extras and closes this screen.
            EventBus.getDefault().post(new SwitchLoginBean());
            startActivity(MainActivity.class, mBundle);
            finish();
        }
    }


    /**
     * Fills the customer service text through onGetCustomerService when the screen starts; the
     * layout's tip stays unchanged otherwise.
     */
    private void getCustomerService() {
        if (mPresenter == null) {
            return;
        }

        mPresenter.getCustomerService();
    }

    private void requestWXLogin() {
        WeChatShareHelper mWeChatShareHelper = new WeChatShareHelper();
        mWeChatShareHelper.sendAuthRequest();
    }

    /**
     * 微信登录
     */
    private void wxLogin(String wxCode, String mInstallData) {
        if (mPresenter == null) {
            return;
        }
        // The dialog shown here stays up until onWXLogin runs; if the presenter is missing, no
        // dialog is shown and nothing is sent.
        showLoadingDialog(getString(R.string.login_ing));
        mPresenter.wxLogin(wxCode, mInstallData);
    }


    private void copyWxIdToClipboard() {
        // Copies the part of the customer service text after the first full-width colon. For
        // "WeChat：abc123", indexOf gives 6, so "abc123" is copied. With no such colon, indexOf
        // returns -1, the start becomes 0 and the whole text is copied.
        String textWxId = mTvCustomerService.getText().toString();
        try {
            textWxId = textWxId.substring(textWxId.indexOf("：") + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonUtils.copyToClipboard(mContext, textWxId);
        showToast(R.string.copy_success);
    }

    private void agencyLogin() {
        CommonUtils.startActivity(mContext, AgencyLoginActivity.class, mBundle);
    }

    private void phoneLogin() {
        CommonUtils.startActivity(mContext, PhoneLoginActivity.class, mBundle);
    }

}
