/*
 * Shows the same dialog_common confirm dialog as CommonDialogFragment, with the same argument
 * keys, but gives each button its own callback interface. show stores the title, subtitle and
 * button labels as arguments, clears the negative listener and sets the positive one.
 * onCreateDialog fills the views from the arguments, and onClick dismisses and then calls the
 * listener for the tapped button, if there is one.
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

public class CommonDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These keys match CommonDialogFragment's exactly; they only need to agree within this class,
     * because each class reads back only the bundle it wrote.
     */
    private static final String PARAM_TITLE = "common_dialog_title";
    private static final String PARAM_SUBTITLE = "common_dialog_subtitle";
    private static final String PARAM_NEGATIVE_DATA = "common_dialog_negative";
    private static final String PARAM_POSITIVE_DATA = "common_dialog_positive";

    /**
     * Both listeners are public fields, and the setters are private, so code outside this class
     * can set them only by assigning these fields directly.
     */
    public OnPositiveClickListener positiveListener;
    public OnNegativeClickListener negativeListener;

    public static void show(FragmentManager fragmentManager, String title, String subTitle, String negative, String positive, OnPositiveClickListener listener) {
        CommonDialogFragment2 dialogFragment = new CommonDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_SUBTITLE, subTitle);
        bundle.putString(PARAM_NEGATIVE_DATA, negative);
        bundle.putString(PARAM_POSITIVE_DATA, positive);
        dialogFragment.setArguments(bundle);
        // show always leaves the negative listener null, so a dialog opened through show closes
        // silently on the negative button.
        dialogFragment.setOnNegativeClickListener(null);
        dialogFragment.setOnPositiveClickListener(listener);
        dialogFragment.show(fragmentManager, null);
    }

    private void setOnNegativeClickListener(OnNegativeClickListener listener) {
        this.negativeListener = listener;
    }
    private void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_negative:
                // Each branch dismisses before calling its listener, and a null listener turns the
                // tap into a plain close.
                dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick();
                }
                break;
            case R.id.tv_positive:
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick();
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
        Bundle arguments = getArguments();
        // Without arguments the views keep their layout text and the subtitle keeps its layout
        // visibility.
        if (arguments != null) {
            String title = arguments.getString(PARAM_TITLE);
            String subTitle = arguments.getString(PARAM_SUBTITLE);
            String negative = arguments.getString(PARAM_NEGATIVE_DATA);
            String positive = arguments.getString(PARAM_POSITIVE_DATA);
            tvTitle.setText(title);
            // When StringUtils.isNotEmpty rejects the subtitle, the view is set to GONE so it
            // takes no space.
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

    /**
     * The two interfaces have the same shape; as separate types, a positive handler cannot be
     * passed where a negative one is expected.
     */
    public interface OnNegativeClickListener {
        void onClick();
    }
    public interface OnPositiveClickListener {
        void onClick();
    }
}
