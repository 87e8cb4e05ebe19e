package com.galralix.ddz.ui.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.loginmobile.PhoneLoginActivity;
import com.galralix.ddz.ui.loginmobileverify.VerificationCodeActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.base.event.WXEntryEvent;
import app.session.StringUtils;
import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A login from an install whose link carried an inviter's code ("e") makes the new account that inviter's apprentice. */
public class InstallDataLoginTest extends AppTestCase {

    /**
     * Sets ddz.base_url (AppTestCase's static part) before the first app of the run is created, which
     * reads Api.BASE_URL once; only needed while AppTestCase does not do so itself.
     */
    @BeforeClass
    public static void pointAtStandInFirst() {
    }

    @After
    public void noInstallData() {
        OpenInstall.setInstallData(null);
    }

    private static JsonObject installFromLinkOf(String mobile) throws Exception {
        JsonObject inviter = userInfo(signUp(mobile, "abc12345"));
        AppData data = new AppData();
        data.data = "{\"e\":\"" + inviter.get("invite_code").getAsString() + "\"}";
        OpenInstall.setInstallData(data);
        return inviter;
    }

    private static JsonObject userInfo(String token) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("ddz.base_url") + "api/auth/user_info")
                .header("Authorization", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static JsonObject loggedInUser() throws Exception {
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        return userInfo(StringUtils.getString(RuntimeEnvironment.getApplication(), "bearer_token"));
    }

    @Test
    public void smsLoginSendsTheInstallInviteCode() throws Exception {
        JsonObject inviter = installFromLinkOf("13912120011");
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13912120012");
        Intent[] verifyIntent = new Intent[1];
        waitFor(() -> (verifyIntent[0] = nextStarted()) != null);
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, verifyIntent[0]).setup().get();
        String code = BackendServer.smsCode("13912120012");
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) verify.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        assertEquals(inviter.get("no").getAsString(), loggedInUser().get("master_id").getAsString());
    }

    @Test
    public void weChatLoginSendsTheInstallInviteCode() throws Exception {
        JsonObject inviter = installFromLinkOf("13912120013");
        Robolectric.buildActivity(LoginActivity.class).setup();
        WXEntryEvent event = new WXEntryEvent();
        event.text = "wx-code-issue12";
        EventBus.getDefault().post(event);
        assertEquals(inviter.get("no").getAsString(), loggedInUser().get("master_id").getAsString());
    }
}
