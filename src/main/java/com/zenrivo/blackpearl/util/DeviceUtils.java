/*
 * Gathers device and app identifiers and serializes them as JSON. Most getters read a value once
 * through MyApplication.app and keep it in a static field. The stored value is returned only while
 * it is non-empty or positive, so a failed or empty read is retried on the next call.
 * buildDeviceInfoJson calls each getter, writes the results into a DeviceInfoBean and converts it
 * with Moshi.
 */
package com.zenrivo.blackpearl.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenrivo.blackpearl.MyApplication;
import com.zenrivo.novel.server.api.query.DeviceInfoBean;

public class DeviceUtils {
    private static String channelId = "Google";
    private static String deviceModel;
    private static String iccId;
    private static String imei;
    private static String imsi;
    private static int screenHeight;
    private static int screenWidth;
    private static int versionCode;
    private static String versionName;

    public static String getChannelId() {
        // The literal is never empty, so this returns "Google" on every call.
        if (!TextUtils.isEmpty("Google")) {
            channelId = "Google";
            return "Google";
        }
        if (!TextUtils.isEmpty(channelId)) {
            return channelId;
        }
        String channel = "default";
        try {
            channel = MyApplication.app.getPackageManager().getApplicationInfo(MyApplication.app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return channel;
    }

    public static String buildDeviceInfoJson() {
        DeviceInfoBean entity = new DeviceInfoBean();
        entity.setAndroidVersion(String.valueOf(Build.VERSION.SDK_INT));
        entity.setAppVersion(getVersionName());
        entity.setChannelId(getChannelId());
        entity.setDeviceName(getDeviceModel());
        entity.setIccId(getIccId());
        entity.setImei(getImei());
        entity.setImsi(getImsi());
        entity.setVersionCode(getVersionCode());
        entity.setOsType(0);
        entity.setScreenW(getScreenWidth());
        entity.setScreenH(getScreenHeight());
        // A new Moshi instance and adapter are built on each call.
        return new com.squareup.moshi.Moshi.Builder().build().adapter(DeviceInfoBean.class).toJson(entity);
    }

    public static String getDeviceModel() {
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        // Build.MODEL is fixed for the process, so the stored copy always matches a fresh read.
        deviceModel = Build.MODEL;
        return deviceModel;
    }

    public static String getIccId() {
        if (!TextUtils.isEmpty(iccId)) {
            return iccId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.app.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service this returns "" and caches nothing.
        if (telephonyManager == null) {
            return "";
        }
        try {
            // If the read throws, for example without the phone-state permission, the exception is
            // swallowed. The current field value is returned, which is null until a read succeeds.
            iccId = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
        }
        return iccId;
    }

    public static int getScreenHeight() {
        if (screenHeight > 0) {
            return screenHeight;
        }
        // Any Throwable, or a missing window service, yields 0.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) MyApplication.app.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                // The height is read from the default display's metrics.
                return dm.heightPixels;
            }
            return 0;
        } catch (Throwable th) {
            return 0;
        }
    }

    public static int getScreenWidth() {
        if (screenWidth > 0) {
            return screenWidth;
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) MyApplication.app.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                return dm.widthPixels;
            }
            return 0;
        } catch (Throwable th) {
            return 0;
        }
    }

    public static String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.app.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null TelephonyManager makes this call throw inside the try, so the method returns
            // the stored field, null at first, instead of failing.
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }

    public static String getImsi() {
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.app.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Handled the same way as the IMEI read: exceptions are swallowed and null is returned
            // until a non-empty id is read.
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    public static int getVersionCode() {
        if (versionCode > 0) {
            return versionCode;
        }
        PackageInfo packinfo = null;
        try {
            packinfo = MyApplication.app.getPackageManager().getPackageInfo(MyApplication.app.getPackageName(), 0);
        } catch (Exception e) {
            // A failed lookup leaves 0, so the next call tries again.
            versionCode = 0;
        }
        if (packinfo != null) {
            versionCode = packinfo.versionCode;
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        PackageInfo packinfo = null;
        try {
            packinfo = MyApplication.app.getPackageManager().getPackageInfo(MyApplication.app.getPackageName(), 0);
        } catch (Exception e) {
        }
        if (packinfo == null) {
            // Null on failure; nothing is cached, so the lookup repeats on the next call.
            return null;
        }
        versionName = packinfo.versionName;
        return versionName;
    }
}
