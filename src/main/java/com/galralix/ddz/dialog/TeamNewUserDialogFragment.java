/*
 * Shows a deprecated dialog with a single login image; tapping it dismisses the dialog and then
 * starts the login activity through CommonUtils. It takes no listener or arguments, and tapping
 * outside does not close it.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

import app.common.CommonUtils;

@Deprecated
public class TeamNewUserDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login:
                // Dismissal is requested before the login activity starts.
                dismiss();
                CommonUtils.startLoginActivity(mActivity);
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_join_team_new_user, null);
        ImageView ivLogin = contentView.findViewById(R.id.iv_login);
        ivLogin.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
