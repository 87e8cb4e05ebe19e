/*
 * Binds the srl and rv views from a layout into the contribution fragment's fields, and clears
 * them on unbind.
 */
package com.galralix.ddz.ui.incomedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class ContributionIncomeFragment_ViewBinding implements Unbinder {
  public ContributionIncomeFragment target;

  @UiThread
  public ContributionIncomeFragment_ViewBinding(ContributionIncomeFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks the id or the view has another
    // type.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionIncomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
