/*
 * Fills the three view fields of InputInviteCodeActivity by looking up their ids in a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the source. findRequiredViewAsType fails, naming the quoted field, when an id is absent
 * or the view has the wrong type.
 */
package com.galralix.ddz.ui.inputinvitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
    public InputInviteCodeActivity target;

    @UiThread
    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target, View source) {
        this.target = target;

        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_invite, "field 'mTvInvite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputInviteCodeActivity target = this.target;
        // unbind works only once; the first call nulls target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtInviteCode = null;
        target.mTvConfirm = null;
        target.mTvInvite = null;
    }
}
