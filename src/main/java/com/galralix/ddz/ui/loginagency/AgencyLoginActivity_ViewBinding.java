/*
 * Connects AgencyLoginActivity's public view fields to the views in a layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. unbind() releases
 * the target and may run only once per binding.
 */
package com.galralix.ddz.ui.loginagency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class AgencyLoginActivity_ViewBinding implements Unbinder
{
    public AgencyLoginActivity target;

    @UiThread
    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target, View source)
    {
        this.target = target;

        //----------View----------
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhoneNumber'", EditText.class);
        // Each lookup throws an exception that names the field if the id is missing or the view is
        // not of the given class, so a layout that lacks any of these ids cannot be bound.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
        target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
        target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.fotget_pwd, "field 'forgetPwd'", TextView.class);
        target.registerAccount = Utils.findRequiredViewAsType(source, R.id.register_account, "field 'registerAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AgencyLoginActivity target = this.target;

        // A second call throws, because the first call has already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        //----------View----------
        target.mEtPhoneNumber = null;
        // Setting the fields to null removes the activity's references to the views of the layout.
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mTvUserAgreement = null;
        target.mTvPrivacyPolicy = null;
        target.forgetPwd = null;
        target.registerAccount = null;
    }


}
