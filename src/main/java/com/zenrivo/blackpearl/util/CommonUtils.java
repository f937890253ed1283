/*
 * Collects app-wide helpers that reach resources and the package manager through
 * MyApplication.app. Several of them publish events by setting values on holders from
 * AppStateHolder. The activity launch helpers catch a missing target and log it instead of
 * throwing.
 */
package com.zenrivo.blackpearl.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zenrivo.blackpearl.MyApplication;
import com.zenrivo.blackpearl.model.ReadingPosition;
import com.zenrivo.novel.server.api.vo.AdvertVo;
import com.zenrivo.novel.server.api.vo.AppVo;
import com.zenrivo.novel.server.api.vo.RedIconVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommonUtils {
    public static String getStringRes(int res) {
        return MyApplication.app.getString(res);
    }


    public static boolean isPlayStoreInstalled() {
        Intent intent = new Intent();
        // True when an explicit component of the store package resolves to at least one activity.
        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        List<ResolveInfo> list = MyApplication.app.getPackageManager().queryIntentActivities(intent, 0);
        return !list.isEmpty();
    }

    public static void clearInviteRedIcon() {
        if (AppStateHolder.getAppInfo().getValue() != null
                && AppStateHolder.getAppInfo().getValue().getRedIconList() != null) {
            AppVo appVo = AppStateHolder.getAppInfo().getValue();
            List<RedIconVo> redIconVoList = AppStateHolder.getAppInfo().getValue().getRedIconList();
            RedIconVo redIconVo = null;
            int index = 0;
            // Stops at the first entry identified as invite and picks it only if its status is
            // true, so an inactive first match ends the search with nothing to change.
            for (int i = 0; i < redIconVoList.size(); i ++) {
                if ("invite".equals(redIconVoList.get(i).getIdentify())) {
                    if (redIconVoList.get(i).getStatus() != null && redIconVoList.get(i).getStatus()) {
                        redIconVo = redIconVoList.get(i);
                        index = i;
                    }
                    break;
                }
            }
            if (redIconVo != null) {
                // The active entry is switched off and moved to the end of the list, and the app
                // info is then set back on the holder to publish the change.
                redIconVo.setStatus(false);
                redIconVoList.remove(index);
                redIconVoList.add(redIconVo);
                appVo.setRedIconList(redIconVoList);
                AppStateHolder.getAppInfo().setValue(appVo);
            }
        }
    }

    public static void notifyRefresh() {
        // The null value carries no data; only the emission on the logout signal matters.
        AppStateHolder.getLogoutSignal().setValue(null);
    }

    public static void notifyUpdate() {
        // As above, only the emission on the login signal matters.
        AppStateHolder.getLoginSignal().setValue(null);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // NEW_TASK lets the launch work from a non-Activity context; the flag is added to the
            // caller's Intent itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.orhanobut.logger.Logger.e("Activity not found");
        }
    }

    public static void startActivitySafelyOr(Context context, Intent intent, String errorMsg) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (ActivityNotFoundException e) {
            com.orhanobut.logger.Logger.e(errorMsg);
        }
    }


    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // No NEW_TASK flag is added here, since that flag makes a result come back cancelled
            // at once.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            com.orhanobut.logger.Logger.e("Activity not found");
        }
    }

    public static boolean shouldShowBindTip() {
        // Returns true on the first call of each local calendar day and records that day, so later
        // calls on the same day return false.
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(date);
        String lastDate = PrefsUtil.getString2(MyApplication.app, "bind_tip_date");
        if (TextUtils.isEmpty(lastDate) || !today.equals(lastDate)) {
            PrefsUtil.putString(MyApplication.app, "bind_tip_date", today);
            return true;
        }
        return false;
    }

    public static int getColorCompat(int resId) {
        // API 23 and up use the overload that takes a theme, passing none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MyApplication.app.getResources().getColor(resId, null);
        } else {
            return MyApplication.app.getResources().getColor(resId);
        }
    }

    public static AdvertVo findAdvertById(List<AdvertVo> advertVos, long id) {
        if (advertVos == null) return null;

        // A linear scan that returns the first advert with a matching id, or null when the list is
        // null or has no match.
        for (AdvertVo advertVo: advertVos) {
            if (id == advertVo.getId()) {
                return advertVo;
            }
        }

        return null;

    }

    public static void notifyChapterChanged(long novelId, long chapterId) {
        // Published as a two-element array: novel id first, then chapter id.
        AppStateHolder.getIdArray().setValue(new Long[] {novelId, chapterId});
    }

    public static void notifyEvent(ReadingPosition event) {
        AppStateHolder.getPageState().setValue(event);
    }
}
