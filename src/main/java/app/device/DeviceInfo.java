/*
 * Gathers device and app identifiers once per process: the synchronized getInstance builds the
 * single instance on its first call and returns it afterwards, ignoring later contexts. The
 * constructor reads every value eagerly except macAddress, the one non-final field.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.common.CommonUtils;

/**
 * The device and app values sent with stat requests, read once per process. macAddress starts
 * null; BaseHandler looks it up when it first builds its params.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    public final Context context;
    public final String androidId;
    public final String deviceId;
    public final String serialNumber;
    public String macAddress;
    public final String packageName;
    public final String version;
    public final int versionCode;

    private DeviceInfo(Context context) {
        // Stores the application context rather than the caller's, since the static instance lives
        // for the whole process.
        this.context = context.getApplicationContext();
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.deviceId = CommonUtils.getImei(context);
        this.serialNumber = Build.SERIAL;
        this.packageName = context.getPackageName();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup becomes an unchecked exception, so getInstance throws, instance
            // stays null and a later call tries again.
            throw new IllegalStateException(e);
        }
        this.version = info.versionName;
        this.versionCode = info.versionCode;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }
}
