/*
 * Shows a poster image in a dialog that closes when touched outside. actionShow creates the
 * fragment through newInstance, which stores the image URL in the arguments bundle, then attaches
 * the click callback and shows it with no tag. Tapping the poster dismisses the dialog and then
 * runs the callback; tapping the close icon only dismisses it.
 */
package com.galralix.ddz.ui.mainhome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.common.CommonUtils;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static void actionShow(FragmentManager manager, String posterImgUrl, OnClickListener clickListener) {
        ActivityDialogFragment activityDialogFragment = newInstance(posterImgUrl);
        activityDialogFragment.setOnClickListener(clickListener);
        activityDialogFragment.show(manager, null);
    }

    public static ActivityDialogFragment newInstance(String posterImgUrl) {
        ActivityDialogFragment dialogFragment = new ActivityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("poster_img_url", posterImgUrl);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Held only in this field, not in the arguments, so it can be null; onClick checks for that
     * before calling it.
     */
    public OnClickListener mOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_activity, null);
        ImageView civPoster = contentView.findViewById(R.id.civ_poster);
        ImageView ivErrorClose = contentView.findViewById(R.id.iv_error_close);
        civPoster.setOnClickListener(this);
        ivErrorClose.setOnClickListener(this);

        // Without arguments the poster image is not loaded, but the dialog is still built.
        if (null != getArguments()) {
            String posterImgUrl = getArguments().getString("poster_img_url");
            CommonUtils.loadImageWithFade(mActivity, posterImgUrl, civPoster);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.MyDialog);
        builder.setView(contentView);
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_poster:
                // Dismissed before the callback, so the dialog is already gone when the callback
                // runs.
                dismiss();
                if (null != mOnClickListener) {
                    mOnClickListener.onClick();
                }
                break;

            case R.id.iv_error_close:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnClickListener {

        void onClick();
    }
}
