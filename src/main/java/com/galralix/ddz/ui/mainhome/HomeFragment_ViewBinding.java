/*
 * Connects HomeFragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it, checking the expected class.
 * unbind sets every field back to null and refuses to run twice.
 */
package com.galralix.ddz.ui.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galralix.ddz.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of the wrong class fails here instead of
    // leaving a null field. mViewStatusBar needs no class check because its field is a plain View.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field \'mViewStatusBar\'");
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field \'mLlContent\'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field \'mTvTop\'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field \'mTvSearch\'", TextView.class);
    target.mClUpload = Utils.findRequiredViewAsType(source, R.id.cl_upload, "field \'mClUpload\'", ConstraintLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field \'mTvSignIn\'", TextView.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field \'mTl\'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field \'mVp\'", ViewPager.class);
    target.mIvGetRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_get_red_packet, "field \'mIvGetRedPacket\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer holds the old view hierarchy.
    target.mViewStatusBar = null;
    target.mLlContent = null;
    target.mTvTop = null;
    target.mTvSearch = null;
    target.mClUpload = null;
    target.mTvSignIn = null;
    target.mTl = null;
    target.mVp = null;
    target.mIvGetRedPacket = null;
  }
}
