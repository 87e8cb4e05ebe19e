/*
 * Attaches ChangeWxBindActivity's mobile label, code field, send button and confirm button to its
 * fields by id, and clears them in unbind. unbind leaves the target null, so calling it twice
 * throws IllegalStateException instead of clearing twice.
 */
package com.galralix.ddz.ui.withdrawchangewxbindverify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class ChangeWxBindActivity_ViewBinding implements Unbinder {
  public ChangeWxBindActivity target;

  @UiThread
  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target) {
    // The decor view is the root for every id lookup, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeWxBindActivity_ViewBinding(ChangeWxBindActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the message names the field.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call is caught by the check
    // above.
    this.target = null;

    target.mTvMobile = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvConfirm = null;
  }
}
