/*
 * Binds the activity's annotated view fields to views found by id and clears them again. Each
 * findRequiredViewAsType call resolves one id, casts the view to the field's type and uses the
 * quoted field name in its error message. unbind() may run only once, because it nulls the target
 * before the fields and a second call then throws IllegalStateException.
 */
package com.galralix.ddz.ui.loginmobileverify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  public VerificationCodeActivity target;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
    this.target = target;

    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mLlVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlVerificationCode'", LinearLayout.class);
    target.mEtVerificationCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'mEtVerificationCode1'", EditText.class);
    target.mEtVerificationCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'mEtVerificationCode2'", EditText.class);
    target.mEtVerificationCode3 = Utils.findRequiredViewAsType(source, R.id.et_code_3, "field 'mEtVerificationCode3'", EditText.class);
    target.mEtVerificationCode4 = Utils.findRequiredViewAsType(source, R.id.et_code_4, "field 'mEtVerificationCode4'", EditText.class);
    target.mTvReSend = Utils.findRequiredViewAsType(source, R.id.tv_re_send, "field 'mTvReSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNumber = null;
    target.mLlVerificationCode = null;
    target.mEtVerificationCode1 = null;
    target.mEtVerificationCode2 = null;
    target.mEtVerificationCode3 = null;
    target.mEtVerificationCode4 = null;
    target.mTvReSend = null;
  }
}
