/*
 * Reports whether any non-VPN network is connected by scanning every NetworkInfo entry from
 * ConnectivityManager.
 */
package com.zenrivo.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public NetWorkUtils() {
    }

    /**
     * 判断网络可用性(忽略VPN)
     * @param ctx
     * @return
     */
    public static boolean isNetWorkUseful(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
        if (netInfos != null && netInfos.length > 0) {
            for (int i = 0; i < netInfos.length; i++) {
                // VPN entries are skipped so a VPN alone does not count as connectivity; the first
                // other entry in CONNECTED state returns true.
                if(netInfos[i].getTypeName().equals("VPN")){
                    continue;
                }
                if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        // No manager, no entries, or nothing connected besides VPN gives false.
        return false;

    }
}
