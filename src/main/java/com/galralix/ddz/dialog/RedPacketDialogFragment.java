/*
 * Shows a red-packet reward dialog whose text comes from a single amount string passed through
 * show. onCreateDialog inflates dialog_red_packet, starts with the reward layout shown and the
 * hint layout hidden, and keeps those two layouts and the open button in public fields. Tapping
 * the open button reports to OnRedPacketClickListener without closing; the close icon only
 * dismisses, and the other background dismisses and then reports. startAnimation builds a
 * FrameAnimation over the open button from frameIds, and onDismiss releases it, so each open
 * dialog holds at most one.
 */
package com.galralix.ddz.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseDialogFragment;
import com.galralix.ddz.widget.animation.FrameAnimation;

import app.dialog.RedPacketAnimationListener;

public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the amount string that show stores and onCreateDialog puts into tv_first.
     */
    private static final String PARAM_FIRST_AWARD_AMOUNT = "first_award_amount";

    public OnRedPacketClickListener listener;
    public ConstraintLayout rewardLayout;
    public ImageView openButton;
    public ConstraintLayout hintLayout;
    public FrameAnimation frameAnimation;

    /**
     * Unlike the other show helpers, this one returns the instance, so the caller can keep a
     * handle and call startAnimation on it.
     */
    public static RedPacketDialogFragment show(FragmentManager fragmentManager, String first, OnRedPacketClickListener listener) {
        RedPacketDialogFragment dialogFragment = new RedPacketDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FIRST_AWARD_AMOUNT, first);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnClickListener(listener);
        dialogFragment.show(fragmentManager, null);
        return dialogFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog stays open after this tap; any follow-up is left to the listener.
            case R.id.imv_open_red_packet:
                if (listener != null) {
                    listener.onOpenRedPacketClick();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // Here the dialog is dismissed before the listener is told, whereas the open button
            // does not dismiss at all.
            case R.id.iv_others_background:
                dismiss();
                if (listener != null) {
                    listener.onOthersClick();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_red_packet, null);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        rewardLayout = contentView.findViewById(R.id.layout_reward);
        openButton = contentView.findViewById(R.id.imv_open_red_packet);
        hintLayout = contentView.findViewById(R.id.layout_hint);
        ImageView ivCoins = contentView.findViewById(R.id.iv_coins);
        TextView tvFirst = contentView.findViewById(R.id.tv_first);
        ImageView othersBackground = contentView.findViewById(R.id.iv_others_background);
        ivClose.setOnClickListener(this);
        openButton.setOnClickListener(this);
        othersBackground.setOnClickListener(this);
        // These two calls fix the starting state whatever visibilities the layout itself declares.
        hintLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.VISIBLE);
        // The amount string is shown as it is; with no arguments tv_first keeps its layout text.
        if (getArguments() != null) {
            tvFirst.setText(getArguments().getString(PARAM_FIRST_AWARD_AMOUNT));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.common_dialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    public void startAnimation() {
        // A second call while an animation exists does nothing; only onDismiss clears the field,
        // so a new one can be built after a dismissal.
        if (frameAnimation != null) return;
        // The open button is the view handed to FrameAnimation along with the fourteen frame ids;
        // the animation listener receives this fragment.
        frameAnimation = new FrameAnimation(openButton, frameIds, 50, false);
        frameAnimation.setAnimationListener(new RedPacketAnimationListener(this));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The animation is released before super.onDismiss, and the field is nulled so
        // startAnimation can build a fresh one next time.
        if (frameAnimation != null) {
            frameAnimation.release();
            frameAnimation = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * Fourteen entries, red_packet_1 to red_packet_7 twice over, so the seven images appear twice
     * in order; as an instance field it is filled at construction, before startAnimation can run.
     */
    public int[] frameIds = new int[]{
            R.drawable.red_packet_1,
            R.drawable.red_packet_2,
            R.drawable.red_packet_3,
            R.drawable.red_packet_4,
            R.drawable.red_packet_5,
            R.drawable.red_packet_6,
            R.drawable.red_packet_7,
            R.drawable.red_packet_1,
            R.drawable.red_packet_2,
            R.drawable.red_packet_3,
            R.drawable.red_packet_4,
            R.drawable.red_packet_5,
            R.drawable.red_packet_6,
            R.drawable.red_packet_7,
    };

    public interface OnRedPacketClickListener {
        void onOpenRedPacketClick();
        void onOthersClick();
    }
}
