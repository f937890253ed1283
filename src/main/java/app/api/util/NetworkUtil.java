/*
 * Reports whether the device has a usable connection by scanning every network the connectivity
 * service lists.
 */
package app.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    // True when any network other than a VPN is connected
    public  static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no connection.
        if (cm == null)
        {
            return false;
        }
        NetworkInfo[] connected = cm.getAllNetworkInfo();
        if (connected != null && connected.length > 0)
        {
            for (int i = 0; i < connected.length; i++) {
                // VPN entries are skipped, so a device connected only through a VPN counts as
                // offline. The first other network found in the CONNECTED state returns true.
                if ((!connected[i].getTypeName().equals("VPN")) && (connected[i].getState() == NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        }
        return false;
    }
}
