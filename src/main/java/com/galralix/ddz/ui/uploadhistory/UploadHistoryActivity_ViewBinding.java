/*
 * Fills the three @BindView fields of UploadHistoryActivity with views found by id, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's decor
 * view; the two-argument one searches any given root. Each lookup is required and typed, so a
 * missing id or a wrong view class fails at binding time.
 */
package com.galralix.ddz.ui.uploadhistory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class UploadHistoryActivity_ViewBinding implements Unbinder {
  public UploadHistoryActivity target;

  @UiThread
  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.mTvUpload, "field 'mTvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHistoryActivity target = this.target;
    // unbind works once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
    target.mTvUpload = null;
  }
}
