/*
 * Shows a two-button confirm dialog with a title, an optional subtitle and caller-supplied button
 * labels, built on the dialog_common layout. show packs the four strings into the fragment's
 * arguments and sets the positive callback directly on the new instance, then onCreateDialog reads
 * the strings back and fills the views. Both buttons go through onClick, which dismisses first in
 * each case; only the positive button reports back, through OnPositiveClickListener.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;

import app.session.StringUtils;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String PARAM_TITLE = "common_dialog_title";
    private static final String PARAM_SUBTITLE = "common_dialog_subtitle";
    private static final String PARAM_NEGATIVE_DATA = "common_dialog_negative";
    private static final String PARAM_POSITIVE_DATA = "common_dialog_positive";

    /**
     * Public, and set on the instance rather than stored in the arguments bundle; when null, the
     * positive button just closes the dialog.
     */
    public OnPositiveClickListener listener;

    /**
     * The dialog is added with a null tag, so it cannot be looked up by tag later; null strings
     * are stored as they are and show as empty text.
     */
    public static void show(FragmentManager fragmentManager, String title, String subTitle, String negative, String positive, OnPositiveClickListener listener) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_SUBTITLE, subTitle);
        bundle.putString(PARAM_NEGATIVE_DATA, negative);
        bundle.putString(PARAM_POSITIVE_DATA, positive);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickListener(listener);
        dialogFragment.show(fragmentManager, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_negative:
                // The negative button has no callback; it only closes the dialog.
                dismiss();
                break;
            case R.id.tv_positive:
                // Dismissal is requested before the callback, so the listener runs after the close
                // has already started.
                dismiss();
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_common, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvSubtitle = contentView.findViewById(R.id.tv_subtitle);
        TextView tvNegative = contentView.findViewById(R.id.tv_negative);
        TextView tvPositive = contentView.findViewById(R.id.tv_positive);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        // Without arguments, for example an instance shown without going through show, the views
        // keep their layout text and the subtitle keeps its layout visibility.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString(PARAM_TITLE);
            String subTitle = arguments.getString(PARAM_SUBTITLE);
            String negative = arguments.getString(PARAM_NEGATIVE_DATA);
            String positive = arguments.getString(PARAM_POSITIVE_DATA);
            tvTitle.setText(title);
            // When StringUtils.isNotEmpty rejects the subtitle, the view is set to GONE so it
            // takes no space at all.
            if (StringUtils.isNotEmpty(subTitle)) {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(subTitle);
            } else {
                tvSubtitle.setVisibility(View.GONE);
            }
            tvNegative.setText(negative);
            tvPositive.setText(positive);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        // Tapping outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
