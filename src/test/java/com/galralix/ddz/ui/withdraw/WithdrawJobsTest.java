/*
 * Covers withdrawals and the payout accounts behind them. Each test sets up server state through
 * the api and http calls, then drives the activities; a result is fed back with receiveResult, and
 * WeChat's authorization is played by building the WeChat entry activity from a crafted intent.
 * Views are found by their visible text through texts, clickText and clickRow. The WeChat-payout
 * test's account is made by a WeChat login and has no phone; the others sign up by phone.
 */
package com.galralix.ddz.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainmine2.MineFragment2;
import com.galralix.ddz.ui.withdrawbindalipay.BindAlipayActivity;
import com.galralix.ddz.ui.withdrawbindmobile.BindPhoneActivity;
import com.galralix.ddz.ui.withdrawchangewxbindverify.ChangeWxBindActivity;
import com.galralix.ddz.ui.withdrawrecord.WithdrawRecordActivity;
import com.galralix.ddz.ui.withdrawresult.WithdrawResultActivity;
import com.galralix.ddz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.Response;

/** Withdrawing, binding the payout accounts (Alipay, WeChat by WeChat's answer, the phone) and the records. */
public class WithdrawJobsTest extends AppTestCase {

    @Test
    public void withdrawToANewlyBoundAlipayLowersTheBalanceAndShowsTheResult() throws Exception {
        // signUp returns the account's token, which the api calls and giveAFriend use.
        String me = signUp("17602110020", "secret1");
        giveAFriend(me, "17602110021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mRbMine.performClick();
        // Index 3 of the main activity's fragments is the mine page; it stays alive so its balance
        // can be checked again after the withdrawal.
        MineFragment2 mine = (MineFragment2) main.mFragments[3];
        waitFor(() -> mine.mTvBalanceAmount.getText().toString().equals("1.00"));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Confirming before any amount is chosen is refused with a prompt to pick an amount.
        withdraw.mTvConfirm.performClick();
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        idleFor(1000); // the pull-to-refresh layout starts its first refresh after a delay
        // The balance of 1.00 and six amount options must both be loaded before the next check,
        // which assumes amounts exist.
        waitFor(() -> withdraw.mTvBalance.getText().toString().equals("1.00") && withdraw.mAmountList.size() == 6);
        withdraw.mTvConfirm.performClick();
        // With an amount loaded but no payout method chosen, the next refusal asks for a method.
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());

        withdraw.mClAlipay.performClick();
        ShadowActivity.IntentForResult bind = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(BindAlipayActivity.class.getName(), bind.intent.getComponent().getClassName());
        // An unbound Alipay row opens the bind screen for a result with type "add"; an already
        // bound row sends "change" and the account id instead.
        assertEquals("add", bind.intent.getStringExtra("type"));
        BindAlipayActivity alipay = Robolectric.buildActivity(BindAlipayActivity.class, bind.intent).setup().get();
        waitFor(() -> alipay.mTvNotes.getText().toString().startsWith("请填写与支付宝实名一致的姓名"));
        // Each save checks the fields in order; a missing field is reported with that field's own
        // hint, first the real name, then the account.
        alipay.mTvSave.performClick();
        assertEquals(alipay.mEtRealName.getHint().toString(), ShadowToast.getTextOfLatestToast());
        alipay.mEtRealName.setText("张三");
        alipay.mTvSave.performClick();
        assertEquals(alipay.mEtAlipayAccount.getHint().toString(), ShadowToast.getTextOfLatestToast());
        alipay.mEtAlipayAccount.setText("zhangsan@example.com");
        alipay.mTvSave.performClick();
        // A successful save finishes the bind screen, and its toast is read after that.
        waitFor(alipay::isFinishing);
        assertEquals("绑定支付宝成功", ShadowToast.getTextOfLatestToast());

        boolean[] reloaded = {false}; // the result reloads the amounts too, which resets the selection
        // Registered before the result arrives, so the onChanged from the amount reload is seen.
        withdraw.mRv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Hands the bind result back under the original intent with RESULT_OK; this makes the
        // withdraw screen reload its bind info and amounts.
        shadowOf(withdraw).receiveResult(bind.intent, Activity.RESULT_OK, null);
        waitFor(() -> reloaded[0] && withdraw.mTvAlipayBindInfo.getText().toString().contains("zhangsan@example.com")
                && withdraw.mLlAlipayBindInfo.getVisibility() == View.VISIBLE);
        // The amount is picked again only after the reload, since the reload cleared the earlier
        // selection.
        clickRow(withdraw.mRv, "1.00");
        withdraw.mTvConfirm.performClick();
        waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        Intent result = nextStarted();
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        // After the withdrawal both the withdraw screen and the mine page already built under main
        // show 0.00.
        waitFor(() -> withdraw.mTvBalance.getText().toString().equals("0.00")
                && mine.mTvBalanceAmount.getText().toString().equals("0.00"));
        withdraw.mTvConfirm.performClick();
        // A second attempt at 0.00 is refused by the server with the insufficient-balance message.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        WithdrawResultActivity done = Robolectric.buildActivity(WithdrawResultActivity.class, result).setup().get();
        // The result screen's title is the withdraw_result string formatted with the amount
        // withdrawn, here 1.00.
        assertEquals(done.getString(R.string.withdraw_result, "1.00"), done.mTvTitle.getText().toString());
        done.mTvDetail.performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changingTheAlipayAccountKeepsItsIdAndShowsTheNewAccount() throws Exception {
        String me = signUp("17602110027", "secret1");
        // Binding Alipay through the API first makes the screen open with the change button
        // instead of the add flow.
        api(me, "POST", "api/withdrawal_mode/add_alipay", "true_name", "王五", "account", "wangwu@example.com");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> withdraw.mTvAlipayChangeBind.isShown());
        withdraw.mTvAlipayChangeBind.performClick();
        ShadowActivity.IntentForResult change = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals("change", change.intent.getStringExtra("type"));
        // The change intent carries the bound account's id as loaded by the withdraw screen, so
        // the save edits that record.
        assertEquals(withdraw.mAlipayId, change.intent.getStringExtra("id"));
        BindAlipayActivity alipay = Robolectric.buildActivity(BindAlipayActivity.class, change.intent).setup().get();
        alipay.mEtRealName.setText("王五");
        alipay.mEtAlipayAccount.setText("wangwu@example.net");
        alipay.mTvSave.performClick();
        waitFor(alipay::isFinishing);
        shadowOf(withdraw).receiveResult(change.intent, Activity.RESULT_OK, null);
        waitFor(() -> withdraw.mTvAlipayBindInfo.getText().toString().contains("wangwu@example.net"));
    }

    @Test
    public void weChatsAnswerBindsTheWeChatPayoutAndWithoutAPhoneTheWithdrawalAsksToBindOne() throws Exception {
        String me;
        // A WeChat login makes an account without a phone; its token comes from the response's
        // Authorization header.
        try (Response response = http(null, "POST", "api/auth/wx_login", "code", "wx-payout-0022")) {
            me = response.header("Authorization");
        }
        giveAFriend(me, "17602110023");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idleFor(1000);
        // The unbound WeChat label and the 1.00 balance both show once loading finishes.
        waitFor(() -> withdraw.mTvWeChatUnbind.isShown() && withdraw.mTvBalance.getText().toString().equals("1.00"));
        withdraw.mClWeChat.performClick(); // WeChat is asked for its auth; here WeChat's answer is played
        weChatAnswers("wx-auth-7781");
        waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bound name ends in the last four characters of the answered code, for example
        // wx-auth-7781 → 7781; the later changes follow the same pattern.
        waitFor(() -> withdraw.mTvWeChatBindInfo.getText().toString().contains("微信用户7781"));
        assertTrue(withdraw.mLlWeChatBindInfo.isShown());

        // Confirming without a phone shows a dialog whose texts include the bind-phone request;
        // its bind button starts the phone binding for request code 1002.
        withdraw.mTvConfirm.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("为了您的账号安全，请绑定手机号"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "去绑定");
        ShadowActivity.IntentForResult phone = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        assertEquals(1002, phone.requestCode);

        withdraw.mTvWeChatChangeBind.performClick(); // without a phone a confirm dialog leads straight to WeChat
        idleFor(0);
        // Confirming the change starts WeChat's authorization again, so a second answer rebinds
        // the account to the new code.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认更换");
        weChatAnswers("wx-auth-9902");
        waitFor(() -> withdraw.mTvWeChatBindInfo.getText().toString().contains("微信用户9902"));
    }

    @Test
    public void changingTheWeChatPayoutTakesTheSmsCodeAndWeChatsAnswer() throws Exception {
        String me = signUp("17602110024", "secret1");
        // WeChat is bound through the API, so the screen opens with the change button; mMobile
        // must be loaded before the change click, because with a phone present the change goes
        // through SMS verification.
        api(me, "POST", "api/withdrawal/binding_we_chat", "code", "wx-old-1111");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> withdraw.mTvWeChatChangeBind.isShown() && !withdraw.mMobile.isEmpty());
        withdraw.mTvWeChatChangeBind.performClick();
        ShadowActivity.IntentForResult change = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(ChangeWxBindActivity.class.getName(), change.intent.getComponent().getClassName());
        // The SMS verification screen is started for request code 1003.
        assertEquals(1003, change.requestCode);

        ChangeWxBindActivity verify = Robolectric.buildActivity(ChangeWxBindActivity.class, change.intent).setup().get();
        // Only the last four digits of the signed-up mobile, 0024 here, are shown.
        assertEquals("验证码将发送至尾号0024的手机", verify.mTvMobile.getText().toString());
        verify.mTvConfirm.performClick();
        // Confirming with an empty code is refused before any request.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        verify.mTvSendCode.performClick();
        waitFor(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // BackendServer.smsCode reads the code issued for that mobile, so the test enters the code
        // that was actually sent.
        verify.mEtCode.setText(BackendServer.smsCode("17602110024"));
        verify.mTvConfirm.performClick();
        weChatAnswers("wx-new-2222");
        waitFor(verify::isFinishing);
        // After WeChat's answer, the verification screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        shadowOf(withdraw).receiveResult(change.intent, Activity.RESULT_OK, null);
        // The success toast is read without waiting, straight after the result is delivered.
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> withdraw.mTvWeChatBindInfo.getText().toString().contains("微信用户2222"));
    }

    @Test
    public void recordsShowTheWithdrawalsAndFilterThemByState() throws Exception {
        String me = signUp("17602110025", "secret1");
        giveAFriend(me, "17602110026");
        api(me, "POST", "api/withdrawal_mode/add_alipay", "true_name", "李四", "account", "lisi@example.com");
        // The Alipay payout's id is read back from the mode list, so the withdrawal can name it.
        String alipayId = api(me, "GET", "api/withdrawal_mode/list").getAsJsonObject("data")
                .getAsJsonObject("alipay").get("id").getAsString();
        // Withdraws 0.30 through the API, so the record exists before the records screen opens.
        api(me, "POST", "api/withdrawal", "withdrawal_mode_id", alipayId, "amount", "0.30", "money_id", "1");
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        idleFor(1000);
        // texts joins every visible text with no separator: mode label, created_at, amount and
        // state. An exact match therefore means one row and nothing else.
        waitFor(() -> !records.mDatas.isEmpty() && texts(records.mRv).equals("支付宝提现" + records.mDatas.get(0).getCreated_at() + "0.30进行中"));
        // The finished filter shows no rows; the pending filter brings the single row back.
        filter(records, "已完成");
        waitFor(() -> records.mDatas.isEmpty() && !texts(records.mRv).contains("支付宝提现"));
        filter(records, "审核中");
        waitFor(() -> texts(records.mRv).contains("支付宝提现") && records.mDatas.size() == 1);
    }

    // ------------------------------------------------------------------ helpers

    private void filter(WithdrawRecordActivity records, String state) {
        // Opens the filter popup and lets it lay out before a row in its own list is clicked by
        // text.
        records.mTvActionBarRight.performClick();
        idleFor(0);
        clickRow(records.mFilterPw.findViewById(R.id.rv), state);
    }

    /**
     * Plays WeChat's part: the login answer reaches WXEntryActivity the way WeChat delivers it
     * (content, version, package and their checksum, then the answer's own extras).
     */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // Only an answer with ERR_OK and a code is built; its fields go into the bundle through
        // the SDK's own toBundle.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        // The version is the SDK's own constant, so it agrees with what the entry activity's SDK
        // checks.
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        // Building and setting up the entry activity runs its creation with this intent, which is
        // how the answer reaches the app.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** A new account that fills in the user's invite code, which pays the user 1.00. */
    private static void giveAFriend(String token, String friendMobile) throws IOException {
        // The invite code is read from the given account's user info.
        String code = api(token, "GET", "api/auth/user_info").getAsJsonObject("data").get("invite_code").getAsString();
        api(signUp(friendMobile, "secret1"), "POST", "api/invite/invitation_code", "invite_code", code);
        // Signing up the friend happens in between, so the given token is logged back in; later
        // screens then act for the original account.
        login(token);
    }

    private static void clickRow(RecyclerView list, String text) {
        // Only rows that are laid out as children are searched, and the first whose texts contain
        // the given text is clicked. This is a substring match, so "1.00" would also match a row
        // reading "11.00".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A missing row fails with the list's texts, so the failure shows what was actually
        // listed.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void clickText(View view, String text) {
        // A text view is clicked only on an exact text match. The recursion walks the whole tree
        // and clicks every match, not just the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The shown texts under the view, in order. */
    private static String texts(View view) {
        // Hidden or gone views, and their whole subtrees, add nothing, so only what is on screen
        // is compared.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A view's own text comes before its children's, so the string follows depth-first order.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
