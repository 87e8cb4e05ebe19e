/*
 * Assigns the five bound view fields of an UploadArticleActivity from a source view and sets them
 * back to null on unbind. The target is the only state it keeps.
 */
package com.galralix.ddz.ui.uploadarticle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class UploadArticleActivity_ViewBinding implements Unbinder {
  public UploadArticleActivity target;

  @UiThread
  public UploadArticleActivity_ViewBinding(UploadArticleActivity target) {
    // Looks the views up in the activity's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadArticleActivity_ViewBinding(UploadArticleActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing view or one of another type fails, and the quoted field
    // text names the field in that failure.
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.actionbar_tv_menu, "field 'mTvActionBarRight'", TextView.class);
    target.mEtLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadArticleActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActionBarRight = null;
    target.mEtLink = null;
    target.mIvClear = null;
    target.mTvUpload = null;
    target.mTvSearch = null;
  }
}
