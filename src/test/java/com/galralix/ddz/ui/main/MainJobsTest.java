/*
 * Checks MainActivity's own behaviour. The four bottom tabs each show their fragment and hide the
 * previous one. The back key needs a second press within two seconds to finish. Logout in Settings
 * finishes Main and starts Login. A phone login finished on another screen updates the label of
 * the already open Main's mine tab. Each test signs up, or skips signing up, with its own fixed
 * number.
 */
package com.galralix.ddz.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.loginmobileverify.VerificationCodeActivity;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.ui.mainmine2.MineFragment2;
import com.galralix.ddz.ui.mainteammember.TeamMemberFragment;
import com.galralix.ddz.ui.mainvideo.VideoFragment;
import com.galralix.ddz.ui.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.session.StringUtils;
import app.session.UserSession;
import backend.BackendServer;

public class MainJobsTest extends AppTestCase {

    private static void back(MainActivity main) {
        // Calls onKeyDown directly with a back key-down event.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchScreensAndASecondBackWithinTwoSecondsLeaves() throws Exception {
        signUp("13800000101", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.findFragment(HomeFragment.class).isHidden());
        main.findViewById(R.id.rb_video).performClick();
        // idleFor(0) runs the queued main-thread work, so the fragment switch has taken effect
        // before the visibility checks.
        idleFor(0);
        assertFalse(main.findFragment(VideoFragment.class).isHidden());
        assertTrue(main.findFragment(HomeFragment.class).isHidden());
        main.findViewById(R.id.rb_team_member).performClick();
        idleFor(0);
        assertFalse(main.findFragment(TeamMemberFragment.class).isHidden());
        main.findViewById(R.id.rb_mine).performClick();
        idleFor(0);
        assertFalse(main.findFragment(MineFragment2.class).isHidden());
        assertTrue(main.findFragment(VideoFragment.class).isHidden());

        // The first back press only shows the back_pressed toast.
        back(main);
        assertEquals(main.getString(R.string.back_pressed), ShadowToast.getTextOfLatestToast());
        // Sleeping 2.1 s, past the two-second window, makes the next press count as a first press
        // again. It toasts a second time and Main stays open.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press falls within the window of the previous one, so Main finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutInSettingsSendsMainToLogin() throws Exception {
        signUp("13800000102", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        idleFor(0);
        main.findViewById(R.id.mTvSettings).performClick();
        // The settings intent is the next one started, so it is taken without a class filter.
        Intent settingsIntent = nextStarted();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        waitFor(main::isFinishing);
        assertTrue(UserSession.isLoggedOut());
        // After Main finishes, the next started intent is Login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginReachesTheOpenMainScreen() throws Exception {
        // There is no signUp here, so Main opens logged out and the mine tab shows
        // tab_mine_logout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.tab_mine_logout), main.mRbMine.getText().toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("phone_number", "13800000103");
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // The resend tap asks the backend for a code, and the test polls until one exists for this
        // number.
        verify.findViewById(R.id.tv_re_send).performClick();
        waitFor(() -> BackendServer.smsCode("13800000103") != null);
        String code = BackendServer.smsCode("13800000103");
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) verify.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // The label of the open Main's mine tab changes to tab_mine_login once the login
        // completes, without Main being rebuilt.
        waitFor(() -> main.getString(R.string.tab_mine_login).equals(main.mRbMine.getText().toString()));
        // The default passed is true, so this passes only if the login stored is_show_new_user as
        // false.
        assertFalse(StringUtils.getBoolean(main, "is_show_new_user", true));
    }
}
