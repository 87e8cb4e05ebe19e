/*
 * Looks up the refresh layout and list for OthersIncomeFragment by id and writes them into its
 * fields; unbind sets them back to null. A missing view, or one that is not of the field's type,
 * makes the lookup fail during construction.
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

public class OthersIncomeFragment_ViewBinding implements Unbinder {
    public OthersIncomeFragment target;

    @UiThread
    public OthersIncomeFragment_ViewBinding(OthersIncomeFragment target, View source) {
        this.target = target;
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OthersIncomeFragment target = this.target;
        // Clearing twice is rejected: once target is null, unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSrl = null;
        target.mRv = null;
    }
}
