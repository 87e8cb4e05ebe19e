/*
 * Connects RegisterActivity's nine view fields to the views in its layout and later disconnects
 * them, implementing Butter Knife's Unbinder. Construction looks up each view by id under a root
 * view and stores it in the activity's public fields, and unbind sets them to null again. Binding
 * must come before unbinding, and unbind may run only once.
 */
package com.galralix.ddz.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name appears in that error.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'registerCode'", EditText.class);
    target.phoneCodeSend = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'phoneCodeSend'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'registerPassword'", EditText.class);
    target.passwordSure = Utils.findRequiredViewAsType(source, R.id.super_password, "field 'passwordSure'", EditText.class);
    target.registerNickName = Utils.findRequiredViewAsType(source, R.id.name, "field 'registerNickName'", EditText.class);
    target.registerInviteCode = Utils.findRequiredViewAsType(source, R.id.invate_code, "field 'registerInviteCode'", EditText.class);
    target.registerSure = Utils.findRequiredViewAsType(source, R.id.register, "field 'registerSure'", TextView.class);
    target.alreadyHas = Utils.findRequiredViewAsType(source, R.id.already_has_account, "field 'alreadyHas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of nulling the fields
    // again.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.registerPhone = null;
    target.registerCode = null;
    target.phoneCodeSend = null;
    target.registerPassword = null;
    target.passwordSure = null;
    target.registerNickName = null;
    target.registerInviteCode = null;
    target.registerSure = null;
    target.alreadyHas = null;
  }
}
