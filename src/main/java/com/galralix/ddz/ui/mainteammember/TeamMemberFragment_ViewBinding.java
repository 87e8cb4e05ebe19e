/*
 * Binds the fragment's two view fields to the views with ids srl and rv in the given root, and
 * fails if either view is absent or of another type. unbind clears both fields.
 */
package com.galralix.ddz.ui.mainteammember;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

public class TeamMemberFragment_ViewBinding implements Unbinder {
    public TeamMemberFragment target;

    @UiThread
    public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamMemberFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
    }
}
