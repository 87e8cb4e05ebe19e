/*
 * Binds the task center screen's views to fields on the activity and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root and hands off to the
 * two-argument constructor. That constructor finds each view by id and, for all but the status bar
 * field, casts it to the field's type. unbind nulls the binding's reference and every bound field.
 * A binding can be unbound only once, since a second call throws.
 */
package com.galralix.ddz.ui.taskcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    public TaskCenterActivity target;

    @UiThread
    public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error that ButterKnife raises when the id is
        // missing from the layout under source or the view has the wrong type.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
        // This field is bound as a plain View, so no type cast is checked for it.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'mViewStatusBar'");
        target.mRlActionBar = Utils.findRequiredViewAsType(source, R.id.rlActionBar, "field 'mRlActionBar'", RelativeLayout.class);
        target.mTvNewbieTitle = Utils.findRequiredViewAsType(source, R.id.tvNewbieTitle, "field 'mTvNewbieTitle'", TextView.class);
        target.mTvNewbieCommonProblem = Utils.findRequiredViewAsType(source, R.id.tvNewbieCommonProblem, "field 'mTvNewbieCommonProblem'", TextView.class);
        target.mRvNewbie = Utils.findRequiredViewAsType(source, R.id.rvNewbie, "field 'mRvNewbie'", RecyclerView.class);
        target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tvDailyTitle, "field 'mTvDailyTitle'", TextView.class);
        target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rvDaily, "field 'mRvDaily'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskCenterActivity target = this.target;
        // The binding's own reference is cleared right after this check, so a second unbind call
        // lands here and throws instead of quietly nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mNsv = null;
        target.mViewStatusBar = null;
        target.mRlActionBar = null;
        target.mTvNewbieTitle = null;
        target.mTvNewbieCommonProblem = null;
        target.mRvNewbie = null;
        target.mTvDailyTitle = null;
        target.mRvDaily = null;
    }
}
