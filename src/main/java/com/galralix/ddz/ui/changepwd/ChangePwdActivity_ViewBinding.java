/*
 * Binds the five views of ChangePwdActivity by id, taken either from the activity's window decor
 * view or from a given root, and sets the matching fields to null on unbind. unbind works only
 * once; a second call throws IllegalStateException because target is already cleared.
 */
package com.galralix.ddz.ui.changepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The lookup uses the decor view, so the activity's layout must already be set when this runs,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
    target.changePwdSure = Utils.findRequiredViewAsType(source, R.id.change_pwd_sure, "field 'changePwdSure'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.changePwdSure = null;
    target.phoneTxt = null;
  }
}
