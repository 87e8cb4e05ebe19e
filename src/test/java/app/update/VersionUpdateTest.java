/*
 * Drives the in-app update flow from start to finish, finding dialogs by title and checking
 * buttons by their label. Each test signs up, sets the version the backend reports and opens the
 * main screen. The first test takes an optional update through a progress dialog to an install
 * intent. The second makes the save fail and checks the retry and exit paths of a forced update.
 * The version is reset after each test so later tests are offered nothing.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;

public class VersionUpdateTest extends AppTestCase {

    @After
    public void restoreVersion() {
        BackendServer.setVersion(1, "1.0", false);
    }

    /**
     * Idles the main looper between polls until a showing alert dialog has exactly this title, and
     * the last match among shown dialogs wins; waitFor fails the test if none appears in time. The
     * one-slot array carries the result out of the lambda.
     */
    private static AlertDialog waitForDialog(String title) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The label is asserted before clicking so a changed button order fails loudly, and the looper
     * is then idled so work posted by the click runs.
     */
    private static void click(AlertDialog dialog, int which, String text) {
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        idleFor(0);
    }

    @Test
    public void newerOptionalVersionIsOfferedDownloadedWithProgressAndInstalled() throws Exception {
        signUp("13912120001", "abc12345");
        BackendServer.setVersion(2, "1.1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = waitForDialog("发现新版本 1.1");
        assertTrue(shadowOf(offer).isCancelable());
        click(offer, DialogInterface.BUTTON_POSITIVE, "立即更新");
        ProgressDialog progress = null;
        // The progress dialog is looked up right after the click, keeping the last one shown, and
        // read only once the download has finished.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress = d instanceof ProgressDialog ? (ProgressDialog) d : progress;
        }
        AlertDialog install = waitForDialog("下载完成");
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(new File(main.getCacheDir(), "update_2.apk").length() > 0);
        click(install, DialogInterface.BUTTON_POSITIVE, "安装");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    @Test
    public void failedDownloadOffersRetryAndAForcedUpdateExits() throws Exception {
        signUp("13912120002", "abc12345");
        BackendServer.setVersion(3, "1.2", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the download cannot be saved: a directory stands where the apk goes
        assertTrue(new File(main.getCacheDir(), "update_3.apk").mkdirs());
        AlertDialog offer = waitForDialog("发现新版本 1.2");
        assertFalse(shadowOf(offer).isCancelable());
        click(offer, DialogInterface.BUTTON_POSITIVE, "立即更新");
        AlertDialog failed = waitForDialog("下载apk失败");
        click(failed, DialogInterface.BUTTON_NEGATIVE, "确定");
        AlertDialog failedAgain = waitForDialog("下载apk失败");
        // A different dialog instance with the same title shows that the negative button leads to
        // a new attempt rather than only closing the dialog.
        assertNotSame(failed, failedAgain);
        click(failedAgain, DialogInterface.BUTTON_NEUTRAL, "退出");
        assertTrue(main.isFinishing());
    }
}
