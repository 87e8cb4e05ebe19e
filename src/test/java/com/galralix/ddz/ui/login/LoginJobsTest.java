/*
 * Drives each sign-in screen through Robolectric against the test backend. It checks outcomes
 * three ways: the toast a screen shows, the activity the app starts next, and what UserSession or
 * a direct backend call reports afterwards. Screens open through open, which records each
 * controller so closeScreens can tear down the ones still alive. started polls the queue of
 * started intents until one names the wanted class. click chains a tap with opening the screen it
 * starts. Phone numbers come from newMobile, so repeated sign-ups use random numbers rather than
 * fixed ones.
 */
package com.galralix.ddz.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.changepwd.ChangePwdActivity;
import com.galralix.ddz.ui.forgetpwd.ForgetPwdActivity;
import com.galralix.ddz.ui.loginagency.AgencyLoginActivity;
import com.galralix.ddz.ui.loginmobile.PhoneLoginActivity;
import com.galralix.ddz.ui.loginmobileverify.VerificationCodeActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.register.RegisterActivity;
import com.galralix.ddz.ui.settings.SettingsActivity;
import com.galralix.ddz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.session.UserSession;
import backend.BackendServer;

/**
 * Sign-in jobs (WeChat, password and SMS-code login, register, password reset and change, the session
 * token, logout), each from the screen where the user reaches it.
 */
public class LoginJobsTest extends AppTestCase {

    /**
     * Holds every controller built by open, in order. closeScreens walks this list after each
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Only the WeChat test sets install data, but it is cleared after every test so no later
        // login picks up that invite code.
        OpenInstall.setInstallData(null);
        // Destroyed screens leave the event bus, so a later test's events do not reach them.
        for (ActivityController<?> controller : opened) {
            // Screens the app already destroyed are skipped. The rest go through pause, stop and
            // destroy, in lifecycle order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Waits until the app starts cls; returns the intent it started it with. */
    private static Intent started(Class<?> cls) throws Exception {
        // One-slot array so the polling lambda can hand its match back.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains queued intents and keeps the first one whose component names cls.
            // Intents without a component, and intents for other screens, are consumed and lost to
            // later calls.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                found[0] = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private <T extends Activity> T click(Activity screen, int id, Class<T> next) throws Exception {
        screen.findViewById(id).performClick();
        // The next screen is built from the very intent the app started, so the extras the
        // previous screen put in reach it.
        return open(next, started(next));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void toastAfterClick(Activity screen, int id, String toast) throws Exception {
        // Resetting first means a toast with the same text from an earlier step cannot satisfy the
        // wait. The wait holds until the latest toast matches exactly, which also leaves time for
        // asynchronous server answers.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String newMobile() {
        // Always 11 digits: "139" plus a value from 10000000 to 99999999. For example, nextInt
        // returning 2345 gives 13910002345.
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    private static boolean passwordWorks(String mobile, String password) throws Exception {
        // Asks the backend directly. A body code of 200 counts as a working login, and any other
        // code counts as a refusal.
        return api(null, "POST", "api/auth/login", "mobile", mobile, "password", password).get("code").getAsInt() == 200;
    }

    private static String inviteCodeOf(String token) throws Exception {
        // Reads data.invite_code from the user_info of the account behind the token.
        return api(token, "GET", "api/auth/user_info").getAsJsonObject("data").get("invite_code").getAsString();
    }

    /** Delivers WeChat's answer to an auth request to the app, as the WeChat app sends it. */
    private static Intent weChatAnswer(int errCode, String code) {
        // The SendAuth response carries the error code and, for a success, the auth code. It is
        // written into a Bundle with the SDK's own toBundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle also carries this token key entry next to the response fields.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Sending from a context whose package name reports com.tencent.mm makes the message
        // appear to come from the WeChat app.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The send ends in a started intent, which is returned so the caller can build
        // WXEntryActivity from it.
        return nextStarted();
    }

    @Test
    public void weChatLoginWithInstallDataStoresTheTokenAndOpensMainWhileACancelledAnswerLogsNobodyIn() throws Exception {
        AppData install = new AppData();
        // An inviter account is signed up first, and its invite code becomes the install data's
        // "e".
        install.data = "{\"e\":\"" + inviteCodeOf(signUp(newMobile(), "secret1")) + "\"}";
        OpenInstall.setInstallData(install);
        // The session signUp may have left is cleared, so the login checks below start from logged
        // out.
        UserSession.clearBearerToken();
        LoginActivity login = open(LoginActivity.class, null);
        // Tapping the WeChat button sends the auth request. The two answers that follow are
        // WeChat's replies, delivered through weChatAnswer.
        login.findViewById(R.id.tv_wx_login).performClick();
        open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        // A cancelled answer carries no code. After half a second of idling, there must still be
        // no session.
        idleFor(500);
        assertFalse(UserSession.isLoggedIn());
        // "wx" plus a fresh random number gives the backend a WeChat code it has not seen before.
        WXEntryActivity entry = open(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx" + newMobile()));
        // The entry screen is already finishing right after it is created with an OK answer.
        assertTrue(entry.isFinishing());
        started(MainActivity.class);
        assertTrue(UserSession.isLoggedIn());
        // The login screen that sent the request is finished as well once Main has started.
        assertTrue(login.isFinishing());
        // master_info answers 200 for the new token. Only the status code is checked.
        assertEquals(200, api(UserSession.getBearerToken(), "GET", "api/auth/master_info").get("code").getAsInt());
    }

    @Test
    public void copiesTheCustomerServiceWeChatId() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The expected toast is the copy_success string, looked up from the screen so the check
        // follows the app's own resources.
        toastAfterClick(login, R.id.tv_copy_wx_id, login.getString(R.string.copy_success));
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied id is the first item of the primary clip.
        assertEquals("ddz_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        UserSession.clearBearerToken();
        // The password screen is reached through the password-login link on the login screen, not
        // opened directly.
        AgencyLoginActivity agency = click(open(LoginActivity.class, null), R.id.tv_password_login, AgencyLoginActivity.class);
        type(agency, R.id.et_phone, mobile);
        type(agency, R.id.et_password, "secret1");
        agency.findViewById(R.id.tv_login).performClick();
        started(MainActivity.class);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(agency.isFinishing());
    }

    @Test
    public void passwordLoginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        UserSession.clearBearerToken();
        AgencyLoginActivity agency = open(AgencyLoginActivity.class, null);
        // Each step fills in only what the previous toast asked for, in this order: empty phone,
        // malformed phone ("1234" is too short), empty password, then a wrong password. Each click
        // therefore stops at the next check.
        toastAfterClick(agency, R.id.tv_login, "请输入手机号");
        type(agency, R.id.et_phone, "1234");
        toastAfterClick(agency, R.id.tv_login, agency.getString(R.string.phone_number_format_error));
        type(agency, R.id.et_phone, mobile);
        toastAfterClick(agency, R.id.tv_login, "请输入密码");
        type(agency, R.id.et_password, "wrong1");
        // This toast comes from the server's answer. The account exists, so only the password is
        // wrong.
        toastAfterClick(agency, R.id.tv_login, "手机号或密码错误");
        assertFalse(UserSession.isLoggedIn());
        // A refused login keeps the screen open.
        assertFalse(agency.isFinishing());
    }

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        String mobile = newMobile();
        LoginActivity login = open(LoginActivity.class, null);
        PhoneLoginActivity phone = click(login, R.id.tv_phone_login, PhoneLoginActivity.class);
        type(phone, R.id.et_phone_number, mobile);
        // Typing the number starts the verification screen without a tap. That screen is built
        // from the intent the phone screen started.
        VerificationCodeActivity verify = open(VerificationCodeActivity.class, started(VerificationCodeActivity.class));
        String code = BackendServer.smsCode(mobile);
        // The array of the four box ids is rebuilt on each pass, and box i gets digit i of the
        // issued code.
        for (int i = 0; i < 4; i++) {
            type(verify, new int[]{R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4}[i], code.substring(i, i + 1));
        }
        started(MainActivity.class);
        assertTrue(UserSession.isLoggedIn());
        // Both earlier screens, login and phone entry, are finishing once Main has started.
        assertTrue(login.isFinishing() && phone.isFinishing());
    }

    @Test
    public void smsCodeLoginFlagsABadNumberAndShowsTheServersRefusalOfAWrongCode() throws Exception {
        String mobile = newMobile();
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, null);
        ((EditText) phone.findViewById(R.id.et_phone_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(phone.getString(R.string.phone_number_hint), ShadowToast.getTextOfLatestToast());
        // This 11-digit number is refused without a toast. The tv_prompt view shows
        // phone_number_error instead.
        type(phone, R.id.et_phone_number, "12345678901");
        assertEquals(phone.getString(R.string.phone_number_error), ((TextView) phone.findViewById(R.id.tv_prompt)).getText().toString());
        type(phone, R.id.et_phone_number, mobile);
        VerificationCodeActivity verify = open(VerificationCodeActivity.class, started(VerificationCodeActivity.class));
        // The wrong code is 1111, unless that is the issued code, in which case it is 2222. Every
        // box gets the same digit, the first character of that code.
        String wrong = BackendServer.smsCode(mobile).equals("1111") ? "2222" : "1111";
        for (int id : new int[]{R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4}) {
            type(verify, id, wrong.substring(0, 1));
        }
        // The refusal text comes from the server's reply to the wrong code.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void registersFromThePasswordLoginScreen() throws Exception {
        String mobile = newMobile();
        // Registration is reached through the register link on the password-login screen.
        RegisterActivity register = click(open(AgencyLoginActivity.class, null), R.id.register_account, RegisterActivity.class);
        type(register, R.id.phone, mobile);
        // The send-code tap has to succeed first, so the backend holds a code for this number to
        // read back below.
        toastAfterClick(register, R.id.sendCode, "发送成功!");
        type(register, R.id.code, BackendServer.smsCode(mobile));
        type(register, R.id.password, "secret1");
        type(register, R.id.super_password, "secret1");
        type(register, R.id.name, "小明");
        // A second fresh account supplies a valid invite code.
        type(register, R.id.invate_code, inviteCodeOf(signUp(newMobile(), "secret1")));
        toastAfterClick(register, R.id.register, "注册成功!");
        assertTrue(register.isFinishing());
        // Success is proven by logging in at the backend with the new password, not only by the
        // screen closing.
        assertTrue(passwordWorks(mobile, "secret1"));
    }

    @Test
    public void registrationChecksItsInputAndShowsTheServersRefusal() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Sending a code with no phone gives the first toast. Then the number, a code and matching
        // passwords are filled, but no invite code yet.
        toastAfterClick(register, R.id.sendCode, "请先输入手机号");
        type(register, R.id.phone, newMobile());
        type(register, R.id.code, "0000");
        type(register, R.id.password, "secret1");
        type(register, R.id.super_password, "secret1");
        toastAfterClick(register, R.id.register, "请输入邀请码!");
        type(register, R.id.invate_code, "NOSUCH");
        type(register, R.id.name, "小明");
        // With an invite code the backend does not know, the server's refusal is shown and the
        // screen stays open.
        toastAfterClick(register, R.id.register, "邀请码不存在");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordFromTheLoginScreen() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        ForgetPwdActivity forget = click(open(LoginActivity.class, null), R.id.tv_forget_pwd, ForgetPwdActivity.class);
        type(forget, R.id.phone_txt_input, mobile);
        toastAfterClick(forget, R.id.phone_code_send, "验证码发送成功!");
        type(forget, R.id.phone_code_input, BackendServer.smsCode(mobile));
        type(forget, R.id.password_input_new, "secret2");
        type(forget, R.id.password_input_sure, "secret2");
        toastAfterClick(forget, R.id.change_pwd_sure, "设置密码成功!");
        assertTrue(forget.isFinishing());
        // Logging in with secret2 at the backend proves the reset took effect there.
        assertTrue(passwordWorks(mobile, "secret2"));
    }

    @Test
    public void passwordResetChecksItsInputAndShowsTheServersRefusal() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        toastAfterClick(forget, R.id.phone_code_send, "请先输入手机号");
        type(forget, R.id.phone_txt_input, newMobile());
        // Confirming before any code is typed gives the missing-code toast.
        toastAfterClick(forget, R.id.change_pwd_sure, "请输入验证码!");
        // The random number was never signed up, so the backend refuses to send a code.
        toastAfterClick(forget, R.id.phone_code_send, "该手机号未注册");
        // No code went out: the loading dialog closes and no countdown blocks sending again.
        assertFalse(forget.mLoadingDialog.isShowing());
        // No countdown timer was ever created for a refused send.
        assertNull(forget.mCountDownTimer);
        assertTrue(forget.phoneCodeSend.isEnabled());
    }

    @Test
    public void changesThePasswordFromSettings() throws Exception {
        String mobile = newMobile();
        signUp(mobile, "secret1");
        // Settings takes the account's mobile from the "mobile" extra. ChangePwd shows the mobile
        // it receives in phone_txt.
        SettingsActivity settings = open(SettingsActivity.class, new Intent().putExtra("mobile", mobile));
        ChangePwdActivity change = click(settings, R.id.tv_change_pwd, ChangePwdActivity.class);
        assertEquals(mobile, ((TextView) change.findViewById(R.id.phone_txt)).getText().toString());
        // Missing fields are refused in order, code then password, before the change goes through.
        toastAfterClick(change, R.id.change_pwd_sure, "请输入验证码!");
        toastAfterClick(change, R.id.phone_code_send, "发送成功!");
        type(change, R.id.phone_code, BackendServer.smsCode(mobile));
        toastAfterClick(change, R.id.change_pwd_sure, "请输入密码!");
        type(change, R.id.password_new, "secret2");
        toastAfterClick(change, R.id.change_pwd_sure, "更改成功!");
        assertTrue(change.isFinishing());
        // The new password secret2 must work at the backend afterwards.
        assertTrue(passwordWorks(mobile, "secret2"));
    }

    @Test
    public void logoutFromSettingsClearsTheTokenAndShowsTheLoginScreen() throws Exception {
        signUp(newMobile(), "secret1");
        MainActivity main = open(MainActivity.class, null);
        // The settings entry sits on the mine tab, so that tab is selected first. 100 ms of idling
        // lets the switch finish.
        main.findViewById(R.id.rb_mine).performClick();
        idleFor(100);
        SettingsActivity settings = click(main, R.id.mTvSettings, SettingsActivity.class);
        settings.findViewById(R.id.tv_logout).performClick();
        started(LoginActivity.class);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
        // Logout finishes the underlying Main screen too, not just Settings.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedTokenOnACallWithAViewEndsInTheLoginScreen() throws Exception {
        // Stores a token the backend will refuse. The Bearer prefix is part of the stored value.
        login("Bearer no-such-token");
        // An empty mobile extra is enough for Settings to open.
        SettingsActivity settings = open(SettingsActivity.class, new Intent().putExtra("mobile", ""));
        // The logout tap is the call made with the refused token here. The refusal must still
        // clear the session and start Login.
        settings.findViewById(R.id.tv_logout).performClick();
        started(LoginActivity.class);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
        // The refusal reaches the user only as the Login screen, with no toast shown.
        assertNull(ShadowToast.getLatestToast());
    }
}
