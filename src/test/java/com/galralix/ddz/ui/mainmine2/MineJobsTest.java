/*
 * Drives the mine tab of MainActivity and the screens it opens against the test backend, setting
 * up state with direct API calls first. Those calls sign up accounts, bind one account to another
 * through the invitation_code endpoint, and run earn, which fetches an article's share link and
 * visits it once so the sharer is paid. The screens are then checked through their fields, the
 * clipboard, toasts and the next started intent. The helpers at the end read user_info fields, log
 * in a WeChat user, collect the visible text of a view tree, click a view by its text, and tap a
 * picker wheel by row offset.
 */
package com.galralix.ddz.ui.mainmine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.changepwd.ChangePwdActivity;
import com.galralix.ddz.ui.commonweb.CommonWebActivity;
import com.galralix.ddz.ui.incomedetail.IncomeDetailActivity;
import com.galralix.ddz.ui.inputinvitecode.InputInviteCodeActivity;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainrank.RankActivity;
import com.galralix.ddz.ui.mainrank.RankPageFragment;
import com.galralix.ddz.ui.myinfo.MyInfoActivity;
import com.galralix.ddz.ui.newsdetail.NewsDetailActivity;
import com.galralix.ddz.ui.mymaster.MyMasterActivity;
import com.galralix.ddz.ui.mymessage.MyMessageActivity;
import com.galralix.ddz.ui.servicewechat.ServiceWeChatActivity;
import com.galralix.ddz.ui.settings.SettingsActivity;
import com.galralix.ddz.ui.trendchart.TrendChartActivity;
import com.galralix.ddz.ui.uploadhistory.UploadHistoryActivity;
import com.galralix.ddz.ui.withdraw.WithdrawActivity;
import com.galralix.ddz.ui.withdrawbindmobile.BindPhoneActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

import app.session.UserSession;
import backend.BackendServer;
import okhttp3.Response;

/** The "mine" tab and the screens it opens: profile, messages, customer service, settings, ranking, income. */
public class MineJobsTest extends AppTestCase {

    @Test
    public void dashboardShowsIncomeUserAndMasterAndCopiesTheIds() throws Exception {
        // master is signed up first, then me. Binding me with master's invite code makes master my
        // master.
        String master = signUp("17602110001", "secret1");
        String me = signUp("17602110002", "secret1");
        api(me, "POST", "api/invite/invitation_code", "invite_code", info(master, "invite_code"));
        // One visit to my share of article 101 pays 0.05, which then appears as balance, total
        // income and today's income.
        earn(me, 101);
        MineFragment2 mine = openMine();
        // Waits on both the balance and the master id row before reading the rest.
        waitFor(() -> mine.mTvBalanceAmount.getText().toString().equals("0.05") && mine.mTvMasterId.isShown());
        assertEquals("0.05", mine.mTvTotalIncomeAmount.getText().toString());
        assertEquals("0.05", mine.mTvTodayIncomeAmount.getText().toString());
        // As with every account here, the nickname is 用户 followed by the last four digits of its
        // mobile.
        assertEquals("用户0002", mine.mTvNickname.getText().toString());
        assertTrue(mine.mTvMyMaster.isShown());
        // With a master bound, the my-master entry shows and the input-invite-code entry is
        // hidden.
        assertFalse(mine.mTvInputInviteCode.isShown());

        // Each tap copies one value to the clipboard: my invite code, then my "no", then my
        // master's "no".
        mine.mTvInviteCode.performClick();
        assertEquals(info(me, "invite_code"), clip());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        mine.mTvId.performClick();
        assertEquals(info(me, "no"), clip());
        mine.mTvMasterId.performClick();
        assertEquals(info(master, "no"), clip());
        assertEquals("师傅ID已复制", ShadowToast.getTextOfLatestToast());

        // The profile screen shows the master by nickname, 用户0001.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitFor(() -> info.mTvMyMaster.getText().toString().equals("用户0001"));
    }

    @Test
    public void everyEntryOpensItsScreenAndTheGatedOnesAskForALoginWhenLoggedOut() throws Exception {
        signUp("17602110003", "secret1");
        MineFragment2 mine = openMine();
        // Waits for member info so the taps below act on a loaded screen.
        waitFor(() -> mine.mMemberInfoBean != null);
        // LinkedHashMap keeps insertion order, so each tap's started intent is matched to the
        // entry just tapped.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.mIvAvatar, MyInfoActivity.class);
        entries.put(R.id.mTvBalanceAmount, WithdrawActivity.class);
        entries.put(R.id.mTvWithdraw, WithdrawActivity.class);
        entries.put(R.id.mTvYestertodayIncome, IncomeDetailActivity.class);
        entries.put(R.id.mTvIncomeDetail, IncomeDetailActivity.class);
        entries.put(R.id.mTvMyUpload, UploadHistoryActivity.class);
        entries.put(R.id.mTvMyMessage, MyMessageActivity.class);
        entries.put(R.id.mTvIncomeTrend, TrendChartActivity.class);
        entries.put(R.id.mTvFaq, CommonWebActivity.class);
        entries.put(R.id.mTvCustomerService, ServiceWeChatActivity.class);
        entries.put(R.id.mTvSettings, SettingsActivity.class);
        entries.put(R.id.mTvInputInviteCode, InputInviteCodeActivity.class);
        entries.put(R.id.mTvMyMaster, MyMasterActivity.class);
        entries.put(R.id.mineMyRankingList, RankActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            mine.getView().findViewById(e.getKey()).performClick();
            Intent started = nextStarted();
            assertEquals(e.getValue().getName(), started.getComponent().getClassName());
            // Settings is the only entry whose extra is checked: it must carry the account's
            // mobile.
            if (e.getValue() == SettingsActivity.class) {
                assertEquals("17602110003", started.getStringExtra("mobile"));
            }
        }
        // Once logged out, avatar and settings lead to Login, while the income trend entry still
        // opens its own screen.
        UserSession.clearBearerToken();
        mine.mIvAvatar.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.mTvSettings.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.mTvIncomeTrend.performClick();
        assertEquals(TrendChartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileWithoutAPhoneOpensBindPhoneAndShowsTheNumberBoundThere() throws Exception {
        // A WeChat-only account has no mobile. Its profile shows 微信用户0004 with 暂无 as master, and
        // its mobile field leads to BindPhoneActivity.
        wxUser("wx-profile-0004");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitFor(() -> info.mTvNickname.getText().toString().equals("微信用户0004") && info.mTvMyMaster.getText().toString().equals("暂无"));
        info.mTvMobile.performClick();
        Intent bind = nextStarted();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // Send-code checks run in order. An empty number gives phone_number_hint, the 10-digit
        // 1760211004 gives phone_number_format_error, and the 11-digit number sends.
        phone.mTvSendCode.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_number_hint), ShadowToast.getTextOfLatestToast());
        phone.mEtMobile.setText("1760211004");
        phone.mTvSendCode.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_number_format_error), ShadowToast.getTextOfLatestToast());
        phone.mEtMobile.setText("17602110004");
        phone.mTvSendCode.performClick();
        waitFor(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The missing-code toast is asserted with no wait, so it appears synchronously on the tap.
        phone.mTvBind.performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        phone.mEtCode.setText(BackendServer.smsCode("17602110004"));
        phone.mTvBind.performClick();
        waitFor(phone::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Robolectric hands the bind screen's OK result back to the profile, which then shows the
        // bound number and hides the unbind arrow.
        shadowOf(info).receiveResult(bind, android.app.Activity.RESULT_OK, null);
        waitFor(() -> info.mTvMobile.getText().toString().equals("17602110004"));
        assertFalse(info.mIvMobileUnbindArrow.isShown());
    }

    @Test
    public void messagesListWhatHappenedToTheAccount() throws Exception {
        String master = signUp("17602110005", "secret1");
        String me = signUp("17602110006", "secret1");
        api(me, "POST", "api/invite/invitation_code", "invite_code", info(master, "invite_code"));
        // current_item 0 selects the first tab of the messages screen.
        Intent intent = new Intent().putExtra("current_item", 0);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        idleFor(1000); // the pull-to-refresh layout starts its first refresh after a delay
        // Binding the master left two texts in my messages: the success notice and who the master
        // is.
        waitFor(() -> texts(messages.mRv).contains("绑定师傅成功"));
        assertTrue(texts(messages.mRv).contains("你的师傅是用户0005"));
    }

    @Test
    public void customerServiceShowsTheWeChatIdAndCopiesIt() throws Exception {
        signUp("17602110007", "secret1");
        ServiceWeChatActivity service = Robolectric.buildActivity(ServiceWeChatActivity.class).setup().get();
        // The WeChat id appears only after a wait, and the copy tap puts it on the clipboard.
        waitFor(() -> service.mTvWx.getText().toString().equals("ddz_service"));
        service.mTvCopyWx.performClick();
        assertEquals("ddz_service", clip());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenPasswordChangeAndLogOut() throws Exception {
        String token = signUp("17602110008", "secret1");
        // Main is built but not kept. Settings then opens with the account's mobile.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("mobile", "17602110008");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.mTvChangePwd.performClick();
        Intent change = nextStarted();
        assertEquals(ChangePwdActivity.class.getName(), change.getComponent().getClassName());
        // Settings forwards the mobile extra to ChangePwd.
        assertEquals("17602110008", change.getStringExtra("mobile"));
        settings.mTvLogout.performClick();
        waitFor(settings::isFinishing);
        assertFalse(UserSession.isLoggedIn());
        // The old token gets 401 afterwards, so logout also ended the session at the backend.
        assertEquals(401, api(token, "GET", "api/auth/user_info").get("code").getAsInt());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rankingListsTheTopEarnersOfTodayYesterdayAndTheWeek() throws Exception {
        String me = signUp("17602110009", "secret1");
        // Five paid visits to article 201 add up to the 0.40 shown in the ranking.
        for (int i = 0; i < 5; i++) {
            earn(me, 201);
        }
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        TabLayout tabs = rank.findViewById(R.id.tab_layout);
        // Tabs in order are today, yesterday and the week. Yesterday has no earnings, so it shows
        // 暂无排行数据.
        String[] expected = {"总收益：0.40元", "暂无排行数据", "总收益：0.40元"};
        for (int i = 0; i < expected.length; i++) {
            tabs.getTabAt(i).view.performClick();
            // The three rank pages are child fragments of the first outer fragment, taken by tab
            // index.
            RankPageFragment page = (RankPageFragment) rank.mFragments[0].getChildFragmentManager().getFragments().get(i);
            String want = expected[i];
            // The wait also requires the list to exist and the refresh to have stopped opening
            // before the next tab is tapped.
            waitFor(() -> page.mRv != null && texts(page.mRv).contains(want) && !page.mSrl.getState().isOpening);
        }
        assertTrue(texts(rank.findViewById(R.id.view_pager)).contains("用户0009"));
    }

    @Test
    public void incomeDetailsShowShareContributionAndOtherIncomeInTheirTabs() throws Exception {
        String me = signUp("17602110010", "secret1");
        String apprentice = signUp("17602110011", "secret1");
        api(apprentice, "POST", "api/invite/invitation_code", "invite_code", info(me, "invite_code"));
        earn(me, 102);
        earn(me, 102);
        earn(apprentice, 101);
        login(me);
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        // Expected tab texts in order: the shared article's title, 计费2次 for the two visits, the
        // apprentice's nickname, and the invite reward.
        String[] expected = {"新规下月起实施，这些变化和你有关", "计费2次", "用户0011", "邀请好友奖励"};
        TabLayout tabs = detail.findViewById(R.id.tl);
        for (int i = 0; i < expected.length; i++) {
            tabs.getTabAt(i).view.performClick();
            // Each tab's page is taken by index from the support fragment manager.
            View page = detail.getSupportFragmentManager().getFragments().get(i).getView();
            String want = expected[i];
            waitFor(() -> texts(page).contains(want));
        }
        // Back on the first tab, tapping its first row opens article 102 in the detail screen.
        tabs.getTabAt(0).view.performClick();
        ((ViewGroup) detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mRv)).getChildAt(0).performClick();
        Intent article = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(102, article.getIntExtra("article_id", 0));
    }

    @Test
    public void trendChartDrawsTheVisitsOfThePickedDay() throws Exception {
        String me = signUp("17602110012", "secret1");
        // One visit to article 103 counts as one visit in the current hour of today's chart.
        earn(me, 103);
        TrendChartActivity chart = Robolectric.buildActivity(TrendChartActivity.class).setup().get();
        waitFor(() -> chart.mLineChartDaily.getData() != null);
        int hour = LocalTime.now().getHour();
        assertEquals(1f, chart.mLineChartDaily.getData().getDataSetByIndex(0).getValues().get(hour).getY(), 0f);
        // The date button's grandparent is the daily chart's parent, so both sit in the same
        // section.
        assertEquals(chart.mIvMonthlySelectDate.getParent().getParent(), chart.mLineChartDaily.getParent());

        chart.mIvMonthlySelectDate.performClick();
        idleFor(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // The other day is yesterday, or tomorrow on the first of the month, so it always stays
        // within the current month.
        LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        // under the cancel / submit bar and a line: the year, month and day wheels, each with its label
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Child 4 of the wheel row is the day wheel, after the year and month wheels and their
        // labels.
        View dayWheel = ((ViewGroup) root.getChildAt(2)).getChildAt(4);
        // A tap one row above the middle moves the day back by one, and one row below moves it
        // forward by one.
        tap(dayWheel, other.isBefore(today) ? -1 : 1);
        clickText(picker.getWindow().getDecorView(), "确定");
        // The button shows the picked day in LocalDate's yyyy-MM-dd form. The chart then reloads
        // with no visit in that hour.
        waitFor(() -> chart.mIvMonthlySelectDate.getText().toString().equals(other.toString()));
        waitFor(() -> chart.mLineChartDaily.getData().getDataSetByIndex(0).getValues().get(hour).getY() == 0f);
    }

    // ------------------------------------------------------------------ helpers

    private MineFragment2 openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mRbMine.performClick();
        // Clicking mRbMine shows the mine tab, whose fragment sits at index 3 of mFragments.
        return (MineFragment2) main.mFragments[3];
    }

    /** Turns the article's share link into income: one visit pays the sharer. */
    private static void earn(String token, int articleId) throws IOException {
        // Asks for the share link with type 1 and card_type 1. The shareUrl that comes back is
        // absolute, under ddz.base_url.
        String url = api(token, "GET", "api/index/get_share_url", "article_id", String.valueOf(articleId), "type", "1",
                "card_type", "1").getAsJsonObject("data").get("shareUrl").getAsString();
        // The base prefix is stripped so http can call the path on the same server. No token is
        // sent, and the response is closed unread.
        http(null, "GET", url.substring(System.getProperty("ddz.base_url").length())).close();
    }

    private static String info(String token, String key) throws IOException {
        // Returns one string field of data from user_info, for example invite_code or no.
        return api(token, "GET", "api/auth/user_info").getAsJsonObject("data").get(key).getAsString();
    }

    private static String wxUser(String code) throws IOException {
        // The WeChat login's token comes back in the Authorization response header. login stores
        // it, and it is also returned.
        try (Response response = http(null, "POST", "api/auth/wx_login", "code", code)) {
            login(response.header("Authorization"));
            return response.header("Authorization");
        }
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item of the primary clip.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The shown texts under the view, in order. */
    private static String texts(View view) {
        // Invisible or gone views, and everything beneath them, contribute nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView's own text comes first, then each child's texts in child order, with no
        // separator. Texts can run together, so callers test with contains.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void clickText(View view, String text) {
        // contentEquals compares against the CharSequence, so styled text matches too. Every
        // matching view in the tree is clicked, not just the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A tap the given number of rows below (positive) or above (negative) the middle of a wheel. */
    private static void tap(View wheel, int rows) {
        // One row is taken as a fifth of the wheel's height. For example, with height 500 and rows
        // -1, y = 250 - 100 = 150.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at x 10, 50 ms apart at the same point, make a tap rather than a drag or
        // fling.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }
}
