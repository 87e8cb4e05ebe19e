/*
 * Connects IncomeRecordPageFragment's refresh layout and list fields to views under the given
 * root, and clears them on unbind; the header text views are not bound here.
 */
package com.galralix.ddz.ui.memberincomerecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

public class IncomeRecordPageFragment_ViewBinding implements Unbinder {
  public IncomeRecordPageFragment target;

  @UiThread
  public IncomeRecordPageFragment_ViewBinding(IncomeRecordPageFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type fails here.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IncomeRecordPageFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
