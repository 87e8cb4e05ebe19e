/*
 * Exercises the article detail screen: loading the article URL with the session token, the
 * floating third-app sheet, the share sheet across recreation, sharing to WeChat friends and
 * moments, and copying a short link. open builds NewsDetailActivity straight from an intent with
 * the article id and a URL under the ddz.base_url system property, while shown polls the fragment
 * manager because the dialogs are added asynchronously. For the friends share a package signed
 * with WECHAT_CERT is installed in Robolectric's package manager so the WeChat SDK goes on to send
 * its request, which the test detects through the SDK's log output.
 */
package com.galralix.ddz.ui.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.CommonDialogFragment2;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.dialog.ShareTypeDialogFragment;
import com.galralix.ddz.dialog.ThirdAppDialogFragment;
import com.galralix.ddz.ui.articlelist.ArticleListFragment;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NewsDetailJobsTest extends AppTestCase {

    /** The certificate the WeChat SDK accepts as WeChat's own (it checks it before it shares). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";

    /**
     * Returns the controller rather than the activity so tests can pause, resume or recreate it.
     */
    private static ActivityController<NewsDetailActivity> open(int articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("article_id", articleId)
                .putExtra("url", System.getProperty("ddz.base_url") + "article?article_id=" + articleId);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
    }

    /**
     * Waits until a fragment of the given type is attached, then returns the first such fragment.
     */
    private static <T extends Fragment> T shown(NewsDetailActivity detail, Class<T> type) throws Exception {
        waitFor(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Reads the name in the first row of the dialog's app list, which must already be laid out.
     */
    private static String visibleAppName(ThirdAppDialogFragment dialog) {
        RecyclerView apps = dialog.getDialog().findViewById(R.id.rv_app);
        return ((TextView) apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void articleFromAFeedRowLoadsWithTheTokenAndTheFloatingIconOffersThirdApps() throws Exception {
        String token = signUp("13800000301", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        waitFor(() -> home.mVp.getAdapter() != null);
        // The first page of the home pager is the article feed.
        ArticleListFragment feed = (ArticleListFragment) ((CommonFragmentPagerAdapter) home.mVp.getAdapter()).getItem(0);
        waitFor(() -> !feed.mDatas.isEmpty());
        // Clicking a feed row only records the start intent; the detail activity is built from it
        // by hand.
        feed.mRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The WebView gets the intent's URL with the token appended, e.g.
        // ".../article?article_id=N&token=" followed by the signUp token.
        assertEquals(intent.getStringExtra("url") + "&token=" + token, shadowOf(detail.mWebView).getLastLoadedUrl());

        detail.mIvFloating.performClick();
        // Runs pending main-looper tasks so the dialog transaction is committed before it is
        // looked for.
        idleFor(0);
        assertEquals("分享助手", visibleAppName(shown(detail, ThirdAppDialogFragment.class)));
        shown(detail, ThirdAppDialogFragment.class).dismiss();
        idleFor(0);
        // The static show is called with custom texts and an empty app list to check that each
        // text lands in its own view.
        ThirdAppDialogFragment.show(detail.getSupportFragmentManager(), "换个应用分享", "任选其一", "请注意", "装好后再分享", new ArrayList<>());
        Dialog given = shown(detail, ThirdAppDialogFragment.class).getDialog();
        assertEquals("换个应用分享", ((TextView) given.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("任选其一", ((TextView) given.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("请注意", ((TextView) given.findViewById(R.id.tv_attention)).getText().toString());
        assertEquals("装好后再分享", ((TextView) given.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aShareSheetRecreatedWithItsScreenClosesInsteadOfSharing() throws Exception {
        signUp("13800000305", "secret1");
        ActivityController<NewsDetailActivity> controller = open(104);
        controller.get().mTvShareFriends.performClick();
        idleFor(0);
        shown(controller.get(), ShareTypeDialogFragment.class);
        // Recreation rebuilds the activity; afterwards its new fragment manager must hold no share
        // sheet.
        controller.recreate();
        idleFor(0);
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ShareTypeDialogFragment));
    }

    @Test
    public void sharingToFriendsReachesTheWeChatSdkAndTheRedPacketIsPaidOnReturn() throws Exception {
        String token = signUp("13800000302", "secret1");
        // A fake package named com.tencent.mm carrying the certificate lets the SDK treat WeChat
        // as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivityController<NewsDetailActivity> controller = open(101);
        NewsDetailActivity detail = controller.get();
        detail.mTvShareFriends.performClick();
        idleFor(0);
        // Picks the article option inside the share sheet.
        shown(detail, ShareTypeDialogFragment.class).getView().findViewById(R.id.layout_share_article).performClick();
        // A log line starting with "sendReq" under the SDK's tag shows the request was handed to
        // the SDK.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));
        // The activity marks that a share to WeChat went out, which the resume below relies on.
        assertTrue(detail.mIsHaveShare2Wx);

        // Pausing and resuming stands in for coming back from WeChat, which brings up the red
        // packet.
        controller.pause().resume();
        RedPacketDialogFragment redPacket = shown(detail, RedPacketDialogFragment.class);
        assertEquals("0.30", ((TextView) redPacket.getDialog().findViewById(R.id.tv_first)).getText().toString());
        redPacket.getDialog().findViewById(R.id.imv_open_red_packet).performClick();
        // Opening the packet starts its frame animation; waiting for it gives the payout call time
        // before the balance is read.
        waitFor(() -> redPacket.frameAnimation != null);
        // The balance is read with a separate OkHttp client, the token sent as the raw
        // Authorization header.
        String me = new OkHttpClient().newCall(new Request.Builder().header("Authorization", token)
                .url(System.getProperty("ddz.base_url") + "api/auth/user_info").build()).execute().body().string();
        // The response body is the failure message so a wrong balance is visible.
        assertTrue(me, me.contains("\"balance\":\"0.30\""));
    }

    @Test
    public void momentsShareWithoutATimelineAppOffersTheAppsAndNoRedPacket() throws Exception {
        signUp("13800000303", "secret1");
        // No WeChat package is installed in this test, so the moments share falls back to the
        // third-app sheet.
        ActivityController<NewsDetailActivity> controller = open(102);
        NewsDetailActivity detail = controller.get();
        detail.mTvShareMoments.performClick();
        idleFor(0);
        shown(detail, ShareTypeDialogFragment.class).getView().findViewById(R.id.layout_share_article).performClick();
        assertEquals("分享助手", visibleAppName(shown(detail, ThirdAppDialogFragment.class)));
        controller.pause().resume();
        // Idling a full second gives a red packet time to appear before asserting that none did.
        idleFor(1000);
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RedPacketDialogFragment));
    }

    @Test
    public void shortLinkIsCopiedAndTheDialogOpensWeChat() throws Exception {
        signUp("13800000304", "secret1");
        NewsDetailActivity detail = open(103).get();
        detail.mIvGetShortChain.performClick();
        CommonDialogFragment2 copied = shown(detail, CommonDialogFragment2.class);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text holds the share link for article 103 with the user parameter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("share?article_id=103&u="));
        assertEquals("链接复制成功，发送给好友", ((TextView) copied.getDialog().findViewById(R.id.tv_title)).getText().toString());
        copied.getDialog().findViewById(R.id.tv_positive).performClick();
        // The positive button starts an activity in the WeChat package.
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
    }
}
