package com.galralix.ddz.ui.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NewsDetailJobsTest extends AppTestCase {

    private static ActivityController<NewsDetailActivity> open(int articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("article_id", articleId)
                .putExtra("url", System.getProperty("ddz.base_url") + "article?article_id=" + articleId);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
    }

    private static <T extends Fragment> T shown(NewsDetailActivity detail, Class<T> type) throws Exception {
        waitFor(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String visibleAppName(ThirdAppDialogFragment dialog) {
        RecyclerView apps = dialog.getDialog().findViewById(R.id.rv_app);
        return ((TextView) apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void articleFromAFeedRowLoadsWithTheTokenAndTheFloatingIconOffersThirdApps() throws Exception {
        String token = signUp("13800000301", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        waitFor(() -> home.mVp.getAdapter() != null);
        ArticleListFragment feed = (ArticleListFragment) ((CommonFragmentPagerAdapter) home.mVp.getAdapter()).getItem(0);
        waitFor(() -> !feed.mDatas.isEmpty());
        feed.mRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStarted();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url") + "&token=" + token, shadowOf(detail.mWebView).getLastLoadedUrl());

        detail.mIvFloating.performClick();
        idleFor(0);
        assertEquals("分享助手", visibleAppName(shown(detail, ThirdAppDialogFragment.class)));
    }

    @Test
    public void sharingToFriendsReachesTheWeChatSdkAndTheRedPacketIsPaidOnReturn() throws Exception {
        String token = signUp("13800000302", "secret1");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0badc0de")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivityController<NewsDetailActivity> controller = open(101);
        NewsDetailActivity detail = controller.get();
        detail.mTvShareFriends.performClick();
        idleFor(0);
        shown(detail, ShareTypeDialogFragment.class).getView().findViewById(R.id.layout_share_article).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));
        assertTrue(detail.mIsHaveShare2Wx);

        controller.pause().resume();
        RedPacketDialogFragment redPacket = shown(detail, RedPacketDialogFragment.class);
        assertEquals("0.30", ((TextView) redPacket.getDialog().findViewById(R.id.tv_first)).getText().toString());
        redPacket.getDialog().findViewById(R.id.imv_open_red_packet).performClick();
        waitFor(() -> redPacket.frameAnimation != null);
        String me = new OkHttpClient().newCall(new Request.Builder().header("Authorization", token)
                .url(System.getProperty("ddz.base_url") + "api/auth/user_info").build()).execute().body().string();
        assertTrue(me, me.contains("\"balance\":\"0.30\""));
    }

    @Test
    public void momentsShareWithoutATimelineAppOffersTheAppsAndNoRedPacket() throws Exception {
        signUp("13800000303", "secret1");
        ActivityController<NewsDetailActivity> controller = open(102);
        NewsDetailActivity detail = controller.get();
        detail.mTvShareMoments.performClick();
        idleFor(0);
        shown(detail, ShareTypeDialogFragment.class).getView().findViewById(R.id.layout_share_article).performClick();
        assertEquals("分享助手", visibleAppName(shown(detail, ThirdAppDialogFragment.class)));
        controller.pause().resume();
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
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("share?article_id=103&u="));
        assertEquals("链接复制成功，发送给好友", ((TextView) copied.getDialog().findViewById(R.id.tv_title)).getText().toString());
        copied.getDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
    }
}
