/*
 * Binds SignInActivity's view fields for ButterKnife. The constructor looks up each id under a
 * root view and assigns the typed view to the matching public field, and unbind clears them again.
 * The single-argument constructor uses the activity window's decor view as that root. Binding must
 * happen after the activity's layout is set, because every lookup is required.
 */
package com.galralix.ddz.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error. All 23 lookups are required, so a layout lacking
    // any of them fails at bind time.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mTvConsecutiveSignInDays = Utils.findRequiredViewAsType(source, R.id.tv_consecutive_sign_in_days, "field 'mTvConsecutiveSignInDays'", TextView.class);
    target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'mTvDay1'", TextView.class);
    target.mTvDay1Award = Utils.findRequiredViewAsType(source, R.id.tv_day1_award, "field 'mTvDay1Award'", TextView.class);
    target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'mTvDay2'", TextView.class);
    target.mTvDay2Award = Utils.findRequiredViewAsType(source, R.id.tv_day2_award, "field 'mTvDay2Award'", TextView.class);
    target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'mTvDay3'", TextView.class);
    target.mTvDay3Award = Utils.findRequiredViewAsType(source, R.id.tv_day3_award, "field 'mTvDay3Award'", TextView.class);
    target.mTvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'mTvDay4'", TextView.class);
    target.mTvDay4Award = Utils.findRequiredViewAsType(source, R.id.tv_day4_award, "field 'mTvDay4Award'", TextView.class);
    target.mTvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'mTvDay5'", TextView.class);
    target.mTvDay5Award = Utils.findRequiredViewAsType(source, R.id.tv_day5_award, "field 'mTvDay5Award'", TextView.class);
    target.mTvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'mTvDay6'", TextView.class);
    target.mTvDay6Award = Utils.findRequiredViewAsType(source, R.id.tv_day6_award, "field 'mTvDay6Award'", TextView.class);
    target.mTvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'mTvDay7'", TextView.class);
    target.mTvDay7Award = Utils.findRequiredViewAsType(source, R.id.tv_day7_award, "field 'mTvDay7Award'", TextView.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTvNotes1 = Utils.findRequiredViewAsType(source, R.id.tv_notes1, "field 'mTvNotes1'", TextView.class);
    target.mTvNotes2 = Utils.findRequiredViewAsType(source, R.id.tv_notes2, "field 'mTvNotes2'", TextView.class);
    target.mTvNotes3 = Utils.findRequiredViewAsType(source, R.id.tv_notes3, "field 'mTvNotes3'", TextView.class);
    target.mTvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title, "field 'mTvStoryTitle'", TextView.class);
    target.mIvStoryImage = Utils.findRequiredViewAsType(source, R.id.iv_story_image, "field 'mIvStoryImage'", ImageView.class);
    target.mTvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_story_content, "field 'mTvStoryContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws because target is cleared first; clearing it also stops this binding
    // from keeping the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity must not touch them after unbind has
    // run.
    target.mSrl = null;
    target.mTvConsecutiveSignInDays = null;
    target.mTvDay1 = null;
    target.mTvDay1Award = null;
    target.mTvDay2 = null;
    target.mTvDay2Award = null;
    target.mTvDay3 = null;
    target.mTvDay3Award = null;
    target.mTvDay4 = null;
    target.mTvDay4Award = null;
    target.mTvDay5 = null;
    target.mTvDay5Award = null;
    target.mTvDay6 = null;
    target.mTvDay6Award = null;
    target.mTvDay7 = null;
    target.mTvDay7Award = null;
    target.mTvSignIn = null;
    target.mTvNotes1 = null;
    target.mTvNotes2 = null;
    target.mTvNotes3 = null;
    target.mTvStoryTitle = null;
    target.mIvStoryImage = null;
    target.mTvStoryContent = null;
  }
}
