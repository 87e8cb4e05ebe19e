package com.galralix.ddz.ui.incomedetailshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import d.c.c_2;

/**
 * Assigns the bound views to the fragment and clears them again on unbind.
 */
public class ShareIncomeFragment_ViewBinding implements Unbinder {
  public ShareIncomeFragment target;

  @UiThread
  public ShareIncomeFragment_ViewBinding(ShareIncomeFragment target, View source) {
    this.target = target;

    target.mSrl = c_2.b(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = c_2.b(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareIncomeFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
