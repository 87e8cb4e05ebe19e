/*
 * Binds the fragment's refresh layout and list by view id, and clears them again on unbind. The
 * constructor finds each view under source and casts it to the field's type; it fails if a view is
 * absent or is of another type.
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

public class IntimeIncomeFragment_ViewBinding implements Unbinder {
    public IntimeIncomeFragment target;

    @UiThread
    public IntimeIncomeFragment_ViewBinding(IntimeIncomeFragment target, View source) {
        this.target = target;
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntimeIncomeFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSrl = null;
        target.mRv = null;
    }
}
