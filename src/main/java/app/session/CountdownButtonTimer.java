/*
 * Keeps a TextView disabled and unclickable while a countdown runs, and re-enables it when the
 * countdown finishes.
 */
package app.session;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountdownButtonTimer extends CountDownTimer {
    /**
     * Weak, so a pending timer does not keep the view alive; once the view is collected, each
     * callback does nothing.
     */
    public WeakReference<TextView> mWr;

    public CountdownButtonTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mWr = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling is repeated on every tick, not done in the constructor, so the view stays
        // usable until start() delivers the first tick.
        if (mWr.get() != null) {
            TextView textView = mWr.get();
            textView.setClickable(false);
            textView.setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (mWr.get() != null) {
            TextView textView = mWr.get();
            textView.setClickable(true);
            textView.setEnabled(true);
        }

    }
}
