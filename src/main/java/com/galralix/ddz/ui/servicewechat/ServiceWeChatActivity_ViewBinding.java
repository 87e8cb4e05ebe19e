/*
 * Binds ServiceWeChatActivity's id text and copy button to its fields. When only the activity is
 * given, it looks them up under the window's decor view. unbind nulls both fields and the target,
 * and throws if called again.
 */
package com.galralix.ddz.ui.servicewechat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class ServiceWeChatActivity_ViewBinding implements Unbinder {
  public ServiceWeChatActivity target;

  @UiThread
  public ServiceWeChatActivity_ViewBinding(ServiceWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceWeChatActivity_ViewBinding(ServiceWeChatActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, with the field name in the error.
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'mTvCopyWx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWx = null;
    target.mTvCopyWx = null;
  }
}
