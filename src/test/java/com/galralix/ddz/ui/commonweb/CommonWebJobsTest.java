/*
 * Exercises the web page activity used by tasks and service pages. The first test reaches it from
 * the task centre's bind-phone row. It checks that the login token is appended to same-host URLs
 * and that the page bridge named wst is attached there. Other hosts get neither, and closing
 * reports OK. The second opens a service page directly and drives the right-hand link, the page
 * title and each bridge method, first signed in and then signed out.
 */
package com.galralix.ddz.ui.commonweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.CommonDialogFragment;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.api.ApiService;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.taskcenter.TaskCenterActivity;
import com.galralix.ddz.ui.withdraw.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.session.UserSession;

public class CommonWebJobsTest extends AppTestCase {

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, or null;
     * child fragments are not searched.
     */
    private static <T extends Fragment> T shown(CommonWebActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static TextView bindPhoneButton(TaskCenterActivity a) {
        // Row 1 of the newbie list is taken as the bind-phone task; its holder stays null until
        // the list lays that row out, so callers poll with waitFor.
        RecyclerView.ViewHolder row = ((RecyclerView) a.findViewById(R.id.rvNewbie)).findViewHolderForAdapterPosition(1);
        return row == null ? null : row.itemView.findViewById(R.id.tvAction);
    }

    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void webTaskPageGetsTheTokenAndReportsBackWhenClosed() throws Exception {
        // A WeChat account has no phone yet, so its bind-phone task is still to do.
        RetrofitManager.getInstance().createService(ApiService.Login.class)
                .wxLogin(Collections.singletonMap("code", "wx-code-90401")).blockingFirst();
        // Read from the session after the login call, this is the value every same-host page URL
        // must carry.
        String token = UserSession.getBearerToken();
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // Advancing the looper clock lets delayed work in the task centre run before the list is
        // polled.
        idleFor(1000);
        waitFor(() -> bindPhoneButton(tasks) != null);
        assertEquals("去完成", bindPhoneButton(tasks).getText().toString());
        bindPhoneButton(tasks).performClick();
        Intent intent = nextStarted();
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.view_webview);
        String page = System.getProperty("ddz.base_url") + "page/bind_phone";
        assertEquals(page + "?token=" + token, shadowOf(web).getLastLoadedUrl());
        // A same-host URL that already holds the token is loaded as given, with no second token
        // parameter added.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?step=2&token=" + token);
        assertEquals(page + "?step=2&token=" + token, shadowOf(web).getLastLoadedUrl());
        // A link to another site gets neither the token nor the page bridge; back on the app's
        // host, both return.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertEquals("https://elsewhere.example/page", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("wst"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page);
        // Coming back to the app's host appends the token again, so it is added on each
        // navigation, not only on the first load.
        assertEquals(page + "?token=" + token, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("wst"));
        a.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void pageBridgeOpensWithdrawAndInviteAndCopiesTheServiceId() throws Exception {
        signUp("13900090501", "pass1234");
        String base = System.getProperty("ddz.base_url");
        // rightTitle arrives percent-encoded and is expected on the bar decoded; rightUrl names
        // the page the right-hand button must open.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", base + "page/service?rightTitle=%E8%A7%84%E5%88%99&rightUrl=" + base + "page/rules");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, page).setup().get();
        TextView right = a.findViewById(R.id.tv_action_bar_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("规则", right.getText().toString());
        right.performClick();
        assertEquals(base + "page/rules", nextStarted().getStringExtra("url"));

        WebView web = a.findViewById(R.id.view_webview);
        // Feeding a title through the chrome client checks that the page's title replaces the
        // action bar title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "客服中心");
        assertEquals("客服中心", ((TextView) a.findViewById(R.id.tv_action_bar_title)).getText().toString());
        CommonWebActivity.JsInterface wst = (CommonWebActivity.JsInterface) shadowOf(web).getJavascriptInterface("wst");
        wst.getMoneyAndroid();
        assertEquals(WithdrawActivity.class.getName(), started());
        wst.inventFriendAndroid();
        // Idling lets the fragment transaction commit so the invite dialog can be found.
        idleFor(0);
        assertNotNull(shown(a, InviteDialogFragment2.class));
        wst.copyKefuAndroid("ddz_service");
        idleFor(0);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ddz_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        DialogFragment tip = shown(a, CommonDialogFragment.class);
        // Confirming the tip shown after the copy starts another app, checked only by its package
        // name.
        tip.getDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());

        // With the token cleared, both the withdraw and the invite bridge calls route to login, so
        // sign-in is checked at call time.
        UserSession.clearBearerToken();
        wst.getMoneyAndroid();
        assertEquals(LoginActivity.class.getName(), started());
        wst.inventFriendAndroid();
        assertEquals(LoginActivity.class.getName(), started());
    }
}
