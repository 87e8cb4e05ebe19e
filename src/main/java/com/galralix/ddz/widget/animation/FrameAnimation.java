package com.galralix.ddz.widget.animation;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays drawable frames as the ImageView's background, one every durationPerFrame ms, starting
 * on construction. The first frame is posted, so a listener set right after construction still
 * gets onAnimationStart.
 */
public class FrameAnimation {

    public ImageView mImageView;
    public int[] mFrameRes;
    public int mDurationPerFrame;
    public boolean mLoop;
    public AnimationListener mAnimationListener;
    /**
     * Main-looper handler, so frames change the view on the UI thread whichever thread builds
     * this.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public FrameAnimation(ImageView imageView, int[] frameRes, int durationPerFrame, boolean loop) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDurationPerFrame = durationPerFrame;
        mLoop = loop;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
                playFrame(0);
            }
        });
    }

    /**
     * Shows frame index, then after one frame's duration the next one; after the last frame it
     * starts over when looping, or ends.
     */
    private void playFrame(final int index) {
        // index must lie inside mFrameRes. An empty array throws here on the first frame.
        mImageView.setBackgroundResource(mFrameRes[index]);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With 3 frames at 100 ms, frames 0, 1 and 2 appear at 0, 100 and 200 ms, and
                // repeat or end comes at 300 ms. The last frame stays shown after the end.
                if (index < mFrameRes.length - 1) {
                    playFrame(index + 1);
                } else if (mLoop) {
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationRepeat();
                    }
                    playFrame(0);
                } else if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        }, mDurationPerFrame);
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    /**
     * Stops the animation; no further frames or callbacks follow.
     */
    public void release() {
        // Also removes the start post when the first frame has not run yet, so onAnimationStart
        // may never come.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationPause();

        void onAnimationRepeat();
    }
}
