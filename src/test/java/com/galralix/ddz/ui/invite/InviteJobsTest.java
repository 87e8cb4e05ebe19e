/*
 * Covers invite actions on the team tab and the invite pages. Each test signs up a fresh number,
 * opens the team tab through teamTab and clicks a button. It then watches for the outcome:
 * clipboard text, a dialog title or toast, or a log line from the sharing SDK. One test empties
 * the backend's invite texts to check that a blank share is refused. It restores them in finally
 * so later tests can share.
 */
package com.galralix.ddz.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;
import com.galralix.ddz.ui.inputinvitecode.InputInviteCodeActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainteammember.TeamMemberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class InviteJobsTest extends AppTestCase {

    @Test
    public void teamInviteButtonsCopyThePermanentLinkAndShareToWeChat() throws Exception {
        TeamMemberFragment team = teamTab("13910200000");
        team.getView().findViewById(R.id.btn_copy).performClick();
        waitFor(() -> clipboard().contains("invite?code="));
        assertEquals("永久链接复制成功，发送给好友，在浏览器打开即可",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        team.getView().findViewById(R.id.btn_invite_friend).performClick();
        // Share calls are only visible through the SDK's log output; its constructor line is then
        // checked for the configured app id.
        waitFor(() -> wechatLog("sendReq") != null);
        assertTrue(wechatLog("<init>").contains("appId = wx00000000000000d1"));

        // no timeline app is installed: the dialog offering one comes instead of a share
        team.getView().findViewById(R.id.btn_invite_moments).performClick();
        // The dialog offering another app is a child fragment of the team tab, so the child
        // fragment manager is searched.
        waitFor(() -> team.getChildFragmentManager().getFragments().stream().anyMatch(ThirdAppDialogFragment.class::isInstance));
    }

    @Test
    public void inviteWithNoTitleAndNoTextIsRefused() throws Exception {
        TeamMemberFragment team = teamTab("13910200100");
        BackendServer.setInviteText("", "");
        try {
            team.getView().findViewById(R.id.btn_invite_friend).performClick();
            waitFor(() -> "不可以分享空消息!".equals(ShadowToast.getTextOfLatestToast()));
            // No sendReq log line means no share request went out.
            assertNull(wechatLog("sendReq"));
        } finally {
            BackendServer.setInviteText("和我一起看文章赚零花钱", "分享文章，好友阅读就有收益，提现秒到账");
        }
    }

    @Test
    public void invitePageShowsTheInviteImagesCopiesTheLinkAndShares() throws Exception {
        TeamMemberFragment team = teamTab("13910200200");
        team.getView().findViewById(R.id.btn_invite_detail).performClick();
        Intent started = nextStarted();
        assertEquals(InviteActivity.class.getName(), started.getComponent().getClassName());

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, started).setup().get();
        // Two children in the image strip mean both invite images have loaded.
        waitFor(() -> invite.mLlImages.getChildCount() == 2);
        invite.mTvCopyLink.performClick();
        waitFor(() -> "链接已复制".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(clipboard().contains("invite?code="));
        invite.mTvInviteFriend.performClick();
        waitFor(() -> wechatLog("sendReq") != null);
    }

    @Test
    public void inviteDialogOfTheInviteCodePageCopiesTheLinkAndCloses() throws Exception {
        signUp("13910200300", "secret1");
        InputInviteCodeActivity page = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        page.mTvInvite.performClick();
        // Idling runs the posted show, so the latest dialog is the invite dialog.
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_copy_link).performClick();
        waitFor(() -> "链接已复制".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(clipboard().contains("invite?code="));
        // Copying the link also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Signs up, opens the main screen, switches to the team tab with its radio button and finds
     * the fragment by its class-name tag. It returns only once the tab's list is non-empty,
     * meaning its backend data has arrived.
     */
    private TeamMemberFragment teamTab(String mobile) throws Exception {
        signUp(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_team_member).performClick();
        TeamMemberFragment team = (TeamMemberFragment) main.getSupportFragmentManager().findFragmentByTag(TeamMemberFragment.class.getName());
        waitFor(() -> !team.mDatas.isEmpty());
        return team;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives an empty string, not null, when nothing has been copied, so contains checks just
        // fail and polling goes on.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    /** The WeChat SDK's log line that starts with the given word, or null. */
    private static String wechatLog(String start) {
        // The first message under the SDK's tag that matches is returned, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith(start)) {
                return item.msg;
            }
        }
        return null;
    }
}
