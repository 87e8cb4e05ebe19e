/*
 * Stores login state in app preferences through StringUtils: a bearer token whose non-empty
 * presence means logged in, and a level code that decides membership.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonUtils;

public class UserSession {

    public static void setLevelCode(String levelCode) {
        StringUtils.putString(CommonUtils.getAppContext(), "level_code", levelCode);
    }

    public static String getLevelCode() {
        return (StringUtils.getString(CommonUtils.getAppContext(), "level_code"));
    }

    public static String getBearerToken() {
        return (StringUtils.getString(CommonUtils.getAppContext(), "bearer_token"));
    }

    public static void clearBearerToken() {
        Context context = CommonUtils.getAppContext();
        // Opens the app's private preferences file if the shared handle is still null, so the
        // removal below has a handle to act on.
        if (StringUtils.sPreferences == null) {
            StringUtils.sPreferences = context.getSharedPreferences("LingmaoZhuanPreferences", Context.MODE_PRIVATE);
        }
        // commit() writes the removal synchronously before returning.
        StringUtils.sPreferences.edit().remove("bearer_token").commit();
    }

    //是否登录
    public static boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getBearerToken());
    }

    public static boolean isLoggedOut() {
        return !isLoggedIn();
    }

    //是否是会员
    public static boolean isVipLevel() {
        // Requires a non-empty token and a level code exactly equal to "1002"; a null or empty
        // level code returns false.
        return isLoggedIn() && StringUtils.isNotEmpty(getLevelCode())
                && TextUtils.equals(getLevelCode(), "1002");
    }
}
