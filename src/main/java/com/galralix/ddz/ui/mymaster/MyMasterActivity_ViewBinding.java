/*
 * Connects MyMasterActivity's view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the other
 * searches the given root. Each lookup fails with an error that names the field when the id is
 * missing, and typed lookups also fail on the wrong view class. unbind nulls every field and
 * throws if called twice.
 */
package com.galralix.ddz.ui.mymaster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class MyMasterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to record that the fields were cleared.
   */
  public MyMasterActivity target;

  @UiThread
  public MyMasterActivity_ViewBinding(MyMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMasterActivity_ViewBinding(MyMasterActivity target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // This is a plain lookup with no cast check, because the field is typed View.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_master_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_master_user_id, "field 'mTvId'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_master_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvDial = Utils.findRequiredViewAsType(source, R.id.tv_dial, "field 'mTvDial'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'mTvCopyWx'", TextView.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mobileText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMasterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mViewStatusBar = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvGrade = null;
    target.mTvMobile = null;
    target.mTvDial = null;
    target.mTvWx = null;
    target.mTvCopyWx = null;
    target.mobileText = null;
  }
}
