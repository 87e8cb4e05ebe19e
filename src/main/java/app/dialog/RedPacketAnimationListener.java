/*
 * Drives a red-packet dialog fragment's views from frame-animation callbacks. When the animation
 * ends, the reward layout is hidden and the hint layout is shown. When it pauses, the open button
 * gets the red_bag_open_img_1 background. The start and repeat callbacks do nothing.
 */
package app.dialog;

import android.view.View;

import com.galralix.ddz.R;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.widget.animation.FrameAnimation;

public class RedPacketAnimationListener implements FrameAnimation.AnimationListener {
    public final RedPacketDialogFragment fragment;

    public RedPacketAnimationListener(RedPacketDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        // Assumes the fragment's views already exist, because the callback touches them directly.
        fragment.rewardLayout.setVisibility(View.GONE);
        fragment.hintLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationPause() {
        fragment.openButton.setBackgroundResource(R.drawable.red_bag_open_img_1);
    }

    @Override
    public void onAnimationRepeat() {

    }
}
