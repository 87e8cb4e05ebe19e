/*
 * Runs an SMS login for a new number while OpenInstall holds install data that names an existing
 * account's invite code under "e". It then asks the backend's user_info endpoint about the new
 * account. The test drives the phone-number screen and takes the verification intent that screen
 * starts. It fills the four code boxes from the code the backend issued, and waits for
 * MainActivity to start before it reads the stored bearer token. The install data set through a
 * static call is reset after the test.
 */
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

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.session.StringUtils;
import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An SMS login from an install whose link carried an inviter's code ("e") makes the new account that
 * inviter's apprentice (the WeChat login's case is in LoginJobsTest).
 */
public class InstallDataLoginTest extends AppTestCase {

    @After
    public void noInstallData() {
        // The install data is set through a static call, so it outlives this test unless it is
        // reset here.
        OpenInstall.setInstallData(null);
    }

    private static JsonObject userInfo(String token) throws Exception {
        // The path is appended directly to the ddz.base_url system property, so that value must
        // end with a slash. The token goes into the Authorization header exactly as given.
        Request request = new Request.Builder().url(System.getProperty("ddz.base_url") + "api/auth/user_info")
                .header("Authorization", token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the "data" object of the JSON reply. The try-with-resources block
            // closes the response once its body has been read.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void smsLoginSendsTheInstallInviteCode() throws Exception {
        // The inviter is a separate, already registered account. Its user_info supplies the
        // invite_code put into the install data and the "no" that master_id is later compared
        // with.
        JsonObject inviter = userInfo(signUp("13912120011", "abc12345"));
        AppData install = new AppData();
        // Builds the payload {"e":"<invite code>"} by string concatenation, with the code inserted
        // unescaped.
        install.data = "{\"e\":\"" + inviter.get("invite_code").getAsString() + "\"}";
        OpenInstall.setInstallData(install);
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13912120012");
        Intent[] verifyIntent = new Intent[1];
        // Typing the number is the only step before this wait, so the phone screen starts
        // verification by itself. The one-slot array lets the lambda keep the intent it pulled.
        waitFor(() -> (verifyIntent[0] = nextStarted()) != null);
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, verifyIntent[0]).setup().get();
        // The test backend reports the code it issued for this number, so no real SMS is involved.
        String code = BackendServer.smsCode("13912120012");
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        // Each of the four boxes gets one digit. Nothing else is entered before the wait for
        // MainActivity, so the code entry itself leads to the login.
        for (int i = 0; i < 4; i++) {
            ((EditText) verify.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // Started intents for any other screen are consumed and ignored while polling.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The token the app saved under "bearer_token" belongs to the newly logged-in account.
        // Passing it to user_info shows which master the account was given.
        JsonObject user = userInfo(StringUtils.getString(RuntimeEnvironment.getApplication(), "bearer_token"));
        // The check compares master_id with the inviter's "no" field, not with the invite code the
        // install data carried.
        assertEquals(inviter.get("no").getAsString(), user.get("master_id").getAsString());
    }
}
