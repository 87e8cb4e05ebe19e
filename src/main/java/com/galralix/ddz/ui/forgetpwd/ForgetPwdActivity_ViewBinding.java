/*
 * Fills ForgetPwdActivity's seven view fields from their layout IDs and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches the given source view. Binding has to complete before the activity's initView attaches
 * listeners to these fields, and unbind leaves them null, so the activity must not touch them
 * after that.
 */
package com.galralix.ddz.ui.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is missing or the view has
    // another type, so a layout change that drops or retypes one of these views fails at bind time
    // rather than later.
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt_input, "field 'phoneTxt'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code_input, "field 'phoneCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_input_new, "field 'passwordNew'", EditText.class);
    target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_input_sure, "field 'passwordSure'", EditText.class);
    target.changePwdSure = Utils.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'changePwdSure'", TextView.class);
    target.alreadyHas = Utils.findRequiredViewAsType(source, R.id.already_has, "field 'alreadyHas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTxt = null;
    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.passwordSure = null;
    target.changePwdSure = null;
    target.alreadyHas = null;
  }
}
