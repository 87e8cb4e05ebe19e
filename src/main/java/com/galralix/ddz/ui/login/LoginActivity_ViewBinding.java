/*
 * Binds the login screen's TextView fields to the views with matching ids and releases them again.
 * The one-argument constructor uses the activity window's decor view as the search root. unbind
 * clears the fields and the stored target, so it may run only once.
 */
package com.galralix.ddz.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be a TextView. The quoted text names the
        // field in the exception raised if a view is missing or of another type.
        target.mTvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'mTvWxLogin'", TextView.class);
        target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
        target.mTvCopyWxId = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx_id, "field 'mTvCopyWxId'", TextView.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.mTvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'mTvPasswordLogin'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd,"field 'forgetPwd'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWxLogin = null;
        target.mTvCustomerService = null;
        target.mTvCopyWxId = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.mTvPasswordLogin = null;
        target.forgetPwd = null;
    }
}
