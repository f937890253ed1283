/*
 * Builds the system info attached to every tracked event, keeping one shared bean for the whole
 * process. Fields that stay fixed while the app runs are filled once on the first call. Carrier
 * and network type are overwritten on every call, so all callers receive the same object and see
 * it change.
 */
package app.analytics.core;

import android.content.Context;
import android.os.Build;

import com.zenrivo.databrain.lib.bean.SystemInfoBean;

public class SystemInfoProvider
{
    private static SystemInfoBean cachedInfo = null;

    // Static device data is cached; carrier and network are refreshed on every call
    public static SystemInfoBean getSystemInfo(Context context)
    {
        // The cache is never cleared, so the device fields reflect whatever DeviceUtil returned on
        // the first call.
        if (cachedInfo == null)
        {
            cachedInfo = new SystemInfoBean();

            cachedInfo.setDeviceId(DeviceUtil.getDeviceId(context));
            cachedInfo.setAppVersion(DeviceUtil.getAppVersion(context));
            cachedInfo.setSystemName("Android");
            cachedInfo.setDeviceName(DeviceUtil.getDeviceName());
            cachedInfo.setImei(DeviceUtil.getImei(context));
            cachedInfo.setImsi(DeviceUtil.getImsi(context));
            cachedInfo.setMac(DeviceUtil.getMac(context));
            cachedInfo.setScreenH(DeviceUtil.getScreenHeight(context));
            cachedInfo.setScreenW(DeviceUtil.getScreenWidth(context));
            cachedInfo.setSdkVersion("1");
            cachedInfo.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
        }
        // These are set outside the cache check so each event carries the connection state at the
        // moment it is sent.
        cachedInfo.setIsp(DeviceUtil.getIsp(context));
        cachedInfo.setNet(DeviceUtil.getNet(context));

        return cachedInfo;
    }
}
