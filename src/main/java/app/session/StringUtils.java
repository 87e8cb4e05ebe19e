package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.galralix.ddz.bean.WXAppIdBean;

import app.common.CommonUtils;
import app.share.wechat.ShareTarget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for strings, shared preferences, toasts, views and the screen.
 */
public class StringUtils {
    /**
     * Renaming this opens a different file, and every value stored under the old name is no longer
     * read.
     */
    private static final String PREFERENCES_NAME = "LingmaoZhuanPreferences";

    /**
     * Opened on first use. UserSession and MainActivity also open it themselves when it is still null.
     */
    public static SharedPreferences sPreferences;

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit, so spaces, a country prefix or an extra digit
        // fail; null is never a number.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isInvalidPhone(String phone) {
        return !isMobileNumber(phone);
    }

    /**
     * Splits a link into its address (value) and its decoded query pairs (extras, never null).
     */
    public static Payload parsePayload(String url) {
        Payload payload = new Payload();
        payload.extras = new HashMap<>();
        // Only the first '?' splits; any later one stays in the query.
        int queryStart = url.indexOf('?');
        payload.value = queryStart < 0 ? url : url.substring(0, queryStart);
        if (queryStart >= 0) {
            String query = url.substring(queryStart + 1);
            // A fragment after the query is dropped; a link with '#' but no '?' keeps its fragment
            // in value.
            int fragmentStart = query.indexOf('#');
            if (fragmentStart >= 0) {
                query = query.substring(0, fragmentStart);
            }
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                // Pairs with no '=' or an empty key are skipped, and a repeated key keeps its last
                // value: "a=1&b&=2&a=3" gives {a=3}.
                if (equals > 0) {
                    // Uri.decode undoes %-escapes only; a '+' stays a '+', not a space.
                    payload.extras.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
                }
            }
        }
        return payload;
    }

    /**
     * Trims the link and gives it "http://" when it has no scheme, e.g. "www.a.com/b" becomes "http://www.a.com/b".
     */
    public static String normalize(String url) {
        String trimmed = url.trim();
        // Anything before a ':' counts as a scheme, so "localhost:8080" is left as it is.
        return Uri.parse(trimmed).getScheme() == null ? "http://" + trimmed : trimmed;
    }

    /**
     * URL-encodes the pairs as "k1=v1&k2=v2" in UTF-8.
     */
    public static String encodeParams(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // URLEncoder writes a space as '+', and a null value becomes "null" through
            // String.valueOf; pairs follow the map's iteration order.
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Reads the stream to its end as UTF-8 text. The stream is left open.
     */
    public static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Decoded once at the end, so a multi-byte character split across two reads stays whole.
        return out.toString("UTF-8");
    }

    private static SharedPreferences getPreferences(Context context) {
        // Not synchronized; two threads may both open it, but within a process
        // getSharedPreferences returns the same instance for a name.
        if (sPreferences == null) {
            sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sPreferences;
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background; getString sees the new value at once.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a tab indicator; an unselected one is INVISIBLE, so the tab keeps its height.
     */
    public static void setIndicatorSelected(ImageView imageView, boolean selected) {
        imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setImageViewSize(ImageView imageView, int width, int height) {
        // The view must already have layout params, e.g. from being inflated into a parent.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again requests a new layout; changing the fields alone would not.
        imageView.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Converts with the app's display density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return CommonUtils.dpToPx(CommonUtils.getAppContext(), dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The system's status_bar_height dimension, or 0 when the system has none.
     */
    public static int getStatusBarHeight() {
        Context context = CommonUtils.getAppContext();
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * True from KitKat on, where screens with a translucent status bar draw under it and need a
     * spacer of the status bar's height.
     */
    public static boolean isFullScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // From Android 11 on, a package this app is not allowed to see looks uninstalled here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first app of the list that is installed on this device, or null.
     */
    private static WXAppIdBean.CircleBean findInstalledApp(Context context, List<WXAppIdBean.CircleBean> apps) {
        if (apps != null) {
            for (WXAppIdBean.CircleBean app : apps) {
                // Null entries are skipped; when several apps are installed, the list's order
                // decides which one wins.
                if (app != null && isAppInstalled(context, app.getPackage_name())) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * The chat (group) app as a share target when it is installed, or null.
     */
    public static ShareTarget getGroupTarget(Context context, WXAppIdBean.CircleBean group) {
        // The target carries no data; only null versus not null tells the caller whether the group
        // app can be used.
        return group != null && isAppInstalled(context, group.getPackage_name()) ? new ShareTarget() : null;
    }

    /**
     * The first installed timeline (circle) app as a share target, or null when none is installed.
     */
    public static ShareTarget getCircleTarget(Context context, List<WXAppIdBean.CircleBean> circle) {
        return findInstalledApp(context, circle) != null ? new ShareTarget() : null;
    }

    /**
     * True when none of the timeline (circle) apps is installed: the share cannot go through one,
     * and the dialog offering to download one is shown instead.
     */
    public static boolean shouldShowThirdAppDialog(Context context, WXAppIdBean data) {
        // A null circle list also gives null from findInstalledApp, so the dialog is shown then
        // too.
        return findInstalledApp(context, data.getCircle()) == null;
    }
}
