/*
 * Finds the refresh layout and RecyclerView in the inflated view and assigns them to the
 * fragment's fields, failing at bind time if either id is missing or has the wrong type. unbind
 * nulls both fields and may run only once.
 */
package com.galralix.ddz.ui.incomedetailshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class ShareIncomeFragment_ViewBinding implements Unbinder {
  public ShareIncomeFragment target;

  @UiThread
  public ShareIncomeFragment_ViewBinding(ShareIncomeFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
