/*
 * Fills the three view fields of InputWxActivity from ids in a source view, and clears them on
 * unbind. The one-argument constructor takes the activity window's decor view as the source. A
 * missing id or a view of the wrong type makes findRequiredViewAsType fail, naming the quoted
 * field.
 */
package com.galralix.ddz.ui.inputwxid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.ddz.R;

public class InputWxActivity_ViewBinding implements Unbinder {
    public InputWxActivity target;

    @UiThread
    public InputWxActivity_ViewBinding(InputWxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputWxActivity_ViewBinding(InputWxActivity target, View source) {
        this.target = target;

        target.mEtWxId = Utils.findRequiredViewAsType(source, R.id.et_wx_id, "field 'mEtWxId'", EditText.class);
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_wx_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputWxActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtWxId = null;
        target.mIvClear = null;
        target.mTvConfirm = null;
    }
}
