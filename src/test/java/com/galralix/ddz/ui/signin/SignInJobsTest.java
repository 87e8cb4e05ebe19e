/*
 * Walks a member through the daily sign-in screen, whose dialogs are found by type among the
 * activity's fragments. Both tests open the screen the same way and expect the
 * recommended-articles dialog first, with the seventh day's label and award shown. One path closes
 * the recommendation and signs in; the other shares a recommended article, comes back, opens the
 * red packet paid for the share, and then signs in. The two paths differ in whether the
 * recommendation dialog comes back after signing in.
 */
package com.galralix.ddz.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.RedPacketDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignInJobsTest extends AppTestCase {

    /**
     * Returns the first fragment of the given type whose dialog is currently showing, or null; a
     * fragment that exists but is dismissed does not count.
     */
    private static DialogFragment shown(SignInActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Reads a text view inside a dialog fragment's dialog by view id.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** Opens the screen; a member who has shared no article yet is shown the recommendations. */
    private static SignInActivity open(ActivityController<SignInActivity> controller) throws Exception {
        SignInActivity a = controller.setup().get();
        // A second of idle time lets delayed work on the main looper run before the recommendation
        // dialog is awaited.
        idleFor(1000);
        waitFor(() -> shown(a, RecommendArticleDialogFragment.class) != null);
        assertEquals("第7天", ((TextView) a.findViewById(R.id.tv_day7)).getText().toString());
        assertEquals("0.80元", ((TextView) a.findViewById(R.id.tv_day7_award)).getText().toString());
        return a;
    }

    @Test
    public void recommendedArticlesPathEndsInASignIn() throws Exception {
        signUp("13900090001", "pass1234");
        SignInActivity a = open(Robolectric.buildActivity(SignInActivity.class));
        // The recommendation is closed by its close icon before the sign-in button is used.
        shown(a, RecommendArticleDialogFragment.class).getDialog().findViewById(R.id.iv_close).performClick();
        TextView button = a.findViewById(R.id.tv_sign_in);
        assertEquals("立即签到", button.getText().toString());
        button.performClick();
        waitFor(() -> shown(a, SignInSuccessDialogFragment.class) != null);
        // The recommendation dialog is showing again alongside the success dialog, so its first
        // title can be read after signing in.
        assertEquals("小猫第一次见到雪的反应", text(shown(a, RecommendArticleDialogFragment.class), R.id.tv_title_1));
        assertEquals("0.10", text(shown(a, SignInSuccessDialogFragment.class), R.id.text_award));
        // The consecutive-day count becomes 1 once the sign-in is recorded; the button text and
        // disabled state follow.
        waitFor(() -> "1".contentEquals(((TextView) a.findViewById(R.id.tv_consecutive_sign_in_days)).getText()));
        assertEquals("今日已签到", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void sharedRecommendationPaysItsRedPacketAndSignInFollowsDirectly() throws Exception {
        signUp("13900090002", "pass1234");
        PackageInfo helper = new PackageInfo();
        helper.packageName = "com.example.sharehelper";
        // An extra package is installed in Robolectric's package manager before the screen opens,
        // so the share click runs with that package present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(helper);
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class);
        SignInActivity a = open(controller);
        shown(a, RecommendArticleDialogFragment.class).getDialog().findViewById(R.id.tv_share_1).performClick();
        // The share flag must be set before the activity is paused and resumed, which acts as the
        // return from sharing.
        waitFor(() -> a.mIsHaveShare2Wx);
        controller.pause().resume();
        // The red packet for the share appears only after that resume.
        waitFor(() -> shown(a, RedPacketDialogFragment.class) != null);
        shown(a, RedPacketDialogFragment.class).getDialog().findViewById(R.id.imv_open_red_packet).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_sign_in).performClick();
        waitFor(() -> shown(a, SignInSuccessDialogFragment.class) != null);
        // Unlike the first test, after a share the recommendation dialog does not return once the
        // sign-in succeeds.
        assertNull(shown(a, RecommendArticleDialogFragment.class));
        shown(a, SignInSuccessDialogFragment.class).getDialog().findViewById(R.id.btn_invite_click).performClick();
        // The invite button in the success dialog finishes the sign-in screen.
        assertTrue(a.isFinishing());
    }
}
