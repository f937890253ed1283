/*
 * Reads device connection details: permission checks, the current connection type and the
 * registered network operator code. Both lookups first confirm their permission through
 * checkPermission, and they return null when the context is null, the permission is missing or the
 * system service is unavailable.
 */
package com.zenrivo.baselib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class BaseDeviceConfig {

    /**
     * Label that getNetworkAccessMode returns when Wi-Fi is connected.
     */
    public static final String WIFI = "Wi-Fi";

    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        // On API 23 and up, checkSelfPermission is called reflectively and 0 (PERMISSION_GRANTED)
        // means granted; any reflection or invocation failure counts as denied.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", new Class[]{String.class});
                int rest = ((Integer) method.invoke(context, new Object[]{permission})).intValue();
                result = rest == 0;
            } catch (Throwable e) {
                result = false;
            }
        } else {
            // Below API 23, permissions are granted at install, so the PackageManager check
            // against the manifest suffices; 0 again means granted.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return
     */
    public static String getNetworkAccessMode(Context context) {
        String network = null;
        if (context == null) {
            return null;
        }
        try {
            // Without ACCESS_NETWORK_STATE, the mode is reported as null instead of querying
            // ConnectivityManager.
            boolean hasPermission = checkPermission(context, "android.permission.ACCESS_NETWORK_STATE");
            if (!hasPermission) {
                return null;
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return null;
            }
            @SuppressLint("MissingPermission")
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi takes precedence: when it is connected, the result is "Wi-Fi" even if mobile
            // data is also up.
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                //wifi
                network = WIFI;
            } else {
                //2G 3G 4G
                NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // The mobile result is the radio subtype name the system reports, such as "LTE";
                // if neither network is connected, the result stays null.
                if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                    network = mobileInfo.getSubtypeName();
                }
            }
        } catch (Throwable ignored) {
        }

        // Any throwable from the system calls leaves network at its last assigned value, usually
        // null.
        return network;
    }


    public static String getRegisteredOperator(Context context) {
        if (context == null) {
            return null;
        }

        String operator = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean hasPermission = checkPermission(context, "android.permission.READ_PHONE_STATE");
        // getNetworkOperator returns the numeric MCC+MNC string of the registered network; without
        // the permission or the service, the result is null.
        if (hasPermission && telephonyManager != null) {
            @SuppressLint("MissingPermission")
            String temp = telephonyManager.getNetworkOperator();
            operator = temp;
        }
        return operator;
    }

}
