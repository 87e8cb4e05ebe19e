/*
 * Connects PhoneLoginActivity's public view fields to the views in a layout and clears them again.
 * The one-argument constructor searches the activity window's decor view. unbind() may run only
 * once per binding.
 */
package com.galralix.ddz.ui.loginmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder
{
    public PhoneLoginActivity target;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source)
    {
        this.target = target;

        //----------View----------
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
        // Uses findRequiredView without a type argument because this field is declared as a plain
        // View.
        target.mViewPhoneNumberLine = Utils.findRequiredView(source, R.id.view_phone_number_line, "field 'mViewPhoneNumberLine'");
        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PhoneLoginActivity target = this.target;

        // A second call throws, because target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        //----------View----------
        target.mEtPhoneNumber = null;
        // Setting the fields to null removes the activity's references to the views.
        target.mIvClearPhoneNumber = null;
        target.mViewPhoneNumberLine = null;
        target.mTvPrompt = null;
    }


}
