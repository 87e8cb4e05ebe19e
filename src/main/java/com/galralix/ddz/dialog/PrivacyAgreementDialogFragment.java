/*
 * Shows a privacy agreement that has to be accepted. Disagreeing only shows a toast and leaves the
 * dialog up. Agreeing closes it, stores false under the is_show_privacy_agreement key and calls
 * OnAgreeClickListener. The two agreement links open their texts through CommonUtils without
 * closing the dialog. There is no static show helper, so callers create the fragment, set the
 * listener with setOnClickListener and show it themselves.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

import app.session.StringUtils;
import app.common.CommonUtils;

public class PrivacyAgreementDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Written only on agreement, and only with false; nothing in this class reads it back.
     */
    private static final String SP_KEY_IS_SHOW_PRIVACY_AGREEMENT = "is_show_privacy_agreement";

    public OnAgreeClickListener agreeListener;

    public void setOnClickListener(OnAgreeClickListener listener) {
        this.agreeListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_disagree:
                // The dialog stays open, so within the dialog the agree button is the only way
                // onward.
                StringUtils.showToast(mActivity, getString(R.string.agree_int_the_splash_page));
                break;
            case R.id.tv_agree:
                dismiss();
                // Dismissal and storing the flag both happen before the listener is told.
                StringUtils.putBoolean(mActivity, SP_KEY_IS_SHOW_PRIVACY_AGREEMENT, false);
                if (agreeListener != null) {
                    agreeListener.onAgreeClick();
                }
                break;
            case R.id.tv_user_agreement:
                CommonUtils.showUserAgreement(mActivity);
                break;
            case R.id.tv_privacy_agreement:
                CommonUtils.showPrivacyAgreement(mActivity);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_privacy_agreement, null);
        TextView tvUserAgreement = contentView.findViewById(R.id.tv_user_agreement);
        TextView tvPrivacyAgreement = contentView.findViewById(R.id.tv_privacy_agreement);
        TextView tvAgree = contentView.findViewById(R.id.tv_agree);
        TextView tvDisagree = contentView.findViewById(R.id.tv_disagree);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        // Called on the fragment so the back key cannot cancel it; with touches outside also
        // blocked below, a button is the only way to close it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface OnAgreeClickListener {
        void onAgreeClick();
    }
}
