/*
 * Checks the master relationship from the apprentice's side: the mine tab's master entry, the
 * master detail page with its copy button, and the invite-code page with its checks. Accounts, the
 * WeChat binding and the invite binding are made through backend calls before MainActivity is
 * built, and the tests rely on the screens opening as the account signed up last. Results are read
 * from views, Robolectric's toast shadow and the system clipboard.
 */
package com.galralix.ddz.ui.mymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.inputinvitecode.InputInviteCodeActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainmine2.MineFragment2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;


public class MasterJobsTest extends AppTestCase {

    @Test
    public void myMasterShowsTheMasterAndCopiesItsWeChatId() throws Exception {
        String master = signUp("13910300000", "secret1");
        // Gives the master a bound WeChat account so the copy button has a value to copy.
        api(master, "POST", "member/my-binding-weixin", "account", "master_wx_300");
        // The apprentice is signed up and bound in one step; being signed up last, it is the
        // account whose mine screen opens.
        api(signUp("13910300001", "secret1"), "POST", "api/invite/invitation_code", "invite_code", user(master).get("invite_code").getAsString());
        MineFragment2 mine = mineTab();
        // The master entry only becomes visible once the user info has loaded.
        waitFor(() -> mine.mTvMyMaster.getVisibility() == View.VISIBLE);
        mine.mTvMyMaster.performClick();
        Intent started = nextStarted();
        assertEquals(MyMasterActivity.class.getName(), started.getComponent().getClassName());

        MyMasterActivity page = Robolectric.buildActivity(MyMasterActivity.class, started).setup().get();
        // The master's mobile ends in 0000, hence the nickname 用户0000.
        waitFor(() -> "用户0000".equals(page.mTvNickname.getText().toString()));
        assertEquals(user(master).get("no").getAsString(), page.mTvId.getText().toString());
        assertEquals("13910300000", page.mTvMobile.getText().toString());
        page.mTvCopyWx.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("master_wx_300", clipboard());
    }

    @Test
    public void inviteCodeIsCheckedThenBindsAndTheMineScreenShowsTheMaster() throws Exception {
        String code = user(signUp("13910300100", "secret1")).get("invite_code").getAsString();
        signUp("13910300101", "secret1");
        MineFragment2 mine = mineTab();
        waitFor(() -> mine.mTvInputInviteCode.getVisibility() == View.VISIBLE);
        mine.mTvInputInviteCode.performClick();
        Intent started = nextStarted();
        InputInviteCodeActivity page = Robolectric.buildActivity(InputInviteCodeActivity.class, started).setup().get();

        // An empty code is rejected locally, so the toast is there at once without waiting.
        page.mTvConfirm.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        page.mEtInviteCode.setText("NOCODE");
        page.mTvConfirm.performClick();
        // An unknown code needs a server round trip, hence the wait.
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        page.mEtInviteCode.setText(code);
        page.mTvConfirm.performClick();
        // A successful bind closes the page; the mine tab then reloads and shows the master with
        // its ID label.
        waitFor(page::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> mine.mTvMyMaster.getVisibility() == View.VISIBLE);
        assertTrue(mine.mTvMasterId.getText().toString().startsWith("师傅ID："));
    }

    private static MineFragment2 mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        return (MineFragment2) main.getSupportFragmentManager().findFragmentByTag(MineFragment2.class.getName());
    }

    private static String clipboard() {
        // Reads the text of the first item of the application's primary clip.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Returns the "data" object of user_info for the token.
     */
    private static JsonObject user(String token) throws IOException {
        return api(token, "GET", "api/auth/user_info").getAsJsonObject("data");
    }

}
