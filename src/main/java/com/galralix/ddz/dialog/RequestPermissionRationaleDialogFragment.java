/*
 * Shows a standard AlertDialog in the default theme explaining that the app needs permissions,
 * with a cancel button and a go-to-settings button. Each button dismisses the dialog and then
 * calls the matching method of OnRationaleClickListener, if one is set. Tapping outside does not
 * close it. There is no show helper, so the caller sets the listener and shows the fragment.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {

    public OnRationaleClickListener listener;

    public void setOnClickListener(OnRationaleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No style argument is passed, unlike the dialogs here that use R.style.common_dialog, so
        // the default dialog theme applies.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.tips)
                        .setMessage(R.string.activity_launch_need_permissions)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // A null listener makes cancel a plain close.
                                        if (listener != null) {
                                            listener.onNegativeClick();
                                        }
                                    }
                                })
                        .setPositiveButton(R.string.go_to_set,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // As with cancel, dismissal comes before the callback.
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.onPositiveClick();
                                        }
                                    }
                                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface OnRationaleClickListener {
        void onNegativeClick();
        void onPositiveClick();
    }
}
