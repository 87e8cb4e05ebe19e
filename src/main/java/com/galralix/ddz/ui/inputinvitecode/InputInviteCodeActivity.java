/*
 * Screen where the user types an invite code and submits it to be bound, and can also open an
 * invite dialog. A confirm click reads the field and rejects empty input by toasting the field's
 * hint. Otherwise it hides the keyboard, shows a loading dialog and hands the code to the
 * presenter. The presenter's answer returns through onBind, which closes the dialog and toasts the
 * message. On success onBind also posts two EventBus events, sets RESULT_OK and finishes. The view
 * fields are filled by the matching ViewBinding class before initView attaches the click
 * listeners.
 */
package com.galralix.ddz.ui.inputinvitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;

import app.core.base.event.MasterChangeEvent;
import app.event.RefreshDataEvent;
import app.util.text.edit.EditTextUtils;
import app.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写邀请码页面
 */
public class InputInviteCodeActivity extends BaseMvpActivity<InputInviteCodePresenter, InputInviteCodeModel>
        implements InputInviteCodeContract.IView, View.OnClickListener {

    @BindView(R.id.et_invite_code)
    public EditText mEtInviteCode;
    @BindView(R.id.tv_input_invite_code_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.tv_input_invite_code_invite)
    public TextView mTvInvite;

    public int mInviteType;
    public InviteBean mInviteBean;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setActionBarTitle(R.id.tv_title, R.string.string_input_invite_code);
    }

    @Override
    public void initView() {
        super.initView();

        // Both clicks go through onClick, which picks the action by view id.
        mTvConfirm.setOnClickListener(this);
        mTvInvite.setOnClickListener(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    /**
     * 绑定邀请码
     */
    private void bind() {
        String inviteCode = EditTextUtils.getText(mEtInviteCode);
        // Empty input never reaches the presenter; the field's hint text is reused as the prompt.
        if (TextUtils.isEmpty(inviteCode)) {
            String hint = mEtInviteCode.getHint().toString();
            showToast(hint);
            return;
        }

        hideSoftInput(mEtInviteCode);
        // The presenter check comes before showLoadingDialog, so without a presenter no dialog is
        // opened that onBind would have to close.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.bind(inviteCode);
    }

    /**
     * 显示邀请对话框
     */
    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    @Override
    public void onBind(boolean successful, String msg) {
        hideLoadingDialog();
        showToast(msg);
        // On failure the screen stays open with the typed code so the user can retry.
        if (successful) {
            // Both events go out before finish, so other subscribers learn of the change as this
            // screen returns RESULT_OK to its caller.
            EventBus.getDefault().post(new MasterChangeEvent());
            EventBus.getDefault().post(new RefreshDataEvent());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_invite_code_confirm: {
                bind();
            }
            break;
            case R.id.tv_input_invite_code_invite: {
                showInviteDialog();
            }
            break;
            default: {
            }
            break;
        }
    }
}
