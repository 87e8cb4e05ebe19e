/*
 * Wires the nineteen @BindView fields of WithdrawActivity to views looked up by id, and clears
 * them again on unbind. Each lookup fails at once if its id is missing from the view tree or has a
 * different class, so the layout and the field types must stay in step. unbind drops the target
 * first and then nulls every field, and a second unbind throws.
 */
package com.galralix.ddz.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the error raised when a view is missing or of the
    // wrong type.
    target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.mTvActionBarRight, "field 'mTvActionBarRight'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.mTvBalance, "field 'mTvBalance'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.mClAlipay = Utils.findRequiredViewAsType(source, R.id.mClAlipay, "field 'mClAlipay'", ConstraintLayout.class);
    target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.mTvAlipay, "field 'mTvAlipay'", TextView.class);
    target.mTvAlipayUnbind = Utils.findRequiredViewAsType(source, R.id.mTvAlipayUnbind, "field 'mTvAlipayUnbind'", TextView.class);
    target.mLlAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.mLlAlipayBindInfo, "field 'mLlAlipayBindInfo'", LinearLayout.class);
    target.mTvAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.mTvAlipayBindInfo, "field 'mTvAlipayBindInfo'", TextView.class);
    target.mTvAlipayChangeBind = Utils.findRequiredViewAsType(source, R.id.mTvAlipayChangeBind, "field 'mTvAlipayChangeBind'", TextView.class);
    target.mClWeChat = Utils.findRequiredViewAsType(source, R.id.mClWeChat, "field 'mClWeChat'", ConstraintLayout.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.mTvWeChat, "field 'mTvWeChat'", TextView.class);
    target.mTvWeChatUnbind = Utils.findRequiredViewAsType(source, R.id.mTvWeChatUnbind, "field 'mTvWeChatUnbind'", TextView.class);
    target.mLlWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.mLlWeChatBindInfo, "field 'mLlWeChatBindInfo'", LinearLayout.class);
    target.mTvWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.mTvWeChatBindInfo, "field 'mTvWeChatBindInfo'", TextView.class);
    target.mTvWeChatChangeBind = Utils.findRequiredViewAsType(source, R.id.mTvWeChatChangeBind, "field 'mTvWeChatChangeBind'", TextView.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.mTvUnbind, "field 'mTvUnbind'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.mTvNotes, "field 'mTvNotes'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // After this, any code touching these fields sees null.
    target.mTvActionBarRight = null;
    target.mSrl = null;
    target.mTvBalance = null;
    target.mRv = null;
    target.mClAlipay = null;
    target.mTvAlipay = null;
    target.mTvAlipayUnbind = null;
    target.mLlAlipayBindInfo = null;
    target.mTvAlipayBindInfo = null;
    target.mTvAlipayChangeBind = null;
    target.mClWeChat = null;
    target.mTvWeChat = null;
    target.mTvWeChatUnbind = null;
    target.mLlWeChatBindInfo = null;
    target.mTvWeChatBindInfo = null;
    target.mTvWeChatChangeBind = null;
    target.mTvUnbind = null;
    target.mTvNotes = null;
    target.mTvConfirm = null;
  }
}
