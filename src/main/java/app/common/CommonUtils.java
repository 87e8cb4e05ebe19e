/*
 * Static helpers shared across the app's screens: navigation into its activities, Glide image
 * loading with cross-fade, file-tree size and deletion, BigDecimal arithmetic on strings, bitmap
 * downscaling and JPEG compression, and small device and UI utilities. Member-only screens are
 * gated on UserSession and fall back to the login screen. Navigation methods funnel into
 * startActivity or startActivityForResult, which copy an optional bundle into an explicit intent.
 * The web screen receives a bundle with the keys type, title and url. The device identifier is
 * persisted through StringUtils under the key imei, so later calls skip the telephony lookup.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.galralix.ddz.MyApplication;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.commonweb.CommonWebActivity;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.newsdetail.NewsDetailActivity;
import com.galralix.ddz.ui.taskcenter.TaskCenterActivity;
import com.galralix.ddz.ui.uploadarticle.UploadArticleActivity;
import com.galralix.ddz.ui.uploadhistory.UploadHistoryActivity;

import app.session.StringUtils;
import app.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CommonUtils {
    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty() ;
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * Returns true only when an active network exists and reports both connected and available; a
     * missing connectivity service yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.isAvailable();
    }

    public static void startLoginActivity(Context context) {
        startActivity(context, LoginActivity.class, null);
    }

    public static void startLoginActivityNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context such as the
        // application context, where a start without it fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 查看隐私协议
     *
     * @param context
     */
    public static void showPrivacyAgreement(Context context) {
        String title = context.getString(R.string.agr_privacy);
        // Request code 0 makes startWebActivity take the plain start path rather than starting for
        // a result.
        startWebActivity(context, 0, 0, title, "http://api.example/privacy_agreement");
    }

    /**
     * 打开任务中心
     *
     * @param context
     */
    public static void openTaskCenter(Context context) {
        // Users who are not logged in are sent to the login screen instead, and no record of the
        // intended destination is passed along.
        if (UserSession.isLoggedIn()) {
            startActivity(context, TaskCenterActivity.class, null);
        } else {
            startLoginActivity(context);
        }
    }

    public static void openUploadArticle(Context context) {
        // Same login gate as openTaskCenter.
        if (UserSession.isLoggedIn()) {
            startActivity(context, UploadArticleActivity.class, null);
        } else {
            startLoginActivity(context);
        }
    }

    /**
     * 查看用户许可协议
     *
     * @param context
     */
    public static void showUserAgreement(Context context) {
        String title = context.getString(R.string.agr_user);
        startWebActivity(context, 0, 0, title, "http://api.example/user_agreement");
    }

    public static void openWeChat(Context context) {
        try {
            //应用的包名
            String appPackageName = "com.tencent.mm";
            //要跳转的微信的首页名
            String meActivityName = "com.tencent.mm.ui.LauncherUI";

            // The explicit component targets the other app's launcher activity; if that package is
            // absent, startActivity throws ActivityNotFoundException, which the catch turns into a
            // toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);

            ComponentName cmp = new ComponentName(appPackageName, meActivityName);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setComponent(cmp);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            StringUtils.showToast(context, R.string.tip_wechat_not_installed);
        }
    }

    /**
     * 实例化泛型类型
     *
     * @param obj   要实例化的对象，一般写this
     * @param index 泛型下标，第几个泛型，从0开始
     * @param <T>
     * @return
     */
    public static <T> T newInstanceOfTypeArgument(Object obj, int index) {
        Class<T> clazz;
        try {
            // Reads the type arguments of obj's direct generic superclass; for class Page extends
            // Base<Model>, index 0 yields Model, which is then built through its public no-arg
            // constructor. A non-parameterized superclass or a type-variable argument fails the
            // cast and returns null, and so does a class without an accessible no-arg constructor.
            // An index beyond the argument count throws ArrayIndexOutOfBoundsException, which is
            // not caught.
            clazz = (Class<T>) ((ParameterizedType) obj.getClass().getGenericSuperclass()).getActualTypeArguments()[index];
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查Android版本是否是M或以上
     *
     * @return
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String getImei(Context context) {
        String imei = "", key = "imei";
        // A value already stored under the key imei is returned directly, so the permission check
        // and telephony lookup run only while nothing has been stored.
        imei = StringUtils.getString(context, key);

        if (TextUtils.isEmpty(imei)) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // Below Android 8.0 the id comes from getDeviceId, and from 8.0 through 9 it
                    // comes from getImei. On 10 and later neither branch runs and whatever
                    // StringUtils returned is handed back. The same happens without
                    // READ_PHONE_STATE, and nothing is stored in either case.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        imei = telephonyManager.getDeviceId();
                        StringUtils.putString(context, key, imei);
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//小于等于Android 9
                        imei = telephonyManager.getImei();
                        StringUtils.putString(context, key, imei);
                    }
                }
            }
        }

        return imei;
    }

    /**
     * Glide加载图片淡入淡出
     *
     * @param context
     * @param target
     * @param imageView
     */
    public static void loadImageWithFade(Context context, Object target, ImageView imageView) {
        // Cross-fades the drawable in and lets Glide's AUTOMATIC strategy choose what to cache on
        // disk; target is anything Glide's load accepts, such as a URL string, File or resource
        // id.
        Glide.with(context)
                .load(target)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 使用递归求文件夹的大小
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        long size = 0;
        try {
            // listFiles returns null when f is not a directory or cannot be read; the
            // NullPointerException from flist.length is caught, and the size summed so far (0 at
            // the top) is returned. Subdirectories recurse and add their totals, and files add
            // their byte length.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 华为手机（Android 8.1及以上）的密码输入框重新设置inputType和transformationMethod
     *
     * @param editText
     */
    public static void fixHuaweiPasswordInput(EditText editText) {
        if (editText == null) return;
        // Runs only for the manufacturer string tested here, matched case-insensitively, on
        // Android 8.1 (O_MR1) or later. A plain-text input type combined with the password
        // transformation keeps the characters masked.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public static boolean copyToClipboard(Context context, CharSequence text) {
        boolean success = false;
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure, including a missing clipboard service, is swallowed and reported as
            // false.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    public static String multiplyDecimal(String val1, String val2) {
        // Blank operands act as 1, so ("", "2.5") returns "2.5" and two blanks return "1".
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException. The
        // product keeps the combined scale, so "1.5" × "2.25" gives "3.375".
        if (isBlank(val1)) val1 = "1";
        if (isBlank(val2)) val2 = "1";
        BigDecimal decimal1 = new BigDecimal(val1.trim()), decimal2 = new BigDecimal(val2.trim());
        decimal1 = decimal1.multiply(decimal2);
        return String.valueOf(decimal1);
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static String getCacheSize(Context context) {
        long cacheSize = getFileSize(context.getCacheDir());
        boolean sdState = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // The external cache directory is added only when external storage reports mounted.
        if (sdState) {
            //如果sd卡存在/mnt/sdcard/android/data/包名/cache目录下
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        // Converts bytes to megabytes, then rounds half-up to two places. For example, 5,767,168
        // bytes gives 5.5 and "5.50M", while 1,536 bytes gives about 0.0015 and "0.00M".
        String str = Double.toString((double) cacheSize / 1024 / 1024);

        return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Malformed JSON, or JSON that does not fit clazz, is logged and yields null rather
            // than an exception.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 带占位符的图片加载
     *
     * @param context    上下文
     * @param target     图片目标
     * @param resId      占位图资源Id
     * @param view       图片加载器View
     */
    public static void loadImageWithPlaceholder(Context context, Object target, @DrawableRes int resId, ImageView view) {
        // Same pipeline as loadImageWithFade, with resId shown while the request is in flight.
        Glide.with(context)
                .load(target)
                .placeholder(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

    /**
     * No task flag is added, so context is expected to be an Activity. A non-null bundle is copied
     * into the intent's extras.
     */
    public static void startActivity(Context context, @NonNull Class cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static Context getAppContext() {
        return MyApplication.instance.getApplicationContext();
    }

    public static void openWebPage(Context context, String url) {
        // Opens url in the web screen with no title and a plain, non-result start.
        startWebActivity(context, 0, 0, null, url);
    }

    public static String formatDecimal(float d, String pattern) {
        // The pattern follows DecimalFormat syntax, so formatDecimal(3.14159f, "0.00") gives
        // "3.14"; rounding uses DecimalFormat's default half-even mode.
        return new DecimalFormat(pattern).format(d);
    }

    /**
     * 带占位符和错误占位符的图片加载
     *
     * @param context       上下文
     * @param target        图片目标
     * @param placeholderId 占位图资源Id
     * @param errorId       错误占位图
     * @param view          图片加载器View
     */
    public static void loadImageWithPlaceholderAndError(Context context, Object target, @DrawableRes int placeholderId, @DrawableRes int errorId, ImageView view) {
        // Adds errorId, shown when the load fails, to the placeholder pipeline.
        Glide.with(context)
                .load(target)
                .placeholder(placeholderId)
                .error(errorId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }

    /**
     * 递归删除文件夹及其中的文件
     *
     * @param dir
     * @return
     */
    public static boolean deleteRecursively(File dir) {
        // Children are deleted depth-first before the directory itself, because File.delete
        // removes only empty directories. The first failed child stops the walk and returns false,
        // leaving the remaining entries in place. A plain file skips the loop and is deleted
        // directly, and null returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 打开H5页面
     *
     * @param context
     * @param url
     */
    public static void startWebActivity(Context context, int requestCode, int warn, String pageTitle, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", warn);
        bundle.putString("title", pageTitle);
        bundle.putString("url", url);
        // A result is requested only for a positive requestCode with an Activity context.
        // Otherwise, including the requestCode 0 passed by the agreement helpers, the screen
        // starts normally and the code is dropped. warn travels under the key type.
        if (requestCode > 0 && context instanceof Activity) {
            CommonUtils.startActivityForResult((Activity) context, CommonWebActivity.class, bundle, requestCode);
        } else {
            CommonUtils.startActivity(context, CommonWebActivity.class, bundle);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        int originalWidth = bitmap.getWidth(), originalHeight = bitmap.getHeight();
        int sampleSize;
        // Images already within width×height keep sampleSize 1 and are copied at full size.
        if (originalHeight <= height && originalWidth <= width) {
            sampleSize = 1;
        } else {
            // The starting divisor comes from the shorter side, then grows until the pixel count
            // divided by its square is at most twice the target area. For 4000×3000 to 800×600 it
            // starts at round(3000/600)=5; 12,000,000/25 = 480,000 ≤ 960,000, so the loop stops
            // and the result is 800×600 (scale 0.2).
            if (originalWidth > originalHeight) {
                sampleSize = Math.round((float) originalHeight / height);//高比例
            } else {
                sampleSize = Math.round((float) originalWidth / width);//宽比例
            }
            float pixels = originalWidth * originalHeight, destSize = width * height * 2;
            for (; pixels / (sampleSize * sampleSize) > destSize; sampleSize++) ;
        }

        Matrix m = new Matrix();
        float scale = 1F / sampleSize;
        m.postScale(scale, scale);//长和宽放大缩小的比例(所有像素点的缩放)
        // filter=false scales without bilinear filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }

    public static void startActivityForResult(Activity activity, @NonNull Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开新闻详情页面
     */
    public static void openNewsDetail(Context context, int articleId, String url) {
        // The detail request travels under the keys article_id and url.
        Bundle bundle = new Bundle();
        bundle.putInt("article_id", articleId);
        bundle.putString("url", url);
        CommonUtils.startActivity(context, NewsDetailActivity.class, bundle);
    }

    public static String divideDecimal(String dividend, String divisor) {
        if (dividend == null) {
            return "0";
        }
        if (divisor == null) {
            divisor = "1";
        }
        //精确的小数位
        int scale = 2;
        // The result always has two decimal places, rounded half-up: ("10", "3") gives "3.33" and
        // ("1", "8") gives "0.13". A null dividend returns "0" and a null divisor acts as 1. A
        // zero divisor throws IllegalArgumentException, and blank or non-numeric text throws
        // NumberFormatException.
        BigDecimal bd1 = new BigDecimal(dividend.trim()), bd2 = new BigDecimal(divisor.trim());
        if (bd2.compareTo(BigDecimal.ZERO) == 0) throw new IllegalArgumentException("除数不能为0");
        if (scale < 0) throw new IllegalArgumentException("精确度不能小于0");
        bd1 = bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bd1);
    }

    /**
     * 质量压缩，直到不超过指定大小或压缩质量降到20
     *
     * @param bmp
     * @param sizeKB 压缩到的（kb）
     */
    public static byte[] compressBitmapToSize(Bitmap bmp, int sizeKB) {
        if (bmp == null) return null;

        byte image[] = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //压缩百分比
        int options = 100;
        // Quality steps through 100, 90 and so on down to 20. When quality 20 still exceeds
        // sizeKB, the next step reaches 10 and breaks, so the quality-20 output is returned even
        // though it is over the limit.
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);

        int lastKb = baos.toByteArray().length / 1024;
        while (baos.toByteArray().length > sizeKB * 1024) {
            //每次压缩10%
            options = options - 10;
            if (options == 10) break;
            //重置baos即重置到文件0字节
            baos.reset();
            //改变压缩质量重新压缩到baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The input bitmap is always recycled here, so callers must not draw or reuse bmp after
        // this call.
        bmp.recycle();
        image = baos.toByteArray();
        lastKb = image.length / 1024;
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static void openUploadHistory(Context context, int tabNo) {
        // Same login gate as openTaskCenter; tabNo travels under the key from.
        if (UserSession.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", tabNo);
            startActivity(context, UploadHistoryActivity.class, bundle);
        } else {
            startLoginActivity(context);
        }
    }

    public static boolean isBlank(String val) {
        // Strings made only of whitespace count as blank.
        return val == null || val.trim().length() == 0;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, so 10dp at density 2.75 is
        // 27.5 and becomes 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * @param color        文字色
     * @param defTextColor 文字色
     * @return
     */
    public static ColorStateList createColorStateList(@ColorInt int color, @ColorInt int defTextColor) {
        // ColorStateList uses the first state set the view's state fully matches, so the order
        // decides the color. Enabled views that are pressed or focused show defTextColor, and
        // other enabled views show color. A disabled focused view shows defTextColor, and the last
        // two entries give color otherwise. Each entry in colors pairs with the states entry at
        // the same index.
        int[] colors = new int[]{defTextColor, defTextColor, color, defTextColor, color, color};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }
}
