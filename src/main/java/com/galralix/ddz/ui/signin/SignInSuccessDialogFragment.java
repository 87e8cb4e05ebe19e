/*
 * Shows a non-cancelable sign-in success dialog with three texts passed in through its arguments
 * and reports a tap on its invite button to a caller-supplied listener. actionShow creates and
 * shows the fragment, and onCreateDialog later reads the same keys back into the inflated layout.
 * Tapping close or invite dismisses it, and only invite notifies the listener.
 */
package com.galralix.ddz.ui.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

public class SignInSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only in this field, not in the arguments Bundle, so it is set only on the instance
     * actionShow creates; onClick checks it for null before calling it.
     */
    public OnClickListener mOnClickListener;

    /**
     * Entry point for showing the dialog: it packs the three texts into the arguments Bundle,
     * attaches the listener directly to the new instance and shows it through the given
     * FragmentManager.
     */
    public static void actionShow(FragmentManager fm,
                                  String award, String continuePrompt, String inviteBtnText,
                                  OnClickListener onClickListener) {
        SignInSuccessDialogFragment dialogFragment = new SignInSuccessDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateDialog; a key read back that was never
        // stored yields null for that text.
        bundle.putString("award", award);
        bundle.putString("continue_prompt", continuePrompt);
        bundle.putString("invite_btn_text", inviteBtnText);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickListener(onClickListener);
        // A null tag is passed, so the fragment cannot later be found by tag.
        dialogFragment.show(fm, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_sign_in_success, null);
        TextView text_award = view.findViewById(R.id.text_award);
        TextView text_continue_prompt = view.findViewById(R.id.text_continue_prompt);
        TextView btn_invite_friend = view.findViewById(R.id.btn_invite_click);
        ImageView img_close = view.findViewById(R.id.img_close);
        btn_invite_friend.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Without arguments, the three texts keep whatever the inflated layout defines.
        if (getArguments() != null) {
            String award = getArguments().getString("award");
            String continuePrompt = getArguments().getString("continue_prompt");
            String inviteBtnText = getArguments().getString("invite_btn_text");
            text_award.setText(award);
            text_continue_prompt.setText(continuePrompt);
            btn_invite_friend.setText(inviteBtnText);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.Theme_BaseDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Back presses and outside taps are both blocked, so the close image and invite button are
        // how this dialog's own code dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btn_invite_click:
                // The dialog is dismissed before the listener runs, and the close button takes the
                // same path without notifying anyone.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onInviteClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onInviteClick();
    }
}
