/*
 * Binds VideoFragment's view fields to views found by id in a source View, following ButterKnife's
 * Unbinder contract. The constructor fills all eight fields and unbind clears them again. Every
 * lookup uses a required-view helper, so a missing id fails during construction instead of leaving
 * a field null.
 */
package com.galralix.ddz.ui.mainvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    // The target is kept so that unbind can clear the fields of this same fragment later.
    this.target = target;

    // mViewStatusBar is bound with Utils.findRequiredView and no class argument, since the field
    // is typed as a plain View.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    // The class argument casts the found view to the field's type. The description string names
    // the field in the error raised for a missing view.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mClUpload = Utils.findRequiredViewAsType(source, R.id.cl_upload, "field 'mClUpload'", ConstraintLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.mViewStatusBar = null;
    target.mLlContent = null;
    target.mTvTop = null;
    target.mTvSearch = null;
    target.mClUpload = null;
    target.mTvSignIn = null;
    target.mTl = null;
    target.mVp = null;
  }
}
