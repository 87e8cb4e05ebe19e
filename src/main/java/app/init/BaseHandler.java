/*
 * Shared base for handlers bound to a given looper, holding the context, init waiter, preference
 * store, config store and device singletons. Subclasses provide the two executors through hooks
 * called during construction. requestStat posts message 22 for the subclass to handle,
 * updateConfig merges server config into the shared ConfigStore, persists it, notifies listeners
 * and syncs the install id into IdStore, and buildParams builds the request parameter map once and
 * refreshes only installId on later calls.
 */
package app.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.callback.ConfigStore;
import app.clipboard.ClipboardReader;
import app.config.InitConfig;
import app.device.DeviceInfo;
import app.device.IdStore;
import app.device.InitWaiter;
import app.device.PrefStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BaseHandler extends Handler {

    public Context context;
    public InitWaiter initWaiter;

    public ThreadPoolExecutor mainExecutor;
    public ThreadPoolExecutor backgroundExecutor;

    public String appKey;
    public PrefStore prefsProvider;

    public ConfigStore installConfig;
    public DeviceInfo deviceInfo;
    public IdStore idStore;

    public InitConfig initConfig;

    public ClipboardReader clipboardReader;
    /**
     * Built on the first buildParams call and reused afterwards.
     */
    public Map params;

    public BaseHandler(Context context, Looper looper, InitWaiter initWaiter, PrefStore prefsProvider, ConfigStore installConfig, InitConfig initConfig) {
        super(looper);
        this.context = context;
        this.initWaiter = initWaiter;
        // These hooks run inside the superclass constructor, before subclass field initializers,
        // so an override must not depend on subclass fields.
        this.mainExecutor = createMainExecutor();
        this.backgroundExecutor = createBackgroundExecutor();
        this.prefsProvider = prefsProvider;
        this.installConfig = installConfig;
        this.initConfig = initConfig;
        this.deviceInfo = DeviceInfo.getInstance(context);
        this.clipboardReader = ClipboardReader.getInstance(context);
        this.idStore = IdStore.getInstance(context);
    }

    public abstract ThreadPoolExecutor createMainExecutor();

    public abstract ThreadPoolExecutor createBackgroundExecutor();

    /**
     * The launched flag travels as MessagePayload.flag and is read as a Boolean by the message-22
     * handler; delay and extra stay null, and the work runs later on the looper thread.
     */
    public void requestStat(boolean launched) {
        Message message = Message.obtain();
        message.what = 22;
        message.obj = new MessagePayload(launched, null, null);
        sendMessage(message);
    }

    /**
     * Null or empty data is a no-op; an equal config skips the write and the notification, but the
     * install id sync below still runs.
     */
    public void updateConfig(String configData) {
        if (TextUtils.isEmpty(configData)) {
            return;
        }
        ConfigStore newConfig = ConfigStore.parse(configData);
        if (!installConfig.equals(newConfig)) {
            installConfig.merge(newConfig);
            try {
                SharedPreferences.Editor editor = prefsProvider.prefs.get().edit();
                editor.putString("FM_config_data", installConfig.toString());
                editor.apply();
            } catch (InterruptedException | ExecutionException e) {
            }
            // Listeners are told only after the merged config is stored, so a listener such as
            // ConfigRelay sees the merged values.
            installConfig.notifyListeners();
        }
        if (!TextUtils.isEmpty(installConfig.installId)) {
            String storedId = idStore.storage.getId(appKey);
            // IdStore is written only when the stored id is missing or differs.
            if (storedId == null || !storedId.equals(installConfig.installId)) {
                idStore.storage.putId(appKey, installConfig.installId);
            }
        }
    }

    /**
     * Returns the same map instance on each call, so every caller shares one map whose installId
     * reflects the latest config.
     */
    public Map buildParams() {
        if (params == null) {
            params = new HashMap();
            params.put("deviceId", deviceInfo.deviceId);
            String macAddress = deviceInfo.macAddress;
            // The lookup runs only when DeviceInfo has no address yet, and each step stores its
            // result back into deviceInfo.macAddress.
            if (macAddress == null) {
                try {
                    WifiManager wifiManager = (WifiManager) deviceInfo.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            deviceInfo.macAddress = connectionInfo.getMacAddress();
                        }
                    }
                } catch (SecurityException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fall back to sysfs, then to the wlan0 interface, when the address is hidden
                String wifiMac = deviceInfo.macAddress;
                if (wifiMac == null || wifiMac.equalsIgnoreCase("02:00:00:00:00:00")) {
                    try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
                        deviceInfo.macAddress = reader.readLine();
                    } catch (IOException e) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String fileMac = deviceInfo.macAddress;
                    if (fileMac == null || fileMac.equalsIgnoreCase("02:00:00:00:00:00")) {
                        try {
                            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                                    if (hardwareAddress != null) {
                                        StringBuilder builder = new StringBuilder();
                                        // Each byte becomes "XX:" and the trailing colon is
                                        // removed, e.g. bytes 0x0A, 0x1B give "0A:1B:" and then
                                        // "0A:1B".
                                        for (int i = 0; i < hardwareAddress.length; i++) {
                                            builder.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                                        }
                                        if (builder.length() > 0) {
                                            builder.deleteCharAt(builder.length() - 1);
                                        }
                                        deviceInfo.macAddress = builder.toString();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                macAddress = deviceInfo.macAddress;
            }
            params.put("macAddress", macAddress);
            params.put("serialNumber", deviceInfo.serialNumber);
            params.put("androidId", deviceInfo.androidId);
            params.put("pkg", deviceInfo.packageName);
            String certFinger = null;
            try {
                // Takes the first signing certificate and hashes it with SHA-1, giving 20 bytes.
                byte[] cert = deviceInfo.context.getPackageManager()
                        .getPackageInfo(deviceInfo.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 0xff turns negative bytes into 0..255, e.g. -1 becomes "FF";
                    // single digits are padded, so 5 becomes "05".
                    String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase(Locale.US);
                    if (hex.length() == 1) {
                        builder.append("0");
                    }
                    builder.append(hex);
                    builder.append(":");
                }
                String fingerprint = builder.toString();
                // Drops the final colon, leaving 20 pairs in 59 characters; any failure leaves
                // certFinger null, which is still put.
                certFinger = fingerprint.substring(0, fingerprint.length() - 1);
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("certFinger", certFinger);
            params.put("version", deviceInfo.version);
            params.put("versionCode", String.valueOf(deviceInfo.versionCode));
            params.put("apiVersion", "2.5.0");
        }
        String installId;
        // A non-empty installId from the config wins; otherwise the id stored for appKey is used.
        if (TextUtils.isEmpty(installConfig.installId)) {
            installId = idStore.storage.getId(appKey);
        } else {
            installId = installConfig.installId;
        }
        params.put("installId", installId);
        return params;
    }
}
