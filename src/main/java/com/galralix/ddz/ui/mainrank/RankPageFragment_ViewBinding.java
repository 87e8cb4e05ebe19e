/*
 * Binds RankPageFragment's refresh layout and recycler view by id, and clears both on unbind.
 */
package com.galralix.ddz.ui.mainrank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class RankPageFragment_ViewBinding implements Unbinder {
  public RankPageFragment target;

  @UiThread
  public RankPageFragment_ViewBinding(RankPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so both fields are
    // non-null once binding succeeds.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankPageFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
