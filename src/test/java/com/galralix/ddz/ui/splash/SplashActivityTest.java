/*
 * Covers the splash screen's start-up path: the privacy dialog, the permission request, and the
 * delayed move to login or main. Each test first agrees to privacy through the dialog fragment
 * tagged "SplashActivity"; that tag later holds the permission rationale as well. Tests that grant
 * the permissions up front see the next screen start only after a second of idle time; the test
 * that denies one sees the rationale, and closing it ends the splash with nothing started.
 */
package com.galralix.ddz.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.RequestPermissionRationaleDialogFragment;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestCase {

    /**
     * The five permissions the splash asks for, passed both to the shadow grant and to the
     * simulated request result.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SplashActivity agreeToPrivacy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling first lets the privacy dialog's fragment transaction commit, so the tag lookup
        // finds it.
        idleFor(0);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        Dialog dialog = privacy.getDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        // Lets the agree click's follow-up work run before the splash is handed back.
        idleFor(0);
        return splash;
    }

    @Test
    public void firstLaunchWithoutTokenGoesToLoginAfterASecond() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = agreeToPrivacy();
        // Nothing starts straight after agreeing; the next screen appears only after 1000 ms of
        // idle time.
        assertNull(nextStarted());
        idleFor(1000);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithStoredTokenSkipsTheAgreedDialogAndGoesToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        agreeToPrivacy();
        idleFor(1000);
        // Takes the login intent from the first run, so the later nextStarted reads the second
        // splash's intent.
        nextStarted();
        login("Bearer t1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        // With a stored token, the second launch finds nothing under the dialog tag, because the
        // privacy dialog is not shown again.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("SplashActivity"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsRationaleWhoseButtonsCloseTheSplash() {
        SplashActivity splash = agreeToPrivacy();
        // Without granted permissions, the first intent the splash starts is the platform's
        // permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        Fragment requester = splash.getSupportFragmentManager().findFragmentByTag("com.tbruyelle.rxpermissions2.RxPermissions");
        // An int array starts as zeros, which equal PERMISSION_GRANTED, so only the first
        // permission, coarse location, comes back denied.
        int[] results = new int[PERMISSIONS.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // The result goes straight to the permission library's headless fragment, found by its
        // tag, instead of through the platform dialog.
        requester.onRequestPermissionsResult(42, PERMISSIONS, results);
        idleFor(0);
        RequestPermissionRationaleDialogFragment rationale = (RequestPermissionRationaleDialogFragment)
                splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        ((AlertDialog) rationale.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(splash.isFinishing());
        idleFor(1000);
        // Even after a further second, no login or main screen is started once the rationale has
        // been dismissed.
        assertNull(nextStarted());
    }
}
