/*
 * Binds the invite screen's image row and three action labels onto an InviteActivity's fields, and
 * unbind clears them again. The one-argument constructor looks the views up under the activity
 * window's decor view.
 */
package com.galralix.ddz.ui.invite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind. A null value marks this binding as
   * already cleared.
   */
  public InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mTvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'mTvInviteFriend'", TextView.class);
    target.mTvInviteMoments = Utils.findRequiredViewAsType(source, R.id.tv_invite_moments, "field 'mTvInviteMoments'", TextView.class);
    target.mTvCopyLink = Utils.findRequiredViewAsType(source, R.id.tv_copy_link, "field 'mTvCopyLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Once target is null, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlImages = null;
    target.mTvInviteFriend = null;
    target.mTvInviteMoments = null;
    target.mTvCopyLink = null;
  }
}
