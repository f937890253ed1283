/*
 * Static lookups of device facts for analytics. Each one reads a system setting, service or
 * resource of the given Context on every call and caches nothing. The telephony lookups share one
 * helper. They turn a null answer, or any exception such as the SecurityException raised when the
 * phone-state permission is missing, into the empty string.
 */
package app.analytics.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts for analytics. Values the device refuses to give (no permission, no SIM) come back
 * as the empty string.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        // ANDROID_ID can come back null, and the next line maps that to the empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data. A missing package or any other failure yields
            // the empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** Android 6 and later no longer tell apps the MAC address. */
    public static String getMac(Context context) {
        return "";
    }

    public static int getScreenHeight(Context context) {
        // The height and width lookups give pixels, not dp; DisplayUtils.dpToPx converts the other
        // way.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The mobile network operator's name. */
    public static String getIsp(Context context) {
        try {
            String isp = telephony(context).getNetworkOperatorName();
            return isp == null ? "" : isp;
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", "mobile", another connection type's name in lower case, or "none". */
    @SuppressWarnings("deprecation")
    public static String getNet(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not connected yet, counts as "none". Otherwise the
            // type name is lower-cased, for example "WIFI" becomes "wifi".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            // This differs from "none": the empty string means the lookup itself failed, for
            // example when the connectivity service is unavailable.
            return "";
        }
    }

    /**
     * Every caller wraps this in a try, so a failure of the cast or of a later call on the result
     * becomes the empty string.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
